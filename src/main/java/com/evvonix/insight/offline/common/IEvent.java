/*
 * Marker for the payloads the EventBroker hands to its handlers; StackTabNavigationEvent is the
 * one the navigation handlers read.
 */
package com.evvonix.insight.offline.common;

public interface IEvent {
}
