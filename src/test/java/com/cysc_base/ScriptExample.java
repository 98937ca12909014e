/*
 * Replays a file of script requests against a real launch of Cysc under Robolectric, printing each
 * request before the log output it causes.
 */
package com.cysc_base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.common.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches Cysc and plays the game script's part. It reads script
 * requests, one JSON a line, from the file named by -Dscript, hands each to Dispatcher under
 * "platform" and runs the main looper. The log goes to stdout; LuaBridge lines are the messages
 * that reach the script.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// setup runs create, start and resume, so initSDK has run before the first request.
		Robolectric.buildActivity(Cysc.class).setup();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			System.out.println("script> " + line);
			Dispatcher.syncMessage("platform", line);
			// Runs what the request posted to the UI thread before the next line is read.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
