/*
 * Turns system connectivity broadcasts into a connected or not-connected state and pushes that
 * state to registered callbacks. While enabled, each connectivity intent overwrites the stored
 * state, both NetworkInfo values, the reason and the failover flag, then every key of the listener
 * map is called with the new state; the map's Integer values are never read. The getters return
 * what the latest handled broadcast carried. The setters let the owner swap the listener map,
 * toggle handling or seed values before the first broadcast.
 */
package com.norvitix.android.ph.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import unnamed.LogUtils;
import unnamed.NetworkConnectivityListener;
import unnamed.ResultCallback;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "NetworkConnectivityListener";
	private boolean debug = false;
	private HashMap<ResultCallback, Integer> listeners = new HashMap<ResultCallback, Integer>();
	private boolean enabled;
	private NetworkConnectivityListener.State state;
	private NetworkInfo networkInfo;
	private NetworkInfo otherNetworkInfo;
	private String reason;
	private boolean isFailover;
	/**
	 * The listener map is kept by reference, not copied, so callbacks the caller adds to it later
	 * are notified too.
	 */
	public ConnectivityBroadcastReceiver(boolean enabled,HashMap<ResultCallback, Integer> listeners,NetworkConnectivityListener.State state,NetworkInfo networkInfo,NetworkInfo otherNetworkInfo){
		this.enabled = enabled;
		this.listeners = listeners;
		this.state = state;
		this.networkInfo = networkInfo;
		this.otherNetworkInfo = otherNetworkInfo;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.logDebug("ConnectivityBroadCastReceive");
		String action = intent.getAction();
		LogUtils.logDebug("networkConection");
		// Other actions, and any broadcast while disabled, leave all stored values and listeners
		// untouched.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)&&enabled) {
			LogUtils.logDebug("networkConection"); 
			// A missing extra reads as false, so a broadcast without it is treated as CONNECTED.
			boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			LogUtils.logDebug("noConnectivity"+noConnectivity);
			if (noConnectivity) {
				state = NetworkConnectivityListener.State.NOT_CONNECTED;
				LogUtils.logDebug("mState"+state);
			} else {
				state = NetworkConnectivityListener.State.CONNECTED;
				LogUtils.logDebug("mState"+state);
			}
			LogUtils.logDebug("networkConection"); 
			// Both extras are stored as sent and may be null when absent; the debug log prints a
			// null other network as [none].
			networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

			otherNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);

			reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
			isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

			if (debug) {
				Log.d(
						TAG,
						"onReceive(): mNetworkInfo=" + networkInfo + " mOtherNetworkInfo = "
								+ (otherNetworkInfo == null ? "[none]" : otherNetworkInfo +
										" noConn=" + noConnectivity) + " mState=" + state.toString());
			}

			// Callbacks run synchronously in HashMap order, which is unspecified; a callback that
			// adds or removes entries in this map makes the iterator throw
			// ConcurrentModificationException.
			Iterator<ResultCallback> it = listeners.keySet().iterator();
			while (it.hasNext()) {
				it.next().onResult(state);
			}
		}
	}
	public NetworkConnectivityListener.State getState() {
		return state;
	}
	public NetworkInfo getNetworkInfo() {
		return networkInfo;
	}
	public NetworkInfo getOtherNetworkInfo() {
		return otherNetworkInfo;
	}
	public String getReason() {
		return reason;
	}
	public boolean isFailover() {
		return isFailover;
	}
	public void setListeners(HashMap<ResultCallback, Integer> listeners) {
		this.listeners = listeners;
	}
	public void setState(NetworkConnectivityListener.State state) {
		this.state = state;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setNetworkInfo(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}
	public void setOtherNetworkInfo(NetworkInfo otherNetworkInfo) {
		this.otherNetworkInfo = otherNetworkInfo;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setFailover(boolean isFailover) {
		this.isFailover = isFailover;
	}
}
