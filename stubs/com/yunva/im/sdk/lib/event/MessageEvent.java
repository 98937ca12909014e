/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.event;

/** An event of the voice SDK under its code. */
public class MessageEvent {
	private final int bCode;
	private final RespInfo message;

	public MessageEvent(int bCode, RespInfo message) {
		this.bCode = bCode;
		this.message = message;
	}

	public int getbCode() {
		return bCode;
	}

	public RespInfo getMessage() {
		return message;
	}
}
