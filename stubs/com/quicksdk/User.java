/* Stand-in for the channel SDK (sign-in and billing services, not available here). */
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a guest account of this device: its id is made once and kept in the app's
 * SharedPreferences, and each sign-in gets a fresh token.
 */
public class User {
	private static final User instance = new User();
	private UserInfo userInfo;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		if (!Sdk.getInstance().isInitialised()) {
			QuickSDK.getInstance().getLoginNotifier().onFailed("sdk not initialised", "");
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences("quicksdk_guest", Activity.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).apply();
		}
		userInfo = new UserInfo(uid, UUID.randomUUID().toString());
		QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		if (userInfo == null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed("not signed in", "");
			return;
		}
		userInfo = null;
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		Log.i("QuickSDK", "setGameRoleInfo create=" + isCreate + " " + roleInfo);
	}
}
