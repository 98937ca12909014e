/* Stand-in for the channel SDK (sign-in and billing services, not available here). */
package com.quicksdk.entity;

/** A signed-in channel account. */
public class UserInfo {
	private final String uid;
	private final String token;

	public UserInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUID() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
