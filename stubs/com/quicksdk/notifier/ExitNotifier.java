/* Stand-in for the channel SDK (sign-in and billing services, not available here). */
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
