/*
 * Variant of the stack navigation handler that only pushes the target controller's view behind its
 * siblings and never calls handleAction.
 */
package com.evvonix.insight.offline.common;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StackNavigationEventhandlerWithColor extends StackNavigationEventHandler {
	private static final Logger LOGGER = LoggerFactory.getLogger(StackNavigationEventhandlerWithColor.class);

	public StackNavigationEventhandlerWithColor(HashMap<Object, Object> childControllerMap) {

		super(childControllerMap);
	}

	/**
	 * Looks up the controller registered for the event target and places its view behind all other views. The action is not
	 * delegated to the controller.
	 */

	@Override
	public void handleEvent(EventType eventType, IEvent event) {

		LOGGER.debug("handleEvent::called");

		// Uses the same lookup as the parent, so the same cast requirements apply and an unknown
		// target does nothing.
		BaseChildPaneController targetController = (BaseChildPaneController) childControllerMap.get(((StackTabNavigationEvent) event).getTarget());

		if (targetController != null) {

			/* Set the view to be behind all other views */
			targetController.getView().toBack();

			LOGGER.debug("handleEvent::event delegation step");

			LOGGER.debug("handleEvent::ended");

		}

	}
}
