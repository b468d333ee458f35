/*
 * Hosts the Cocos2d-x GL view alongside the SDL runtime and feeds pushed message data, carried as
 * intent extras, into the shared Cocos2dxActivity messageCount and messageStr fields. onCreate and
 * onResume both pass the current intent to triggerMessage, while onNewIntent only stores the new
 * intent so that the following onResume handles it.
 */
package com.cydetia.sydney;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.libsdl.app.SDLActivity;

public class Main extends Cocos2dxActivity {
	private Cocos2dxGLSurfaceView mGLView;
	private SDLActivity sdl;

	// Load native libraries
	static {
		System.loadLibrary("SDL2");
		System.loadLibrary("helloworld");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);
		Log.d("SecureNet", packageName);
		setContentView(R.layout.helloworld_demo);
		mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.helloworld_gl_surfaceview);
		mGLView.setTextField((Cocos2dxEditText) findViewById(R.id.textField));
		sdl = new SDLActivity();
		
		triggerMessage(getIntent());
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		if (!SDLActivity.mIsPaused) {
			SDLActivity.mIsPaused = true;
			SDLActivity.nativePause();
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, onResume would re-read the earlier intent and miss this one's
		// message.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		SDLActivity.startApp();
		triggerMessage(getIntent());

	}
	
	private void triggerMessage(final Intent intent) {
		if (intent.getStringExtra("message") != null) {
			Log.d("SecureNet", "pending message: " + intent.getStringExtra("message"));
			Cocos2dxActivity.messageCount++;
			// Missing extras become "null": message "hi" with only i "3" gives
			// "hi|3|null|null|null".
			Cocos2dxActivity.messageStr = intent.getStringExtra("message") + "|" + intent.getStringExtra("i") + "|" + intent.getStringExtra("k") + "|" + intent.getStringExtra("t") + "|" + intent.getStringExtra("v");
			// Removing the extra stops the onResume that follows onCreate, or any later resume,
			// from counting the same message again.
			intent.removeExtra("message");
		}
	}

	@Override
	protected void onDestroy() {
		sdl.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
