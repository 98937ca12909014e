/*
 * Routes messages both ways between the game script and Java: handlers register by key,
 * syncMessage parses the script's text and hands the JSON to that key's handler, and replies go to
 * the script's global onPlatformMessage.
 */
package org.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The road between the game script and Java: requests come in through syncMessage, results go
 * out through sendMessageToScript.
 */
public class Dispatcher {
	private static final Map<String, DispatcherHandler.IScriptInfoCollector> collectors = new ConcurrentHashMap<String, DispatcherHandler.IScriptInfoCollector>();

	public static void addInfoCollector(String key, DispatcherHandler.IScriptInfoCollector collector) {
		// A later collector under the same key replaces the earlier one; a null key or collector
		// throws, as ConcurrentHashMap allows neither.
		collectors.put(key, collector);
	}

	/**
	 * Called by the script. Returns the collector's reply, or "" when no collector has the key or
	 * the message is not JSON.
	 */
	public static String syncMessage(String key, String message) {
		DispatcherHandler.IScriptInfoCollector collector = collectors.get(key);
		if (collector == null) {
			return "";
		}
		try {
			// A JSON array or bare value also throws JSONException and yields "", so collectors
			// only receive objects.
			return collector.syncMessage(key, new JSONObject(message));
		} catch (JSONException e) {
			return "";
		}
	}

	public static void sendMessageToScript(String json) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onPlatformMessage", json);
	}
}
