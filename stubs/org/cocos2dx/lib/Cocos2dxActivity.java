// Stand-in for the Cocos2d-x engine's activity (not in any registry): the members this app uses.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	// Read by the game's native code.
	public static String regId;
	public static int messageCount;
	public static String messageStr;

	/**
	 * Empty here, unlike the engine's, which hands the APK path to native code.
	 */
	protected void setPackageName(String packageName) {
	}
}
