/*
 * Carries one exec call from the page's bridge to event subscribers and cannot be changed after
 * construction; callbackId returns to BaseHtmlActicity.sendCallBack with the reply.
 */
package com.caldario.epaper.modules.cordva;

/**
 * A request from the page: its id, its JSON and the callback that takes the reply.
 */
public class SubmitEvent {
	private final String id;
	private final String json;
	private final String callbackId;

	public SubmitEvent(String id, String json, String callbackId) {
		this.id = id;
		this.json = json;
		this.callbackId = callbackId;
	}

	public String getId() {
		return id;
	}

	public String getJson() {
		return json;
	}

	public String getCallbackId() {
		return callbackId;
	}
}
