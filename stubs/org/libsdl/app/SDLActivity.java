// Stand-in for SDL's Java side; the native SDL library is not in this repo.
package org.libsdl.app;

/**
 * Unlike SDL's class, this is no Activity and calls no native code.
 */
public class SDLActivity {
	public static boolean mIsPaused;

	public static void nativePause() {
	}

	// Resumes a paused app.
	public static void startApp() {
		mIsPaused = false;
	}

	public void onDestroy() {
	}
}
