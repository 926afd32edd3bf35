/*
 * Receives the events an EventBroker dispatches for the event types it is subscribed to.
 */
package com.evvonix.insight.offline.common;

public interface IEventHandler {

	void handleEvent(EventType eventType, IEvent event);
}
