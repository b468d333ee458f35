// Stand-in for the GCM client library's receiver (not in any registry): starts the app's
// GCMIntentService with each intent from the phone's GCM service.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		// Unlike the GCM library's receiver, this takes no wake lock before starting the service.
		context.startService(intent);
	}
}
