// Stand-in for the GCM client library's base service (not in any registry): hands each intent
// from the phone's GCM service to the callback that a subclass overrides.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	/**
	 * Unlike the GCM library, this stub holds no wake lock and never schedules a retry.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		String error = intent.getStringExtra("error");
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			if (intent.getStringExtra("registration_id") != null) {
				onRegistered(this, intent.getStringExtra("registration_id"));
			} else if (intent.getStringExtra("unregistered") != null) {
				onUnregistered(this, intent.getStringExtra("unregistered"));
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				onRecoverableError(this, error);
			} else if (error != null) {
				onError(this, error);
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				onDeletedMessages(this, Integer.parseInt(intent.getStringExtra("total_deleted")));
			} else {
				onMessage(this, intent);
			}
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onDeletedMessages(Context context, int total);

	protected abstract void onError(Context context, String errorId);

	// Returns whether to retry; this stand-in does not retry.
	protected abstract boolean onRecoverableError(Context context, String errorId);
}
