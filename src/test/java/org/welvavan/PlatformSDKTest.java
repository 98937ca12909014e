/*
 * Checks end to end how the platform answers script requests: each test launches Cysc under
 * Robolectric, passes JSON to Dispatcher under the key "platform" as the script does, idles the
 * main looper, then reads back the messages sent to the script (log lines tagged LuaBridge, parsed
 * as JSON), the last role or order logged under QuickSDK, and Android state such as alarms,
 * notifications, dialogs and the keyboard. After every test the activity is paused, stopped and
 * destroyed, which also reaches the platform's matching callbacks.
 */
package org.welvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.cysc_base.Cysc;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.yunva.im.sdk.lib.core.YunvaImSdk;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.common.Dispatcher;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
	/**
	 * Closing part of a role request: it lacks the opening brace and function_type, which each
	 * test prepends, and ends the object; every value, numbers included, is a JSON string.
	 */
	private static final String ROLE = "\"roleId\":\"7\",\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"serverId\":\"1\","
			+ "\"serverName\":\"S1\",\"balance\":\"0\",\"vip\":\"0\",\"partyName\":\"\",\"roleLevelMTime\":\"0\"}";
	private ActivityController<Cysc> controller;
	private Cysc activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(Cysc.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
	}

	/** Hands the request to Dispatcher as the script does and returns the messages sent back. */
	private List<JSONObject> request(String json) throws Exception {
		// Cleared first so that messages() sees only what this request produced.
		ShadowLog.clear();
		// Every request, known or not, must answer with an empty string; results come back only as
		// messages to the script.
		assertEquals("", Dispatcher.syncMessage("platform", json));
		// Runs whatever the request posted to the main thread, so messages sent from there are
		// logged before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return messages();
	}

	private List<JSONObject> messages() throws Exception {
		List<JSONObject> messages = new ArrayList<JSONObject>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LuaBridge")) {
			// Each LuaBridge line has text before the JSON, so parsing starts at the first '{'; a
			// line without one gives indexOf -1 and makes substring throw.
			messages.add(new JSONObject(item.msg.substring(item.msg.indexOf('{'))));
		}
		return messages;
	}

	/** What the channel SDK stand-in last logged: the role or order handed to it. */
	private String channelLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QuickSDK");
		// Empty when nothing was logged under QuickSDK since the last clear, which is how a
		// dropped role request shows.
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void loginFromTheLaunchedActivityReachesTheScript() throws Exception {
		// Login signs in the guest account from User, so userId and token are never empty;
		// channelId 0 matches Extend.getChannelType.
		JSONObject login = request("{\"function_type\":\"login\"}").get(0);
		assertEquals("platform", login.getString("message_type"));
		assertEquals("login", login.getString("funcType"));
		assertEquals(0, login.getInt("error_code"));
		assertEquals(0, login.getInt("channelId"));
		assertEquals("shjtsquick", login.getString("platform"));
		assertFalse(login.getString("userId").isEmpty());
		assertFalse(login.getString("token").isEmpty());
		assertTrue(login.getString("memory").matches("\\d+"));
	}

	@Test
	public void unknownKeysTypesBadJsonAndSilentJobsSendNothing() throws Exception {
		// Both stop inside Dispatcher: voice has no collector and "not json" fails to parse.
		assertEquals("", Dispatcher.syncMessage("voice", "{\"function_type\":\"login\"}"));
		assertEquals("", Dispatcher.syncMessage("platform", "not json"));
		// These requests are all accepted without any message; even playing the missing /none
		// sends nothing.
		assertTrue(request("{\"function_type\":\"init_role\"}").isEmpty());
		assertTrue(request("{\"function_type\":\"no_such_job\"}").isEmpty());
		assertTrue(request("{\"function_type\":\"playAudio\",\"url\":\"\",\"filePath\":\"/none\",\"playExt\":\"\"}").isEmpty());
		assertTrue(request("{\"function_type\":\"stopPlayAudio\"}").isEmpty());
		assertTrue(request("{\"function_type\":\"setSpeech_language\",\"speechType\":1,\"speechOutType\":0}").isEmpty());
	}

	@Test
	public void accountSwitchSignsInAndLogoutSendsTab() throws Exception {
		ShadowLog.clear();
		// Calls the switch-account notifier directly, as the channel would; it must have been
		// registered during initSDK, or this line throws NullPointerException.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
		JSONObject login = messages().get(0);
		assertEquals("login", login.getString("funcType"));
		assertEquals("u2", login.getString("userId"));
		assertEquals("t2", login.getString("token"));

		// Signs in first, since User.logout without a current account goes to onFailed; a
		// successful logout reaches the script as funcType tab with error_code 1.
		request("{\"function_type\":\"login\"}");
		JSONObject tab = request("{\"function_type\":\"login_out\"}").get(0);
		assertEquals("tab", tab.getString("funcType"));
		assertEquals(1, tab.getInt("error_code"));
	}

	@Test
	public void roleDataIsHandedToTheChannel() throws Exception {
		// The logged role is GameRoleInfo's map, so each field reads key=value; create_role passes
		// create=true.
		request("{\"function_type\":\"create_role\"," + ROLE);
		assertTrue(channelLog().contains("create=true"));
		assertTrue(channelLog().contains("gameRoleID=7"));
		// Replacing "3" with "4" raises only roleLevel; level_up passes create=false.
		request("{\"function_type\":\"level_up\"," + ROLE.replace("\"3\"", "\"4\""));
		assertTrue(channelLog().contains("create=false"));
		assertTrue(channelLog().contains("gameUserLevel=4"));
		// With only roleId given, the request never reaches the channel, so nothing is logged
		// under QuickSDK.
		request("{\"function_type\":\"level_up\",\"roleId\":\"7\"}");
		assertEquals("", channelLog());
	}

	@Test
	public void enterGameWithoutAGameServerUsesNowInSeconds() throws Exception {
		// Seconds since the epoch: with no server time the creation time comes from the clock, so
		// it must lie between this reading and the one after the request.
		long before = System.currentTimeMillis() / 1000L;
		request("{\"function_type\":\"enter_game\"," + ROLE);
		String log = channelLog();
		// Takes the digits after roleCreateTime=; if the field is absent, replaceAll leaves the
		// whole log and parseLong throws.
		long created = Long.parseLong(log.replaceAll(".*roleCreateTime=(\\d+).*", "$1"));
		assertTrue(created >= before && created <= System.currentTimeMillis() / 1000L);
		assertTrue(log.contains("create=false"));
	}

	@Test
	public void chargeAndPayHandTheOrderInYuan() throws Exception {
		// amount is in hundredths: 650 is handed on as 6.5 and 699 as 6.99, with price equal to
		// amount.
		String order = "\"product_name\":\"Gold\",\"product_id\":\"g1\",\"amount\":\"650\",\"count\":\"1\",\"extra\":\"e\"}";
		request("{\"function_type\":\"charge\"," + order);
		assertTrue(channelLog().contains("amount=6.5, price=6.5"));
		// cpOrderID is digits only and comes from no request field.
		assertTrue(channelLog().matches(".*cpOrderID=\\d+,.*"));
		request("{\"function_type\":\"pay\"," + order.replace("650", "699"));
		assertTrue(channelLog().contains("amount=6.99, price=6.99"));
	}

	@Test
	public void quitShowsTheExitDialog() throws Exception {
		// The dialog checked is the most recent AlertDialog, which must be showing with the title
		// 退出.
		request("{\"function_type\":\"quit\"}");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void crashUidAndInfoReachBugly() throws Exception {
		// crash_uid sets Bugly's user id and crash_info stores one key and value, both read back
		// through CrashReport.
		request("{\"function_type\":\"crash_uid\",\"uid\":\"player7\"}");
		request("{\"function_type\":\"crash_info\",\"key\":\"server\",\"value\":\"S1\"}");
		assertEquals("player7", CrashReport.getUserId());
		assertEquals("S1", CrashReport.getUserData(activity, "server"));
	}

	@Test
	public void pushShowsItsLatestTipsAndClearPushCancelsIt() throws Exception {
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both adds use id 5 with different tips; the later must replace the earlier alarm, so
		// only one is scheduled and its notification reads second.
		String push = "{\"function_type\":\"add_push\",\"id\":5,\"start_time\":1000,\"interval_time\":60000,\"tips\":";
		request(push + "\"first\"}");
		request(push + "\"second\"}");
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		// Fires the alarm's PendingIntent at once instead of waiting for start_time; MyReceiver
		// then posts notification 5.
		shadowOf(am).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("second", shadowOf(shadowOf(nm).getNotification(5)).getContentText().toString());
		request("{\"function_type\":\"clear_push\",\"id\":5}");
		// clear_push with the same id removes the alarm.
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
	}

	@Test
	public void setKeybordShowsTheSoftKeyboard() throws Exception {
		// The keyboard is shown from a task posted to the UI thread, which request has already run
		// by idling the main looper.
		request("{\"function_type\":\"set_keybord\"}");
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void yayaLoginNeedsAUid() throws Exception {
		String login = "{\"function_type\":\"yayaLogin\",\"roleName\":\"Hero\",\"serverId\":\"1\",\"uid\":";
		// A non-empty uid signs in with error_code 0; an empty uid gives -1.
		JSONObject ok = request(login + "\"7\"}").get(0);
		assertEquals("yaya_login", ok.getString("funcType"));
		assertEquals(0, ok.getInt("error_code"));
		assertEquals(-1, request(login + "\"\"}").get(0).getInt("error_code"));
	}

	@Test
	public void recordingGivesItsTimeAndFile() throws Exception {
		String path = new File(activity.getFilesDir(), "voice.amr").getPath();
		request("{\"function_type\":\"setRecordMaxDuration\",\"maxTime\":60,\"openVolume\":true}");
		request("{\"function_type\":\"startAudioRecord\",\"filePath\":\"" + path + "\",\"recordExt\":\"\"}");
		// Moves SystemClock.elapsedRealtime on by 3 seconds, so stop reports 3000 ms / 1000 = 3,
		// below the 60-second cap set above.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		JSONObject record = request("{\"function_type\":\"stopAudioRecord\"}").get(0);
		assertEquals("record", record.getString("funcType"));
		assertEquals(3, record.getInt("time"));
		assertEquals(path, record.getString("filePath"));
	}

	@Test
	public void uploadedFileCanBeDownloadedAndCached() throws Exception {
		File voice = new File(activity.getFilesDir(), "voice.amr");
		assertTrue(voice.createNewFile());
		// Uploading copies the empty voice.amr into yunva_upload under the files folder and
		// answers with its file: url and percent 100.
		JSONObject upload = request("{\"function_type\":\"uploadFile\",\"picPath\":\"" + voice + "\",\"fileId\":\"f1\"}").get(0);
		assertEquals("upload", upload.getString("funcType"));
		assertEquals(100, upload.getInt("percent"));
		String url = upload.getString("url");
		String copy = new File(activity.getFilesDir(), "copy.amr").getPath();
		// Downloading that url copies the file to copy.amr and keeps another copy in the cache,
		// named from the url.
		JSONObject download = request("{\"function_type\":\"downloadFileReq\",\"url\":\"" + url
				+ "\",\"filePath\":\"" + copy + "\",\"fileId\":\"f1\"}").get(0);
		assertEquals("download", download.getString("funcType"));
		assertEquals(0, download.getInt("error_code"));
		assertEquals("f1", download.getString("fileId"));
		assertTrue(new File(copy).isFile());
		assertTrue(YunvaImSdk.getInstance().isCacheFileExist(url));
		// clearCache deletes every file in the cache folder, so the url is no longer cached.
		request("{\"function_type\":\"clearCache\"}");
		assertFalse(YunvaImSdk.getInstance().isCacheFileExist(url));
	}

	@Test
	public void recognizeReportsAnUnreadableFileAndIgnoresUnknownTypes() throws Exception {
		String recognize = "{\"function_type\":\"startAudioRecognize\",\"fileName\":\"/no/such.amr\",\"url\":\"\",\"type\":";
		// Type location recognises the local fileName; /no/such.amr cannot be read, so error_code
		// is non-zero.
		JSONObject result = request(recognize + "\"location\"}").get(0);
		assertEquals("recognize", result.getString("funcType"));
		assertTrue(result.getInt("error_code") != 0);
		// A type the platform does not know sends no message.
		assertTrue(request(recognize + "\"other\"}").isEmpty());
	}
}
