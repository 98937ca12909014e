/* Stand-in for the channel SDK (sign-in and billing services, not available here). */
package com.quicksdk;

/** The channel's extra facts. */
public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	/** The stand-in's own channel, 0. */
	public int getChannelType() {
		return 0;
	}
}
