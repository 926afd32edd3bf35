/*
 * Publish/subscribe hub shared through ApplicationContext. Handlers subscribe per event type and
 * notify calls each of them, in subscription order, with the event type and payload.
 */
package com.evvonix.insight.offline.common;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class EventBroker {

	private final Map<EventType, List<IEventHandler>> subscribers = new EnumMap<>(EventType.class);

	public void subscribe(EventType eventType, IEventHandler handler) {
		subscribers.computeIfAbsent(eventType, type -> new ArrayList<>()).add(handler);
	}

	public void notify(EventType eventType, IEvent event) {
		List<IEventHandler> handlers = subscribers.get(eventType);
		if (handlers != null) {
			for (IEventHandler handler : handlers) {
				handler.handleEvent(eventType, event);
			}
		}
	}
}
