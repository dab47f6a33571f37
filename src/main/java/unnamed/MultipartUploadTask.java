/*
 * Uploads form fields and files to a URL as one multipart HTTP POST on a background thread,
 * signing the fields first. Callers queue fields with addParam and files with addFile, then call
 * execute(url); doUpload checks the network, builds the request through buildPost and sends it.
 * Before a file is attached, fixOrientation may write an upright JPEG copy into this task's own
 * temporary directory, and onPostExecute deletes that directory. The result is the response body
 * for status 200, the caught IOException on a transport failure, or null otherwise.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Customized {@link AsyncTask} for performing HTTP POST requests in
 * background.
 */
public class MultipartUploadTask extends ApiTask {
    private static final String TAG = "ORAPIPostTask";

    /**
     * Field names and values are kept in parallel lists: index i of one pairs with index i of the
     * other, and buildPost sends them in this order.
     */
    List<String> paramNames = new ArrayList<String>();
    List<String> paramValues = new ArrayList<String>();
    /**
     * File part names and local paths, paired by index in the same way.
     */
    List<String> fileKeys = new ArrayList<String>();
    List<String> filePaths = new ArrayList<String>();

    JsonObject jsonParams = new JsonObject();
    /**
     * Keys and values interleaved in insertion order, e.g. addParam("a","1") then
     * addParam("b",null) gives [a, 1, b, ""]; buildPost signs this sequence.
     */
    ArrayList<String> signParams = new ArrayList<String>();
    /**
     * Temporary directory for rotated copies, unique per task through a random UUID so concurrent
     * uploads do not share files.
     */
    String uploadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NorviTix/.Upload/" + UUID.randomUUID() + "/";

    /**
     * The arguments given to execute arrive here, and the first one is the URL.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return doUpload((String[]) params);
    }

    /**
     * Create a new task for POSTing.
     *
     * @param listener the result listener for handling request result
     */
    public MultipartUploadTask(final ResultListener listener) {
        super(listener);
        LogUtils.logDebug(TAG + " >>> ");
    }

    /**
     * Create a new task for POSTing.
     *
     * @param listener the result listener for handling request result
     * @param context  the context
     */
    public MultipartUploadTask(final ResultListener listener, final boolean auth, final Context context) {
        super(listener, auth, context);
        LogUtils.logDebug(TAG + " >>> ");
    }

    /**
     * A null key or value becomes an empty string. A repeated key replaces the JSON property but
     * stays twice in the lists, so it is signed and sent twice.
     */
    public void addParam(String key, String value) {
        key = key == null ? "" : key;
        value = value == null ? "" : value;
        jsonParams.addProperty(key, value);
        signParams.add(key);
        signParams.add(value);
        paramNames.add(key);
        paramValues.add(value);
        LogUtils.logDebug(TAG + " >>> " + key + "=" + value);
    }

    /**
     * Only the path is recorded; the file is read when buildPost runs and when the request is
     * sent, so it must still exist then.
     */
    public void addFile(String key, String value) {
        key = key == null ? "" : key;
        value = value == null ? "" : value;
        fileKeys.add(key);
        filePaths.add(value);
    }

    /**
     * Execute the POST task.
     *
     * @param url the target URL string
     */
    @SuppressLint("NewApi")
    public void execute(final String url) {
        // The URL is stored on the task and also passed as the argument that doUpload reads.
        this.requestUrl = url;
        // From Honeycomb on, plain execute runs tasks one after another, so the thread pool
        // executor lets this upload run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Log.d(TAG, "Parallel async:Url=" + url);
            AsyncTaskInstrumentation.executeOnExecutor(this, AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            Log.d(TAG, "Normal async");
            AsyncTaskInstrumentation.execute(this, url);
        }

    }

