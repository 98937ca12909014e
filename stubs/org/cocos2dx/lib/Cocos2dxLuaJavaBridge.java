/*
 * Logs each call and always returns 0, whereas the engine's native method runs the named global
 * Lua function and returns its result.
 */
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no engine or Lua runtime here, so each
 * message that the script would receive is written to the Android log under the tag "LuaBridge".
 */
public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("LuaBridge", luaFunctionName + " " + value);
		return 0;
	}
}
