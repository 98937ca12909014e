/* Stand-in for the voice SDK (voice service, microphone, speaker, file server, speech recogniser; not available here). */
package com.yunva.im.sdk.lib.event;

public interface MessageEventListener {
	void handleMessageEvent(MessageEvent event);
}
