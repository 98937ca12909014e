/*
 * Connects a game's script layer to the QuickSDK account and payment library, the YunvaImSdk voice
 * library, crash reporting and repeating alarms. Script requests reach syncMessage as JSON objects
 * whose function_type is matched against fixed names and routed to a method. Library results come
 * back later through the notifiers and handleMessageEvent, which build JSON with message_type
 * "platform" and a funcType and pass it to Dispatcher.sendMessageToScript. initSDK must run first,
 * since it stores the Activity that nearly every call uses and registers the callbacks. Role data
 * from setData is kept in static fields and in roleInfo, which charge attaches to each order.
 */
package org.welvavan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cysc_base.Cysc;
import com.cysc_base.MyReceiver;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.CrashReport;
import com.yunva.im.sdk.lib.YvLoginInit;
import com.yunva.im.sdk.lib.core.YunvaImSdk;
import com.yunva.im.sdk.lib.event.MessageEvent;
import com.yunva.im.sdk.lib.event.MessageEventListener;
import com.yunva.im.sdk.lib.event.MessageEventSource;
import com.yunva.im.sdk.lib.event.RespInfo;
import com.yunva.im.sdk.lib.model.tool.DownloadFileResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioPlayResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecognizeResp;
import com.yunva.im.sdk.lib.model.tool.ImAudioRecordResp;
import com.yunva.im.sdk.lib.model.tool.ImUploadFileResp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.helpers.LoginHelper;
import org.common.Dispatcher;
import org.common.DispatcherHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as three things at once: the PlatformInterface the host drives, the "platform" info
 * collector Dispatcher calls through syncMessage, and the listener that receives voice-library
 * events.
 */
