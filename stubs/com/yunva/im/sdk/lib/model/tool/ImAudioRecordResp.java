/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.model.tool;

/** A finished recording: its length in seconds and its file. */
public class ImAudioRecordResp {
	private final int time;
	private final String strfilepath;

	public ImAudioRecordResp(int time, String strfilepath) {
		this.time = time;
		this.strfilepath = strfilepath;
	}

	public int getTime() {
		return time;
	}

	public String getStrfilepath() {
		return strfilepath;
	}
}
