/*
 * Gives the app one shared bus instance, separate from EventBus.getDefault, so subscribers must
 * register on EventDispatcher.getDefault to receive the page requests that BaseHtmlActicity posts.
 */
package com.caldario.eventbus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus.
 */
public class EventDispatcher extends EventBus {
	private static final EventDispatcher defaultInstance = new EventDispatcher();

	public static EventDispatcher getDefault() {
		return defaultInstance;
	}
}
