/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.model.tool;

/** The result of an upload, 0 when it succeeded. */
public class ImUploadFileResp {
	private final int result;
	private final String fileUrl;
	private final int percent;

	public ImUploadFileResp(int result, String fileUrl, int percent) {
		this.result = result;
		this.fileUrl = fileUrl;
		this.percent = percent;
	}

	public int getResult() {
		return result;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public int getPercent() {
		return percent;
	}
}
