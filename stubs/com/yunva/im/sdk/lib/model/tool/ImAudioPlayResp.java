/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.model.tool;

/** The result of a playback, 0 when it played. */
public class ImAudioPlayResp {
	private final int result;

	public ImAudioPlayResp(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
