/*
 * Handles Google Cloud Messaging callbacks for registration, errors and incoming messages. It
 * passes each one to the ErrorListener that GcmRegistrationManager holds when the service is
 * built. Registration changes are mirrored into the PushSettings flag. Messages go to PushService
 * when there is no listener.
 */
package com.norvitix.android.ph;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.CodedException;
import unnamed.ContextIntentPair;
import unnamed.PushService;
import unnamed.ErrorListener;
import unnamed.GcmRegistrationManager;
import unnamed.LogUtils;
import unnamed.PushSettings;

public class GCMIntentService extends GCMBaseIntentService {
	private ErrorListener listener;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
        // The listener is read once here, so a listener set on the manager later is not seen by
        // this service instance.
        listener = (GcmRegistrationManager.getInstance().getErrorListener());
    }

    @Override
    protected void onError(Context context, String errorId) {
    	LogUtils.logDebug("gcm on error");
        if (listener != null){
        	// The listener always gets code 0 with a fixed message, and the errorId from GCM is
        	// not part of it.
        	CodedException error = new CodedException(0,"Demo Error");
        	listener.onError(error);
        }
    }

    @Override
    protected void onMessage(Context context, Intent data) {
    	ContextIntentPair pair = new ContextIntentPair(context,data);
        // Without a listener, incoming messages go to PushService instead of being
        // dropped.
        if (this.listener == null) {
            PushService.getInstance().handleMessage(pair);
        } else {
            listener.onSuccess(pair);
        }
    }

    @Override
    protected void onRegistered(Context context, String deviceToken) {
        // The stored flag is written only when it differs from the new state. Unregistering
        // mirrors this by clearing it.
        if (!PushSettings.isGcmRegistered(context)) {
            PushSettings.setGcmRegistered(context, true);
        }
        LogUtils.logDebug("gcm registed!! "+deviceToken);
        if (listener != null){
        	// The device token is reported through onStatusMessage, while unregistering reports
        	// its token through onWarning.
        	listener.onStatusMessage(deviceToken);
        }
    }

    @Override
    protected void onUnregistered(Context context, String deviceToken) {
        if (PushSettings.isGcmRegistered(context)) {
            PushSettings.setGcmRegistered(context, false);
        }
        LogUtils.logDebug("gcm unregisted!!");
        if (listener != null){
        	listener.onWarning(deviceToken);
        }
    }
}
