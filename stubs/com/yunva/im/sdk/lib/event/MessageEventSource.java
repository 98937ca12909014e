/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Delivers each event on the main looper to the listeners registered for its code. */
public class MessageEventSource {
	private static final MessageEventSource singleton = new MessageEventSource();
	private final Map<Integer, List<MessageEventListener>> listeners = new HashMap<Integer, List<MessageEventListener>>();

	public static MessageEventSource getSingleton() {
		return singleton;
	}

	public synchronized void addLinstener(int code, MessageEventListener listener) {
		if (!listeners.containsKey(code)) {
			listeners.put(code, new ArrayList<MessageEventListener>());
		}
		listeners.get(code).add(listener);
	}

	public synchronized void removeLinstener(MessageEventListener listener) {
		for (List<MessageEventListener> list : listeners.values()) {
			list.remove(listener);
		}
	}

	public void sendMessage(final MessageEvent event) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				List<MessageEventListener> targets;
				synchronized (MessageEventSource.this) {
					List<MessageEventListener> list = listeners.get(event.getbCode());
					targets = list == null ? new ArrayList<MessageEventListener>() : new ArrayList<MessageEventListener>(list);
				}
				for (MessageEventListener listener : targets) {
					listener.handleMessageEvent(event);
				}
			}
		});
	}
}
