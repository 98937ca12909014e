/* Stand-in for the channel SDK (sign-in and billing services, not available here). */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/** The channel SDK's start, exit and lifecycle; the lifecycle calls have nothing to do here. */
public class Sdk {
	private static final Sdk instance = new Sdk();
	private boolean initialised;

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		initialised = true;
	}

	boolean isInitialised() {
		return initialised;
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().getExitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
