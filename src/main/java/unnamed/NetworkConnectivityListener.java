package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvitix.android.ph.broadcast.ConnectivityBroadcastReceiver;

import java.util.HashMap;

/** Listens to changes in network connectivity. */
public class NetworkConnectivityListener {
    private static final String TAG = "NetworkConnectivityListener";
    private static final boolean DEBUG = false;

    private Context context;

    private State state;
    private NetworkInfo currentInfo;
    private NetworkInfo otherInfo;
    private String reason;
    private boolean isFailover;

    private boolean isListening;

    /**
     * Maps each callback to its id. After every add or remove, the receiver is handed this map
     * again.
     */
    private HashMap<ResultCallback, Integer> listeners = new HashMap<ResultCallback, Integer>();

    public enum State {
        UNKNOWN,
        CONNECTED,
        NOT_CONNECTED
    }

    private ConnectivityBroadcastReceiver receiver;

    public NetworkConnectivityListener() {

        LogUtils.logDebug("startlistener");
        state = State.UNKNOWN;
        // The receiver takes the initial values and records each broadcast; the getters read it.
        // Other changes reach it through the setters called in startListening, stopListening and
        // the listener methods.
        receiver = new ConnectivityBroadcastReceiver(isListening, listeners, state, currentInfo, otherInfo);
    }

    /**
     * Starts listening to the network.
     *
     * @param context the parent context
     */
    public synchronized void startListening(Context context) {
        // The flag prevents a second registration. The context is kept so that stopListening
        // unregisters from the same one.
        if (!isListening) {
            LogUtils.logDebug("startlistening");
            this.context = context;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
            isListening = true;
            receiver.setEnabled(isListening);

            LogUtils.logDebug("startlistener" + isListening);
        }
    }

    /**
     * Stops listening to the network.
     */
    public synchronized void stopListening() {
        // Clears the network info, failover flag and reason on both this object and the receiver,
        // then disables the receiver. Does nothing when not listening.
        if (isListening) {
            context.unregisterReceiver(receiver);
            context = null;
            this.currentInfo = null;
            receiver.setNetworkInfo(this.currentInfo);
            this.otherInfo = null;
            receiver.setOtherNetworkInfo(this.otherInfo);
            this.isFailover = false;
            receiver.setFailover(this.isFailover);
            reason = null;
            receiver.setReason(reason);
            isListening = false;
            receiver.setEnabled(isListening);
        }
    }

    /**
     * Adding a listener that is already present keeps one entry and replaces its id.
     */
    public void addListener(ResultCallback listener, int id) {
        listeners.put(listener, id);
        receiver.setListeners(listeners);
    }

    public void removeListener(ResultCallback listener) {
        listeners.remove(listener);
        receiver.setListeners(listeners);
    }

    public State getState() {
        return receiver.getState();
    }

    /**
     * @return the current {@code NetworkInfo}, or null
     */
    public NetworkInfo getCurrentInfo() {
        return receiver.getNetworkInfo();
    }

    /**
     * @return the other {@code NetworkInfo}, or null
     */
    public NetworkInfo getOtherInfo() {
        return receiver.getOtherNetworkInfo();
    }

    /**
     * @return the failover flag
     */
    public boolean isFailover() {
        return receiver.isFailover();
    }

    /**
     * @return the reason, or null if not available
     */
    public String getReason() {
        return receiver.getReason();
    }
}
