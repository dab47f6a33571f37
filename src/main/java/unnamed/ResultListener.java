/*
 * Listener with one error callback taking text and one success callback taking any object.
 */
package unnamed;

public interface ResultListener {
    void onError(String error);
    void onSuccess2(Object data);
}
