/*
 * Lists what Cysc calls on its platform: initSDK once from onCreate with the activity, then one
 * method for each callback it forwards.
 */
package org.welvavan;

import android.app.Activity;
import android.content.Intent;

/**
 * What the activity calls on the platform: its start and its lifecycle.
 */
public interface PlatformInterface {
	void initSDK(Activity context);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	int onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();
}
