/*
 * Wraps each broadcast's context and intent in a ContextIntentPair and hands it to onSuccess of
 * the registration manager's listener. That listener is captured once at construction, and with no
 * listener the broadcast is ignored.
 */
package com.norvitix.android.ph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ContextIntentPair;
import unnamed.ErrorListener;
import unnamed.GcmRegistrationManager;

public class GoogleCloudMessageBroadcastReceiver extends BroadcastReceiver {
	private ErrorListener listener;
	
	public GoogleCloudMessageBroadcastReceiver() {
        super();
        listener= (GcmRegistrationManager.getInstance().getErrorListener());
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		ContextIntentPair pair = new ContextIntentPair(context,intent);
        if (listener != null){
        	listener.onSuccess(pair);
        }
	}

}
