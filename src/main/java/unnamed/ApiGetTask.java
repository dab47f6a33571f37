/*
 * Runs one API request in the background and returns the response body as a String, an
 * IOException, or null. runRequest builds the URL from apiRequest. A URL containing "sr2api.htm"
 * is sent from there as a signed GET, and any other URL goes to runPostRequest, which splits off
 * the query string and posts it as the body. Both paths set a 30-second connect timeout and a
 * user-agent, read the body only on HTTP 200, and disconnect in a finally block. executeAsync
 * starts the task, on the shared thread pool from API 11 on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.gt.snssharinglibrary.util.StringUtil;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.norvitix.android.ph.NorvitixApp;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Handles API requests: sr2api.htm is requested with GET, every other page with POST.
 * Requests are signed with an "api_sig" parameter unless signing is disabled.
 */
public class ApiGetTask extends ApiTask {
	private static final String LOG_TAG = "ORAPIGetTask";
	
	/**
	 * Shared by both request paths; each one assigns a new connection here before using it.
	 */
	HttpURLConnection connection = null;

	/**
	 * Only appears in log output; setParams stores it and nothing here sends it.
	 */
	private String parameters = null;
    /**
     * When true, GET requests to sr2api.htm carry a "Cache-Control: no-cache" request header.
     */
    private boolean useCache = false;

	@Override
	protected Object doInBackground(Object[] params) {
		// The AsyncTask varargs arrive as Object[]; the cast needs a String[], which executeAsync
		// supplies.
		return runRequest((String[]) params);
	}
	
	public ApiGetTask(ResultListener pListener) {
		super(pListener);
	}

	public ApiGetTask(ResultListener pListener, boolean logged, Context cxt) {
		super(pListener, logged, cxt);
	}
	
    public ApiGetTask(ResultListener pListener, boolean logged, Context cxt, boolean useCache) {
        super(pListener, logged, cxt);
        this.useCache = useCache;
    }

	private void log(String msg) {
		LogUtils.logDebug(LOG_TAG + " >>> " + msg);
	}

	@Override
	public void setParams(String param) {
		parameters = param;
	}
	
