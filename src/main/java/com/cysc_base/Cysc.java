/*
 * Hosts the game on Android: onCreate starts Bugly crash reporting, builds a PlatformSDK and calls
 * initSDK with this activity, and every later lifecycle callback, new intent, activity result and
 * back press is forwarded to that one platform object. Since platform is assigned only in
 * onCreate, all the other callbacks depend on onCreate having run first.
 */
package com.cysc_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.tencent.bugly.crashreport.CrashReport;

import org.welvavan.PlatformInterface;
import org.welvavan.PlatformSDK;

/**
 * The game's activity: starts Bugly and the platform, and hands its lifecycle on to the platform.
 */
public class Cysc extends Activity {
	private static String buglyAppId = "YOUR_BUGLY_APP_ID";
	private PlatformInterface platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bugly starts before the platform is built, so a crash inside initSDK is already
		// reported.
		CrashReport.initCrashReport(getApplicationContext(), buglyAppId, false);
		platform = new PlatformSDK();
		platform.initSDK(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The platform is torn down first, while the activity has not yet run its own destroy.
		platform.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The platform sees the press before super, which by default finishes the activity.
		platform.onBackPressed();
		super.onBackPressed();
	}

	/**
	 * Shows the soft keyboard. The script calls this from its own thread, so the work is posted to
	 * the UI thread.
	 */
	public void setKeyBord() {
		runOnUiThread(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// SHOW_FORCED keeps the keyboard open until it is closed explicitly.
				imm.showSoftInput(getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
			}
		});
	}
}
