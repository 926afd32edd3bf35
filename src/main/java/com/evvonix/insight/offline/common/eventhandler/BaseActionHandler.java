/*
 * Base of the UI action commands: a button's action runs executeAction.
 */
package com.evvonix.insight.offline.common.eventhandler;

public abstract class BaseActionHandler {

	public abstract void executeAction();
}
