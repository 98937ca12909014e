/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.model.tool;

/** The result of a speech recognition, errId 0 when it ran. */
public class ImAudioRecognizeResp {
	private final String resultInfo;
	private final String url;
	private final int errId;
	private final String errMsg;

	public ImAudioRecognizeResp(String resultInfo, String url, int errId, String errMsg) {
		this.resultInfo = resultInfo;
		this.url = url;
		this.errId = errId;
		this.errMsg = errMsg;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public String getUrl() {
		return url;
	}

	public int getErrId() {
		return errId;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