public class PlatformSDK implements
		PlatformInterface, DispatcherHandler.IScriptInfoCollector ,MessageEventListener {
	/**
	 * Rebuilt by every setData call and read by charge, so each order carries the role from the
	 * latest create_role, level_up, enter_server or enter_game. It is static, so all instances
	 * share it.
	 */
	private static GameRoleInfo roleInfo;
	static LoginHelper helper = null;
	protected Activity m_context;
	/**
	 * Set only by enter_game, from serverId, and used as the server parameter of the creation-time
	 * lookup.
	 */
	private static String mzoneId = null;
	private static String uid = null;
	private static String mroleId = null;
	private static String mroleName = null;
	private static String mroleLevel = null;
	private static String mserverId = null;
	private static String mserverName = null;
	private static String mbalance = null;
	private static String mvip = null;
	private static String mpartyName = null;
	/**
	 * Holds two things in turn: getdata's worker thread writes the lookup result here, and setData
	 * copies it into roleInfo as the creation time. Only enter_game assigns it, so create_role and
	 * level_up reuse the value left by the last enter_game, or null before any.
	 */
	private static String mroleCTime = null;
	private static String mroleLevelMTime = null;
	/**
	 * These two values and the Activity are passed to Sdk init in _initSDK.
	 */
	private static String productcode = "YOUR_PRODUCT_CODE";
	private static String productkey = "YOUR_PRODUCT_KEY";
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
	 * this object. Its handleMessage ignores every message.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
		};
	};

	/**
	 * The Activity has to be stored before the two init steps, because both pass m_context to
	 * their libraries.
	 */
	public void initSDK(Activity context) {
		m_context = context;
		Dispatcher.addInfoCollector("platform", this);
		_initSDK();
		_initYuYin();
	}

	/**
	 * Registers the notifiers before Sdk init and onCreate, so every listener is in place before
	 * the library starts. onCreate gets the same Activity that the lifecycle forwards below use.
	 */
	public void _initSDK() {
		this.init_platform_sdk();
		Sdk.getInstance().init(this.m_context,productcode, productkey);
		Sdk.getInstance().onCreate(this.m_context);
	}

	/**
	 * Registers five notifiers. Login, switch account, logout success and exit success report to
	 * the script or end the app; the pay notifier only logs a success.
	 */
	public void init_platform_sdk() {
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			// 登录成功
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d("shj","登录成功");
				String token = userInfo.getToken();
				int channelId = Extend.getInstance().getChannelType();
				String userId = userInfo.getUID();
				Log.d("shj","uid="+userId+"|channelId="+channelId);
				String initial_memory = getTotalMemory();
				// All login outcomes share funcType "login" and differ by error_code: 0 on
				// success, 1 on cancel, 2 on failure. Only success adds the user fields.
				JSONObject json = new JSONObject();
				try {
					json.put("message_type", "platform");
					json.put("funcType", "login");
					json.put("error_code", 0);
					// appId is always sent as 0. The channel comes from Extend's channel type.
					json.put("appId", 0);
					json.put("channelId", channelId);
					json.put("userId", userId);
					json.put("token", token);
					// A memory value of null, from a failed read, is not stored, because
					// JSONObject.put with a null value removes the key.
					json.put("memory", initial_memory);
					json.put("platform", "shjtsquick");
					String jsonStr = json.toString();
					Dispatcher.sendMessageToScript(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// 登录取消
			@Override
			public void onCancel() {
				Log.d("shj","登录取消");
				String initial_memory = getTotalMemory();
				JSONObject json = new JSONObject();
				try {
					json.put("message_type", "platform");
					json.put("funcType", "login");
					json.put("error_code", 1);
					json.put("memory", initial_memory);
					String jsonStr = json.toString();
					Dispatcher.sendMessageToScript(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// 登录失败
			@Override
			public void onFailed(String message, String trace) {
				Log.v("zengsi", "onLoginFailed:"+message+", "+trace);
				String initial_memory = getTotalMemory();
				JSONObject json = new JSONObject();
				try {
					json.put("message_type", "platform");
					json.put("funcType", "login");
					json.put("error_code", 2);
					json.put("memory", initial_memory);
					String jsonStr = json.toString();
					Dispatcher.sendMessageToScript(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier(){
			@Override
			public void onSuccess() {
				// A logout is reported as funcType "tab" with error_code 1, not as a login
				// message. A failed logout sends nothing.
				JSONObject json = new JSONObject();
				// Success message will callback to client.
				try {
					json.put("message_type", "platform");
					json.put("funcType", "tab");
					json.put("error_code", 1);
					String jsonStr = json.toString();
					Dispatcher.sendMessageToScript(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String message, String trace) {
			}
		});
		// Only success reports anything. It sends exactly the login-success message, so to the
		// script a switched account looks like a fresh login.
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){
			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String message, String trace) {
			}

			@Override
			public void onSuccess(UserInfo userinfo) {
				Log.d("shj","切换账号成功");
				String token = userinfo.getToken();
				int channelId = Extend.getInstance().getChannelType();
				String userId = userinfo.getUID();
				Log.d("shj","uid="+userId+"|channelId="+channelId);
				String initial_memory = getTotalMemory();
				JSONObject json = new JSONObject();
				try {
					json.put("message_type", "platform");
					json.put("funcType", "login");
					json.put("error_code", 0);
					json.put("appId", 0);
					json.put("channelId", channelId);
					json.put("userId", userId);
					json.put("token", token);
					json.put("memory", initial_memory);
					json.put("platform", "shjtsquick");
					String jsonStr = json.toString();
					Dispatcher.sendMessageToScript(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// None of the three payment outcomes sends a message to the script; the result has to
		// reach the game by some other route.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier(){
			@Override
			public void onCancel(String cpOrderID) {
				//支付取消
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				//支付失败
			}

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				//支付成功
				Log.i("zengsi", "onPaySuccess");
			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier(){
			@Override
			public void onFailed(String message, String trace) {
			}

			@Override
			public void onSuccess() {
				// Finishing the Activity and then calling System.exit ends the whole process, not
				// just the screen.
				m_context.finish();
			    System.exit(0);
			}
			
		});
	}
	/**
	 * 获取内存
	 * 
	 * @return
	 */
	public String getTotalMemory() {
		// Returns the second whitespace-separated token of the file's first line, for example
		// "3857284" from "MemTotal:  3857284 kB", a number in kB as a string. If the file cannot
		// be read, it returns null.
		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String memory = null;
		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			memory = reader.readLine().split("\\s+")[1];// 读取meminfo第一行
			reader.close();

		} catch (IOException e) {
		}
		return memory;
	}

	public void initLister() {
	}

	public void onStart() {
		Sdk.getInstance().onStart(this.m_context);
	}

	public void onResume() {
		Sdk.getInstance().onResume(this.m_context);
	}

	public void onStop() {
		Sdk.getInstance().onStop(this.m_context);
	}

	public void onRestart() {
		Sdk.getInstance().onRestart(this.m_context);
	}

	public void onDestroy() {
		MessageEventSource.getSingleton().removeLinstener(this);
		YunvaImSdk.getInstance().release();
		Sdk.getInstance().onDestroy(this.m_context);
	}

	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}
	public void onBackPressed() {
		Log.i("zengsi", "onBackPressed");
	}
	public void onPause() {
		Sdk.getInstance().onPause(this.m_context);
		Log.i("zengsi", "onPause");
	}
	/**
	 * Always returns 1, whatever the Sdk does with the result.
	 */
	public int onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(this.m_context, requestCode,resultCode, data);
		return 1;
	}
	/**
	 * The library's login is posted to the main Looper, so it runs on the UI thread whatever
	 * thread syncMessage was called on. The result comes back through the LoginNotifier.
	 */
	public void login(){
		Log.d("shj","进入登陆方法");
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				User.getInstance().login(m_context);
			}
		});
	}
	/**
	 * Runs NetUtil.loginByGet on a new thread and joins it, so the caller blocks until the request
	 * ends. The result is passed back through the static mroleCTime field, so an interrupted join
	 * returns whatever that field holds.
	 */
	private String getdata(final String url) {
		Runnable request = new Runnable() {
			@Override
			public void run() {
				mroleCTime = NetUtil.loginByGet(url);
			}
		};
		Thread requestThread = new Thread(request);
		requestThread.start();
		try {
			requestThread.join();
		} catch (Exception e1) {/* do nothing */
		}
		return mroleCTime;
	}
	/**
	 * Every key read here is required; a missing one throws JSONException before the lookup, and
	 * syncMessage catches it.
	 */
	public void enter_game(final JSONObject resultJson) throws JSONException {

		final String roleId = resultJson.getString("roleId");
		final String roleName = resultJson.getString("roleName");
		final String roleLevel = resultJson.getString("roleLevel");
		String serverId = resultJson.getString("serverId");
		final String serverName = resultJson.getString("serverName");
		mzoneId = serverId;
		Log.i("shj", "enter_game SFOnlineHelper.setRoleData" + roleId);
		// The account parameter is the role id with the prefix "uc_", and the server is the zone
		// just stored.
		mroleCTime = getdata("http://game-server.example/entrance/base/getCTime?channel=platform_shjtsquick&account=uc_" + roleId + "&server="+mzoneId);
		// If the lookup gives nothing, the current time in Unix seconds is used as the role
		// creation time.
		if (mroleCTime == null || mroleCTime.equals("")){
			mroleCTime = String.valueOf(System.currentTimeMillis() / 1000L);
		}
		Log.i("shj", "enter_game SFOnlineHelper.setRoleData" + roleId + "|"
				+ mroleCTime);
		// Sent as an existing role (isCreateRole false), after mroleCTime has been fixed, so
		// setData sends the new creation time.
		setData(resultJson, false, true);
	}
	/**
	 * Every key read here is required. A missing key throws before setGameRoleInfo, and the static
	 * fields already assigned keep their new values. isCreateRole is true only when called from
	 * create_role.
	 */
	public void setData(final JSONObject resultJson, final boolean isCreateRole,boolean have_value) throws JSONException {
		Log.d("shj",resultJson.toString());
		mroleId = resultJson.getString("roleId");
		mroleName = resultJson.getString("roleName");
		mroleLevel = resultJson.getString("roleLevel");
		mserverId = resultJson.getString("serverId");
		mserverName = resultJson.getString("serverName");
		mbalance = resultJson.getString("balance");
		mvip = resultJson.getString("vip");
		mpartyName = resultJson.getString("partyName");
		mroleLevelMTime = resultJson.getString("roleLevelMTime");
		roleInfo = new GameRoleInfo();
		roleInfo.setGameRoleID(mroleId);
		roleInfo.setGameRoleName(mroleName);
		roleInfo.setGameUserLevel(mroleLevel);
		roleInfo.setServerID(mserverId);
		roleInfo.setServerName(mserverName);
		roleInfo.setGameBalance(mbalance);
		roleInfo.setVipLevel(mvip);
		roleInfo.setPartyName("无帮会");
		// setData never changes mroleCTime itself; it only passes on the value the latest
		// enter_game left.
		roleInfo.setRoleCreateTime(mroleCTime);
		roleInfo.setPartyId("");// 工会ID
		roleInfo.setGameRoleGender("");// 角色性别
		roleInfo.setGameRolePower("");// 角色战力
		roleInfo.setPartyRoleId("");// 角色在帮会的ID
		roleInfo.setPartyRoleName("");// 角色在帮会中的名称
		roleInfo.setProfessionId("");// 角色职业ID
		roleInfo.setProfession("");// 角色职业名称
		roleInfo.setFriendlist("");// 好友关系列表
		// isCreateRole tells the library whether this report is a new role or an update to an
		// existing one.
		User.getInstance().setGameRoleInfo(m_context, roleInfo, isCreateRole);
		Log.i("zengsi", "setGameRoleInfo");
	}
	/**
	 * The only path that reports a role as newly created.
	 */
	public void create_role(final JSONObject resultJson) throws JSONException {
		setData(resultJson, true, true);
	}
	public void level_up(final JSONObject resultJson) throws JSONException {
		setData(resultJson, false, true);
	}
	public void enter_server(final JSONObject resultJson) throws JSONException {
		setData(resultJson, false, true);
	}
	/**
	 * Posted to the main Looper like login. Success comes back through the LogoutNotifier as the
	 * "tab" message.
	 */
	public void loginout() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				User.getInstance().logout(m_context);
			}
		});
	}
	/**
	 * pay and extendpay both just delegate to charge, so all three names place the same kind of
	 * order.
	 */
	private void pay(JSONObject resultJson) throws JSONException {
		charge(resultJson);
	}
	/**
	 * Both ends are included: Math.random is below 1, so the floor of its product with (max - min
	 * + 1) is at most max - min. For 1 and 899999 the result runs from "1" to "899999".
	 */
	private String getRandom(int min, int max) {
		return String.valueOf(min + (int) (Math.random() * (max - min + 1)));
	}
	/**
	 * All fields are read before anything is posted, so a missing key throws to syncMessage and no
	 * order is started.
	 */
	private void charge(final JSONObject resultJson) throws JSONException {
		final String itemName = resultJson.getString("product_name");
		final String product_id = resultJson.getString("product_id");
		// amount and count are sent as strings and parsed; a non-numeric value throws
		// NumberFormatException, which the JSONException catch in syncMessage does not handle.
		final int amount = Integer.parseInt(resultJson.getString("amount"));
		final int count = Integer.parseInt(resultJson.getString("count"));
		final String extra = resultJson.getString("extra");

		// The order id is the Unix seconds followed by the random number, with no padding, so
		// seconds 1000 and random 42 give "100042", and ids can differ in length.
		final String orderId = String
				.valueOf(System.currentTimeMillis() / 1000L)
				+ getRandom(1, 899999);
		Log.v("shj", "pay=" + extra);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);
				orderInfo.setGoodsName(itemName);
				orderInfo.setCount(count);
				// amount is in fen and is divided as a double, so 650 gives 6.5 yuan. Amount and price
				// get the same value.
				orderInfo.setAmount(amount/100.0);
				orderInfo.setPrice(amount/100.0);
				orderInfo.setGoodsID(product_id);
				orderInfo.setGoodsDesc("购买元宝");
				orderInfo.setExtrasParams(extra);
				Log.d("shj", mvip + "|" + mbalance + "|" + mpartyName);
				// Sends the roleInfo from the last setData, which is null if no role call has run
				// yet.
				Payment.getInstance().pay(m_context, orderInfo, roleInfo);
			}
		});
	}
	private void extendpay(JSONObject resultJson) throws JSONException {
		charge(resultJson);
	}
	public void changeAccount() {
	}
	/**
	 * If the library has its own exit dialog, Sdk exit is called and the ExitNotifier's success
	 * ends the app. Otherwise a local confirm dialog is shown; its cancel button has no listener
	 * and only closes the dialog.
	 */
	public void quit() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				if (QuickSDK.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(m_context);
				} else {
					new AlertDialog.Builder(m_context).setTitle("退出")
							.setMessage("是否退出游戏?")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													m_context.finish();
												    System.exit(0);
												}
											})
							.setNegativeButton("取消", null)
							.show();
				}
			}
		});
	}
	public void doFunction(String jsonMessage) {
	}

	/**
	 * key is ignored and the return is always "". A missing function_type or any JSONException
	 * from a handler is printed and swallowed. Names that match nothing, and "init_role", do
	 * nothing. The boolean results of the voice methods are dropped.
	 */
	public String syncMessage(String key, JSONObject json) {
		Log.e("syncMessage", json.toString());

		try {
			String function = json.getString("function_type");
			if (function.equals("login")) {
				this.login();
			} else if (function.equals("pay")) {
				this.pay(json);
			} else if (function.equals("charge")) {
				this.charge(json);
			} else if (function.equals("extendpay")) {
				this.extendpay(json);
			} else if (function.equals("login_out")) {
				this.loginout();
			} else if (function.equals("create_role")) {
				this.create_role(json);
			} else if (function.equals("init_role")) {
			} else if (function.equals("level_up")) {
				this.level_up(json);
			} else if (function.equals("quit")) {
				this.quit();
			} else if (function.equals("enter_game")) {
				this.enter_game(json);
			} else if (function.equals("crash_uid")) {
				// Tags later crash reports with the given uid. crash_info adds one key and value
				// pair to the reports.
				CrashReport.setUserId(json.getString("uid"));
			} else if (function.equals("crash_info")) {
				CrashReport.putUserData(m_context, json.getString("key"),
						json.getString("value"));
			} else if (function.equals("add_push")) {
				this.addPush(json);
			} else if (function.equals("clear_push")) {
				this.clearPush(json);
			} 
			else if(function.equals("clearCache")){
				this.clearCache();
			}else if(function.equals("isCacheFileExist")){
				this.isCacheFileExist(json);
			}
			else if(function.equals("downloadFileReq")){
				this.downloadFileReq(json);
			}
			else if(function.equals("uploadFile")){
				this.uploadFile(json);
			}else if(function.equals("startAudioRecognize")){
				this.startAudioRecognize(json);
			}
			else if(function.equals("yayaLogin")){
				this.yayaLogin(json);
			}
			else if(function.equals("setRecordMaxDuration")){
				this.setRecordMaxDuration(json);
			}
			else if(function.equals("startAudioRecord")){
				this.startAudioRecord(json);
			}
			else if(function.equals("stopAudioRecord")){
				this.stopAudioRecord();
			}
			else if(function.equals("playAudio")){
				this.playAudio(json);
			}else if(function.equals("stopPlayAudio")){
				this.stopPlayAudio();
			}else if(function.equals("setSpeech_language")){
				this.setSpeech_language(json);
			}
			else if(function.equals("set_keybord")){
				 ((Cysc)m_context).setKeyBord();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * The user JSON is built by hand, and JSONObject.quote adds the quotes and escapes the uid and
	 * nickname, so names with quotes keep the string valid. The channel list is empty, and the
	 * login result comes back as funcType "yaya_login".
	 */
	public void yayaLogin(JSONObject resultJson) throws JSONException{
		String uid = resultJson.getString("uid");
		String nickname = resultJson.getString("roleName");
		String serverId = resultJson.getString("serverId");
		String userJson = "{\"uid\":"+JSONObject.quote(uid)+",\"nickname\":"+JSONObject.quote(nickname)+"}";
		List<String> channelList = new ArrayList<String>();
		YunvaImSdk.getInstance().Binding(userJson, serverId, channelList);
	}
	/**
	 * Returns the library's answer, which syncMessage drops.
	 */
	public boolean setRecordMaxDuration(JSONObject resultJson) throws JSONException{
		int maxTime = resultJson.getInt("maxTime");
		boolean openVolume = resultJson.getBoolean("openVolume");
		boolean ret = YunvaImSdk.getInstance().setRecordConfig(maxTime,openVolume, (byte)1);
		return ret;
	}
	public boolean startAudioRecord(JSONObject resultJson) throws JSONException{
		String filePath = resultJson.getString("filePath");
		String recordExt = resultJson.getString("recordExt");
		byte speed=0;
		boolean ret = YunvaImSdk.getInstance().startAudioRecord(filePath, recordExt, speed);
		return ret;
	}
	public boolean stopAudioRecord(){
		boolean ret = YunvaImSdk.getInstance().stopAudioRecord();
		return ret;
	}
	public boolean playAudio(JSONObject resultJson) throws JSONException{
		Log.d("playAudio","resultJson : "+resultJson);
		String url = resultJson.getString("url");
		String filePath = resultJson.getString("filePath");
		String playExt = resultJson.getString("playExt");
		boolean ret = YunvaImSdk.getInstance().playAudio(url, filePath, playExt);
		Log.d("playAudio1","ret : "+ret);
		return ret;
	}
	public boolean stopPlayAudio(){
		boolean ret = YunvaImSdk.getInstance().stopPlayAudio();
		return ret;
	}
	public boolean setSpeech_language(JSONObject resultJson) throws JSONException{
		int speechType = resultJson.getInt("speechType");
		int speechOutType = resultJson.getInt("speechOutType");
		boolean ret = YunvaImSdk.getInstance().setSpeech_language(speechType, speechOutType);
		return ret;
	}
	/**
	 * type selects the mode: "location" recognizes a local file, "locationUrl" does the same and
	 * also returns a URL, and "url" recognizes from a URL. Any other type returns false without a
	 * call. fileName and url are both required in every mode because getString throws on a missing
	 * key.
	 */
	public boolean startAudioRecognize(JSONObject resultJson) throws JSONException{
		Log.d("startAudioRecognize","resultJson : "+resultJson);
		boolean ret;
		String type = resultJson.getString("type");
		String fileName = resultJson.getString("fileName");
		String url = resultJson.getString("url");
		if(type.equals("location")){
			ret = YunvaImSdk.getInstance().startAudioRecognize(fileName, "");
			Log.d("startAudioRecognize","fileName : "+fileName);
			Log.d("startAudioRecognize","ret : "+ret);
		}else if(type.equals("locationUrl")){
			ret = YunvaImSdk.getInstance().startAudioRecognizeAndReturnUrl(fileName, "");
		}else if(type.equals("url")){
			ret = YunvaImSdk.getInstance().startAudioRecognizeUrl(url, "");
		}else{
			ret = false;
		}
		return ret;
	}
	public boolean uploadFile(JSONObject resultJson) throws JSONException{
		String picPath = resultJson.getString("picPath");
		String fileId = resultJson.getString("fileId");
		boolean ret = YunvaImSdk.getInstance().uploadFile(picPath,fileId);
		return ret;
	}
	public boolean downloadFileReq(JSONObject resultJson) throws JSONException{
		String url = resultJson.getString("url");
		String filePath = resultJson.getString("filePath");
		String fileId = resultJson.getString("fileId");
		boolean ret = YunvaImSdk.getInstance().downloadFileReq(url,filePath,fileId);
		return ret;
	}
	public boolean isCacheFileExist(JSONObject resultJson) throws JSONException{
		String url = resultJson.getString("url");
		boolean ret = YunvaImSdk.getInstance().isCacheFileExist(url);
		return ret;
	}
	public boolean clearCache(){
		boolean ret = YunvaImSdk.getInstance().clearCache();
		return ret;
	}
	/**
	 * sdk回调事件
	 */
	public void handleMessageEvent(MessageEvent evt){
		Log.d("handleMessageEvent","event : "+evt.getbCode());
		Log.d("handleMessageEvent","event : "+evt.getMessage().toString());
		RespInfo msg = evt.getMessage();
		switch (evt.getbCode()) {
		//登陆结果
		case 69635:
			int code;
			// Any nonzero library result becomes -1, so the script only ever sees 0 or -1 for
			// yaya_login.
			if(msg.getResultCode()==0){
				code=0;
			}else{
				code=-1;
			}
			JSONObject loginJson = new JSONObject();
			try {
				loginJson.put("message_type", "platform");
				loginJson.put("funcType", "yaya_login");
				loginJson.put("error_code", code);
				String jsonStr = loginJson.toString();
				Dispatcher.sendMessageToScript(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		//录音结果
		case 102402:
			ImAudioRecordResp res = (ImAudioRecordResp)msg.getResultBody();
			int time = res.getTime();
			String filePath = res.getStrfilepath();
			JSONObject recordJson = new JSONObject();
			try {
				recordJson.put("message_type", "platform");
				recordJson.put("funcType", "record");
				recordJson.put("error_code", 0);
				recordJson.put("time", time);
				recordJson.put("filePath",filePath);
				String jsonStr = recordJson.toString();
				Dispatcher.sendMessageToScript(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		//播放结果
		case 102404:
			// The playback result is read but not sent to the script.
			ImAudioPlayResp pres = (ImAudioPlayResp)msg.getResultBody();
			int result = pres.getResult();
			break;
		//识别结果
		case 102409:
			ImAudioRecognizeResp sres = (ImAudioRecognizeResp)msg.getResultBody();
			String resultInfo = sres.getResultInfo();
			String url = sres.getUrl();
			int errid = sres.getErrId();
			String errmsg = sres.getErrMsg();
			Log.i("yaya","识别返回"+errid+errmsg);
			JSONObject recognizeJson = new JSONObject();
			try {
				recognizeJson.put("message_type", "platform");
				recognizeJson.put("funcType", "recognize");
				// Unlike login, the library's error id is passed through as error_code unchanged,
				// along with its message.
				recognizeJson.put("error_code", errid);
				recognizeJson.put("url",url);
				recognizeJson.put("errmsg",errmsg);
				recognizeJson.put("resultInfo",resultInfo);
				String jsonStr = recognizeJson.toString();
				Dispatcher.sendMessageToScript(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		//上传结果
		case 102417:
			ImUploadFileResp upres = (ImUploadFileResp)msg.getResultBody();
			// Only a zero result sends a message, carrying the file URL and percent; a failed
			// upload is not reported.
			if(upres.getResult()==0){
				String upurl = upres.getFileUrl();
				int percent = upres.getPercent();
				JSONObject uploadJson = new JSONObject();
				try {
					uploadJson.put("message_type", "platform");
					uploadJson.put("funcType", "upload");
					uploadJson.put("error_code", 0);
					uploadJson.put("url",upurl);
					uploadJson.put("percent",percent);
					String jsonStr = uploadJson.toString();
					Dispatcher.sendMessageToScript(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		//下载结果
		case 102419:
			DownloadFileResp dres = (DownloadFileResp)msg.getResultBody();
			int status = dres.getResult();
			String filename = dres.getFilename();
			String fileId = dres.getFileid();
			int parcent = dres.getPercent();
			JSONObject downloadJson = new JSONObject();
			try {
				downloadJson.put("message_type", "platform");
				downloadJson.put("funcType", "download");
				// Sent for every status, with the library's status as error_code. The progress key
				// is spelled "parcent", and the script has to read it by that name.
				downloadJson.put("error_code", status);
				downloadJson.put("filename", filename);
				downloadJson.put("fileId",fileId);
				downloadJson.put("parcent",parcent);
				String jsonStr = downloadJson.toString();
				Dispatcher.sendMessageToScript(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Setup has to run in this order: context, init, app version and login mode, then the
	 * listeners. Each addLinstener code matches a case in handleMessageEvent.
	 */
	public void _initYuYin(){
		final String appId = "YOUR_YUNVA_APP_ID";
		boolean isTest=false;
		// 1.初始化(必须)
		YvLoginInit.context = this.m_context;
		YunvaImSdk.getInstance().init(this.m_context, appId, isTest);

		// 2.设置APP版本(必须)
		YunvaImSdk.getInstance().setAppVesion("1.00.00");

		// 3.初始化登录模式(必须)
		YvLoginInit.initApplicationOnCreate(m_context.getApplication(),appId);
		// 9.添加登陆回调(必须)
		MessageEventSource.getSingleton().addLinstener(69635, this);
		// 10.添加下载文件回调(必须)
		MessageEventSource.getSingleton().addLinstener(102419, this);
		// 11.添加上传文件回调(必须)
		MessageEventSource.getSingleton().addLinstener(102417, this);
		// 12.添加播放录音回调(必须)
		MessageEventSource.getSingleton().addLinstener(102404, this);
		// 13.添加录音识别回调(必须)
		MessageEventSource.getSingleton().addLinstener(102409, this);
		// 14.添加录音回调(必须)
		MessageEventSource.getSingleton().addLinstener(102402, this);
	}
	/**
	 * start_time and interval_time are in milliseconds: start_time 60000 fires the first broadcast
	 * one minute from now, and then one fires every interval_time ms. RTC_WAKEUP wakes the device
	 * for each one. Both are ints, so neither can go past about 24.8 days.
	 */
	public void addPush(JSONObject resultJson) throws JSONException {
		int id = resultJson.getInt("id");
		int start_time = resultJson.getInt("start_time");
		int interval_time = resultJson.getInt("interval_time");
		String text = resultJson.getString("tips");
		//获得Alarm管理器
		AlarmManager am = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);  
		//设置广播
		Intent intent = new Intent(m_context,MyReceiver.class);    
		// id and text travel as extras to MyReceiver.
		intent.putExtra("id", id);
		intent.putExtra("text", text);
		// The request code is the push id, which keeps alarms with different ids apart.
		// FLAG_UPDATE_CURRENT gives a second addPush with an id that already exists its new text,
		// while setRepeating replaces the schedule.
		PendingIntent pi = PendingIntent.getBroadcast(m_context,id,intent,PendingIntent.FLAG_UPDATE_CURRENT);
		//interval_time为时间间隔，重复间隔多久发送一次
		am.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+start_time,interval_time,pi); 
		} 
	/**
	 * Builds an Intent for the same receiver with the same request code as addPush. PendingIntent
	 * matching ignores extras, so this finds the alarm that addPush set and cancel stops it. An id
	 * with no alarm does nothing.
	 */
	public void clearPush(JSONObject resultJson) throws JSONException {
		AlarmManager am = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
		int id = resultJson.getInt("id");
		Intent intent = new Intent(m_context, MyReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(m_context, id, intent, 0);
        am.cancel(pi);
	}
	}