    @Override
    protected Object doUpload(String... params) {
        // With no connection the request is not attempted; the inherited networkUnavailable flag
        // is set and the result is null.
        if (!NetworkStatus.isNetworkConnected(NorvitixApp.getAppContext())) {
            networkUnavailable = true;
            return null;
        }
        Object ret = null;
        // With no arguments nothing is sent and null is returned.
        if (params.length >= 1) {
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection
            // is established. The default value is zero, that means the
            // timeout is not used.
            int timeoutConnection = 30000;
            // Both timeouts are 30000 ms: 30 seconds to connect and 30 seconds without data while
            // waiting for a response.
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            // Create an instance of HttpClient.
            HttpClient client = new DefaultHttpClient(httpParameters);
            // The user agent combines the app version name, device model, OS release and the
            // locale's display name.
            String userAgent = String.format("NorviTix %s (%s; %s; %s)", ScreenUtils.getVersionName(NorvitixApp.getAppContext()), Build.MODEL, Build.VERSION.RELEASE, NorvitixApp.getAppContext().getResources().getConfiguration().locale.getDisplayName());
            client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
            HttpPost httpPost = null;
            HttpResponse response = null;
            // A null URL gives a null result before any request is built.
            if (params[0] == null)
                return null;
            Log.d(TAG, "Url=" + params[0]);
            try {
                // If building fails, the exception is logged, httpPost stays null and the method
                // returns null without sending anything.
                httpPost = buildPost(params[0]);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, e.getLocalizedMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (httpPost != null) {
                try {
                    long before = System.currentTimeMillis();
                    // Cancellation is checked before and after the blocking call, so a cancelled
                    // task returns null instead of reading the body.
                    if (isCancelled()) {
                        return null;
                    }
                    if (!(client instanceof HttpClient)) {
                        response = client.execute(httpPost);
                    } else {
                        response = HttpInstrumentation.execute((HttpClient) client, httpPost);
                    }
                    if (isCancelled()) {
                        return null;
                    }
                    StatusLine statusLine = response.getStatusLine();
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, yields null after the body stream is closed.
                    if (statusLine.getStatusCode() == 200) {
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        response.getEntity().writeTo(os);
                        os.close();
                        // ByteArrayOutputStream.toString() decodes the bytes with the platform
                        // default charset.
                        String responseString = os.toString();
                        ret = responseString;
                        Log.d(TAG, "response:" + response.toString());
                        Log.d(TAG, "responseString:" + responseString);
                        long after = System.currentTimeMillis();
                        long duration = after - before;
                        // responseTime is the finish time in epoch milliseconds as text.
                        // responseDuration covers the request and the body read, e.g. before 1000
                        // and after 1850 give "850".
                        responseTime = System.currentTimeMillis() + "";
                        responseUrl = params[0];
                        responseDuration = duration + "";
                    } else {
                        // Closes the connection.
                        Log.d(TAG, "http status fail:" + statusLine.getStatusCode());
                        // ret stays null for any status other than 200.
                        response.getEntity().getContent().close();
                    }
                } catch (ConnectTimeoutException e) {
                    // ConnectTimeoutException is an IOException, so it must be caught first for
                    // timedOut to be set; the exception object itself becomes the result.
                    timedOut = true;
                    e.printStackTrace();
                    return e;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // Any other I/O failure, including a read timeout, is returned as the result
                    // without setting timedOut.
                    return ex;
                }
            }

        }
        // At this point ret is the body string on status 200, or null.
        return ret;
    }

    public HttpPost buildPost(String path) throws Exception {
        String CHARSET = "UTF-8";
        Charset charset = Charset.forName(CHARSET);
        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        try {

            if (signParams != null) {
                // The signature covers every added key and value in order. It is appended as an
                // api_sig field after them and is not itself signed.
                String sig = ApiClient.signPostParams(signParams.toArray(new String[signParams.size()]));
                paramNames.add("api_sig");
                paramValues.add(sig);
            }

            Log.d(TAG, "strart upload file");

            HttpPost httpPost = new HttpPost(path);
            // Browser-compatible mode writes only a Content-Disposition header for each part.
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            Charset chars = Charset.forName(CHARSET);
            if (paramNames != null && paramValues != null) {
                for (int i = 0; i < paramNames.size(); i++) {
                    String key = paramNames.get(i);
                    String value = paramValues.get(i);
                    // Text parts are encoded as UTF-8.
                    multipartEntity.addPart(key, new StringBody(value, chars));
                }
            }
            if (fileKeys != null && filePaths != null) {
                for (int i = 0; i < fileKeys.size(); i++) {
                    String key = fileKeys.get(i);
                    String value = filePaths.get(i);
                    // A photo with an EXIF rotation is replaced by an upright copy in uploadDir;
                    // any other file is sent from its original path.
                    String fixPhotoPath = fixOrientation(value);
                    FileBody fileBody = new FileBody(new File(fixPhotoPath));
                    multipartEntity.addPart(key, fileBody);
                }
            }
            httpPost.setEntity(multipartEntity);
            // The request parameters set the protocol to HTTP/1.1.
            httpPost.setParams(httpParams); //setting params into the httppost
            return httpPost;
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown so that doUpload sees the failure and sends nothing.
            throw e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Cleanup runs after the superclass has handled the result, and only on normal completion,
        // because AsyncTask does not call onPostExecute for a cancelled task.
        super.onPostExecute(result);
        File file = new File(uploadDir);
        if (file.exists()) {
            deleteRecursive(file);
        }
    }

    private void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete cannot remove a directory that still has
        // entries.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        fileOrDirectory.delete();
    }

    // rotate
    private String fixOrientation(String filePath) {
        // Returns the path to upload: a new upright JPEG when EXIF asks for a 90, 180 or 270
        // degree turn, otherwise the given path.
        int rotateValue = 0;
        Bitmap photoBitmap = null;
        String returnPath = filePath;
        if (filePath == null || filePath.equals(""))
            return returnPath;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            // An unreadable EXIF block is logged and treated as no rotation.
            int orientation = PreferenceParser.parseIntOrDefault(exif.getAttribute(ExifInterface.TAG_ORIENTATION), 0);

            // Only these three values rotate the image, e.g. ORIENTATION_ROTATE_90 maps to 90
            // degrees; normal, undefined and mirrored orientations leave rotateValue at 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotateValue = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotateValue = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotateValue = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (rotateValue == 0)
            return returnPath;
        // The whole image is decoded into memory at full size.
        photoBitmap = BitmapFactoryInstrumentation.decodeFile(filePath);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateValue);
        // Turning by 90 or 270 degrees swaps the dimensions, e.g. 4000x3000 becomes 3000x4000;
        // filtering smooths the resampled pixels.
        Bitmap photoBitmapFinal = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);

        // createBitmap can return the source object itself, so the source is recycled only when a
        // new bitmap was made.
        if (!photoBitmap.equals(photoBitmapFinal)) {
            photoBitmap.recycle();
        }

        try {
            try {
                File temp = new File(uploadDir);
                if (!temp.exists()) {
                    temp.mkdirs();
                }

                // The file name carries the current time in milliseconds.
                File tempj = new File(uploadDir, "buffer" + System.currentTimeMillis() + ".jpeg");
                tempj.createNewFile();
                OutputStream fOut = new FileOutputStream(tempj);
                // Bitmap.compress writes no EXIF orientation tag, so the uploaded pixels are
                // already upright at JPEG quality 80.
                photoBitmapFinal.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                fOut.flush();
                fOut.close();
                return tempj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } finally {
            photoBitmapFinal.recycle();
            photoBitmapFinal.recycle();
        }
        // Reached when writing the copy fails, in which case the original, unrotated path is
        // uploaded.
        return returnPath;
    }
}
