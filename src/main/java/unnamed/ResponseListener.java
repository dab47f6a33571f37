package unnamed;

/**
 * The name part of the code gives ResultListener.
 */
public interface ResponseListener extends ResultListener {
}
