/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.content.Context;

/** Keeps the context and app id that the voice SDK signs in with. */
public class YvLoginInit {
	public static Context context;
	public static String appId;

	public static void initApplicationOnCreate(Application application, String appId) {
		context = application;
		YvLoginInit.appId = appId;
	}
}
