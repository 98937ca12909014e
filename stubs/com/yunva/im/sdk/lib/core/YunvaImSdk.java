/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.core;

import android.content.Context;
import android.os.SystemClock;

import com.yunva.im.sdk.lib.event.MessageEvent;
import com.yunva.im.sdk.lib.event.MessageEventSource;
import com.yunva.im.sdk.lib.event.RespInfo;
import com.yunva.im.sdk.lib.model.tool.DownloadFileResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioPlayResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecognizeResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecordResp;
import com.yunva.im.sdk.lib.model.tool.ImUploadFileResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The voice SDK's calls. There is no microphone, speaker or recogniser: a recording is an empty
 * file timed from start to stop, playing checks that the file can be had, and recognition gives
 * an empty text. Uploads go to a folder under the app's files and are answered with file: urls.
 * Results are sent as events through MessageEventSource.
 */
public class YunvaImSdk {
	private static final YunvaImSdk instance = new YunvaImSdk();
	private Context context;
	private String appId;
	private String appVersion;
	private boolean released;
	private int maxDuration = 60;
	private String recordPath;
	private long recordStart;
	private int speechType;
	private int speechOutType;

	public static YunvaImSdk getInstance() {
		return instance;
	}

	public boolean init(Context context, String appId, boolean isTest) {
		this.context = context;
		this.appId = appId;
		released = false;
		return true;
	}

	public void setAppVesion(String appVersion) {
		this.appVersion = appVersion;
	}

	/** Signs in the user that userJson names: result 0 when its uid is not empty. */
	public void Binding(String userJson, String serverId, List<String> channels) {
		int result;
		try {
			result = new JSONObject(userJson).optString("uid").isEmpty() ? 1 : 0;
		} catch (JSONException e) {
			result = 1;
		}
		send(69635, result, null);
	}

	/** maxDuration is the longest recording in seconds. */
	public boolean setRecordConfig(int maxDuration, boolean openVolume, byte speed) {
		this.maxDuration = maxDuration;
		return true;
	}

	public boolean startAudioRecord(String filePath, String ext, byte speed) {
		try {
			new FileOutputStream(filePath).close();
		} catch (IOException e) {
			return false;
		}
		recordPath = filePath;
		recordStart = SystemClock.elapsedRealtime();
		return true;
	}

	public boolean stopAudioRecord() {
		if (recordPath == null) {
			return false;
		}
		int time = (int) Math.min((SystemClock.elapsedRealtime() - recordStart) / 1000, maxDuration);
		send(102402, 0, new ImAudioRecordResp(time, recordPath));
		recordPath = null;
		return true;
	}

	/** Result 0 when the file at filePath is there or can be fetched from url into it. */
	public boolean playAudio(String url, String filePath, String ext) {
		boolean ready = new File(filePath).isFile() || copy(url, new File(filePath));
		send(102404, 0, new ImAudioPlayResp(ready ? 0 : 1));
		return ready;
	}

	public boolean stopPlayAudio() {
		return true;
	}

	public boolean setSpeech_language(int speechType, int speechOutType) {
		this.speechType = speechType;
		this.speechOutType = speechOutType;
		return true;
	}

	public boolean startAudioRecognize(String filePath, String ext) {
		return recognize(new File(filePath).canRead(), "", filePath);
	}

	public boolean startAudioRecognizeAndReturnUrl(String filePath, String ext) {
		String url = upload(filePath);
		return recognize(url != null, url, filePath);
	}

	public boolean startAudioRecognizeUrl(String url, String ext) {
		return recognize(copy(url, new File(context.getCacheDir(), "yunva_recognize")), url, url);
	}

	public boolean uploadFile(String path, String fileId) {
		String url = upload(path);
		int result = url == null ? 1 : 0;
		send(102417, result, new ImUploadFileResp(result, url, url == null ? 0 : 100));
		return url != null;
	}

	/** Copies what url names (file: or http:) to filePath and keeps a copy in the cache. */
	public boolean downloadFileReq(String url, String filePath, String fileId) {
		boolean ok = copy(url, new File(filePath)) && copy(new File(filePath).toURI().toString(), cacheFile(url));
		int result = ok ? 0 : 1;
		send(102419, result, new DownloadFileResp(result, filePath, fileId, ok ? 100 : 0));
		return ok;
	}

	public boolean isCacheFileExist(String url) {
		return cacheFile(url).isFile();
	}

	public boolean clearCache() {
		for (File file : cacheDir().listFiles()) {
			file.delete();
		}
		return true;
	}

	public void release() {
		released = true;
	}

	private boolean recognize(boolean readable, String url, String source) {
		send(102409, 0, new ImAudioRecognizeResp("", url, readable ? 0 : 1, readable ? "" : "cannot read " + source));
		return readable;
	}

	/** Copies the file into the upload folder; returns its file: url, or null when it is missing. */
	private String upload(String path) {
		File dir = new File(context.getFilesDir(), "yunva_upload");
		dir.mkdirs();
		File dest = new File(dir, UUID.randomUUID() + "_" + new File(path).getName());
		return copy(new File(path).toURI().toString(), dest) ? dest.toURI().toString() : null;
	}

	private File cacheDir() {
		File dir = new File(context.getCacheDir(), "yunva_cache");
		dir.mkdirs();
		return dir;
	}

	private File cacheFile(String url) {
		return new File(cacheDir(), UUID.nameUUIDFromBytes(url.getBytes()).toString());
	}

	private static boolean copy(String url, File dest) {
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(dest)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private void send(int code, int result, Object body) {
		if (!released) {
			MessageEventSource.getSingleton().sendMessage(new MessageEvent(code, new RespInfo(result, body)));
		}
	}
}