    /**
     * Wraps the URL in a one-element array, which becomes params in runRequest, where params[0]
     * must be non-null or the request returns null.
     */
    @SuppressLint("NewApi")
	public void executeAsync(String pRequestUrl) {
		
		// From API level 11 on, run on the thread pool so that several tasks can run in parallel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			log("Parallel async");
			Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
			String[] urls = {pRequestUrl};
			if (!(this instanceof AsyncTask)) {
				super.executeOnExecutor(executor, urls);
			} else {
				AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) this, executor, urls);
			}
		} else {
			log("Normal async");
			String[] urls = {pRequestUrl};
			if (!(this instanceof AsyncTask)) {
				super.execute(urls);
			} else {
				AsyncTaskInstrumentation.execute((AsyncTask) this, urls);
			}
		}
	}

	@Override
	public void sendPost(String pRequestUrl, ApiRequest request) {
		// Always sent with POST, whatever the given method
		super.sendPost("POST", request);
	}
	
	@SuppressLint("NewApi")
	public void sendPost(ApiRequest request) {
		sendPost("POST", request);
	}
	
	@Override
	protected Object runRequest(String... params) {
		
		// Stays empty when there is no apiRequest, so the indexOf check below sends the request
		// down the POST path.
		String url = "";
		if (apiRequest != null) {
			url = apiRequest.buildUrl();
		}
		// Example: a built URL ending in "sr2api.htm?x=1" takes the GET branch below; any URL
		// without that substring is posted.
		if (url.indexOf("sr2api.htm") == -1) 
		{
			return runPostRequest(params);
		} 
		else 
		{
			// When the device is offline this sets noNetwork and returns null without opening a
			// connection; only the GET path makes this check.
			if(!NetworkStatus.isNetworkConnected(NorvitixApp.getAppContext()))
			{
				noNetwork=true;
				return null;
			}
			if (params.length < 1 || params[0] == null)
				return null;

			// The URL is rebuilt after api_sig is added, so the built URL reflects the signature
			// parameter.
			if (apiRequest != null) {
				if (!signatureDisabled) {
					apiRequest.addSignatureParam("api_sig", apiRequest.getSign()); // Add the signature parameter for signed request
				}
				url = apiRequest.buildUrl();
			}

			log("URL >>> " + url);
			try {
				URL parsedUrl = new URL(url);
				connection = (HttpURLConnection) HttpInstrumentation.openConnection(parsedUrl.openConnection());
				connection.setConnectTimeout(30000);
				
				// Uses > 0 rather than != -1, so a URL that begins with "sr2api.htm" skips these
				// cache settings.
				if(url.indexOf("sr2api.htm")>0)
				{
					connection.setUseCaches(true);
	                if(useCache) {
	                    connection.addRequestProperty("Cache-Control", "no-cache");
	                }	               
				}
				
				log("Url=" + params[0] + ", params=" + parameters);
				connection.setRequestMethod("GET");

				// Attach the user-agent: NorviTix <version> (device; OS release; language)
				String userAgent = String.format("NorviTix %s (%s; %s; %s)", ScreenUtils.getVersionName(NorvitixApp.getAppContext()), Build.MODEL, Build.VERSION.RELEASE,
						NorvitixApp.getAppContext().getResources().getConfiguration().locale.getDisplayName());
				connection.setRequestProperty("User-Agent", userAgent);

			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				return null;
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			} catch (IllegalArgumentException e1) {
				log(e1.getLocalizedMessage());
			}

			if (connection != null) {
				// Cancellation is checked before and after the status call, so a cancelled task
				// returns null without reading the body.
				if (this.isCancelled()) {
					return null;
				}

				String responseString = null;
				try {
					if (connection != null) {
						// getResponseCode sends the request; any status other than 200, other 2xx
						// codes included, is logged and returns null.
						if (connection.getResponseCode() == 200) {
							long startTime = System.currentTimeMillis();

							if (this.isCancelled()) {
								return null;
							}

							InputStream inputStream = connection.getInputStream();
							responseString = StreamUtils.readString(inputStream);
							log("responseString:" + responseString);

							long endTime = System.currentTimeMillis();
							// Times only the body read, in milliseconds, from after the 200 status
							// until the string is read; for example, start 1000 and end 1250 store
							// "250".
							long loadTime = endTime - startTime;

							// Record when and how long the request took
							finishTime = System.currentTimeMillis() + "";
							loadedUrl = url;
							loadDuration = loadTime + "";

						}
						else {
							log("http status fail:" + connection.getResponseCode());
							return null;
						}
					}
				} catch (ConnectTimeoutException e) {
					timedOut = true;
					return e;
				} catch (IOException e) {
					e.printStackTrace();
					return e;
				} finally {
					// Runs on every exit from the try, early returns included, so the connection
					// is released after success, failure or a late cancellation.
					try {
						if (connection != null) {
							connection.disconnect();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				return responseString;
			}
			return null;
		}
	}
	
	/**
	 * Parses the query of a URI into name/value pairs decoded as UTF-8, and returns null when the
	 * string is not a valid URI.
	 */
	public List<NameValuePair> parseUri(String uriString) {
		List<NameValuePair> extraParams = null;
		try {
			extraParams = URLEncodedUtils.parse(new URI(uriString), "UTF-8");
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		return extraParams;
	}
	
	/* 
	 * Sending a post with out any encoding
	 */
	protected Object runPostRequest(String... params) {

		if (params.length < 1 || params[0] == null)
			return null;
		
		String url = "";

		if (apiRequest != null) {
			if (!signatureDisabled) {
				// The POST path signs with getSignFromArray, while the GET path uses getSign.
				apiRequest.addSignatureParam("api_sig", apiRequest.getSignFromArray()); // Add the signature parameter for signed request
			}
			url = apiRequest.buildUrl();
		}

		log("URL >>> " + url);

		try {	
			String [] msplit = url.split("\\?");
		
			boolean fallback = true;

			if (2 == msplit.length) {
				String stringParams = msplit[1];				
				
				if (!StringUtil.isStringEmpty(stringParams)) {
					long startTime = System.currentTimeMillis();
					
					String requestUrl = msplit[0];
					
					// Establish the URL connection
					URL parsedUrl = new URL(requestUrl);
					connection = (HttpURLConnection) HttpInstrumentation.openConnection(parsedUrl.openConnection());
					connection.setConnectTimeout(30000);
					
					log("Url=" + requestUrl + ", params=" + stringParams);
					connection.setRequestMethod("POST");
	
					if(url.indexOf("sr2api.htm") > 0) {
						connection.setUseCaches(true);
					}
					
					// Attach the user-agent: NorviTix <version> (device; OS release; language)
					String userAgent = String.format("NorviTix %s (%s; %s; %s)", ScreenUtils.getVersionName(NorvitixApp.getAppContext()), Build.MODEL, Build.VERSION.RELEASE,
							NorvitixApp.getAppContext().getResources().getConfiguration().locale.getDisplayName());
					connection.setRequestProperty("User-Agent", userAgent);					
					
					// Enable writing the parameters as the request body
					connection.setDoOutput(true);
		
					// Writes the parameters as bytes in the platform default charset with no extra
					// encoding, so the query must already be URL-encoded.
					DataOutputStream localDataOutputStream = new DataOutputStream(connection.getOutputStream());
					localDataOutputStream.write(stringParams.getBytes());
					localDataOutputStream.flush();
					localDataOutputStream.close();
	
					long endTime = System.currentTimeMillis();
					// Here loadTime covers connecting and writing the body, not reading the
					// response as on the GET path.
					long loadTime = endTime - startTime;
				
					finishTime = System.currentTimeMillis() + "";
					loadedUrl = url;
					loadDuration = loadTime + "";									
					
					fallback = false;
				
				} 			
			} else if (1 != msplit.length) {
				return null;
			}
			
			// The fallback posts the full URL, query included, with no body, no cache setting and
			// no timing fields.
			if (fallback) {
					
				// Establish the URL connection
				URL parsedUrl = new URL(url);
				connection = (HttpURLConnection) HttpInstrumentation.openConnection(parsedUrl.openConnection());
				connection.setConnectTimeout(30000);
				
				log("Url=" + params[0] + ", params=" + parameters);
				connection.setRequestMethod("POST");
	
				// Attach the user-agent: NorviTix <version> (device; OS release; language)
				String userAgent = String.format("NorviTix %s (%s; %s; %s)", ScreenUtils.getVersionName(NorvitixApp.getAppContext()), Build.MODEL, Build.VERSION.RELEASE,
						NorvitixApp.getAppContext().getResources().getConfiguration().locale.getDisplayName());
				connection.setRequestProperty("User-Agent", userAgent);
	
			}
		
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		} catch (IllegalArgumentException e1) {
			log(e1.getLocalizedMessage());
		}

		if (connection != null) {
			
			if (this.isCancelled()) {
				return null;
			}
			
			String responseString = null;
			try {
				if (connection != null) {
					// Same status, cancellation and timeout handling as the GET path, and the body
					// is read only on 200.
					if (connection.getResponseCode() == 200) {
	
						if (this.isCancelled()) {
							return null;
						}
						
						InputStream inputStream = connection.getInputStream();
						responseString = StreamUtils.readString(inputStream);
	
						log("responseString:" + responseString);
							
					} else {	
						log("http status fail:" + connection.getResponseCode());
						return null;
					}					
				}
			} catch (ConnectTimeoutException e) {
				timedOut = true;
				return e;
			} catch (IOException e) {
				e.printStackTrace();
				return e;
			} finally {
				try {
					if (connection != null) {
						connection.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return responseString;
		}
		return null;
	}	

	/**
	 * Nothing is cleared here, so fields keep their values after a request.
	 */
	@Override
	public void reset() {
	}

}
