/*
 * Single-method callback for connectivity changes, handed the NetworkConnectivityListener.State.
 */
package unnamed;

/**
 * Told the new state each time the network connectivity changes.
 */
public interface ResultCallback {
	void onResult(NetworkConnectivityListener.State state);
}
