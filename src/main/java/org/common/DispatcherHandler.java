/*
 * Holds only the callback interface that Dispatcher hands script requests to.
 */
package org.common;

import org.json.JSONObject;

public class DispatcherHandler {
	/**
	 * Answers the script's requests sent under the key it was registered with.
	 */
	public interface IScriptInfoCollector {
		String syncMessage(String key, JSONObject json);
	}
}
