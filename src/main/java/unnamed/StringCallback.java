/*
 * Callback that receives one string result, passed as key.
 */
package unnamed;

public interface StringCallback {

    void onResult(String key);
}
