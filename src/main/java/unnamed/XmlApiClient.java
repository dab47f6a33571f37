package unnamed;

import android.content.Context;

import java.io.Reader;

import org.w3c.dom.Document;

public interface XmlApiClient
{
  public boolean isAvailable(Context context);
  
  /**
   * Both request methods take the same method name, argument arrays and options, and report
   * failure by throwing ApiException.
   */
  public Document requestDocument(String methodName, String[] argNames, String[] argValues, RequestOptions opts)
      throws ApiException;

  public Reader requestReader(String methodName, String[] argNames, String[] argValues, RequestOptions opts)
      throws ApiException;
  
  /**
   * Sets whether this API client should utilize a cache.
   * @param enable True to enable caching, false to disable.
   */
  public void setCacheEnabled(boolean enable);
 
  /**
   * Gets whether the cache can be used when making API calls.
   * @return True if the cache is can be used.
   */
  public boolean isCacheEnabled();
}
