/*
 * Routes navigation events to child pane controllers kept in a map keyed by event target. The
 * matching controller's view is brought to the front and the event is passed to that controller's
 * handleAction.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ExceptionHandler;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StackNavigationEventHandler implements IEventHandler {
	private static final Logger LOGGER = LoggerFactory.getLogger(StackNavigationEventHandler.class);

	protected HashMap<Object, Object> childControllerMap;

	public StackNavigationEventHandler(HashMap<Object, Object> childControllerMap) {

		this.childControllerMap = childControllerMap;
	}

	/**
	 * Looks up the controller registered for the event target.
	 * <p>
	 * Places its view on front
	 * <p>
	 * Delegates the action to the target controller, which identifies the action to perform.
	 */

	@Override
	public void handleEvent(EventType eventType, IEvent event) {

		LOGGER.debug("handleEvent::called");

		// The event must be a StackTabNavigationEvent and the map values BaseChildPaneControllers,
		// or the casts throw. A target with no registered controller is silently ignored.
		BaseChildPaneController targetController = (BaseChildPaneController) childControllerMap.get(((StackTabNavigationEvent) event).getTarget());

		if (targetController != null) {

			/*
			 * Set the view to be in front of all other views so that event handler controller view is visible on User Interface
			 */
			targetController.getView().toFront();

			LOGGER.debug("handleEvent::event delegation step");

			try {
				/* Call view child's action handler to take action as per registered event handler */
				targetController.handleAction(eventType, (StackTabNavigationEvent) event);
			} catch (Throwable e) {
				ExceptionHandler.handle(e);
			}

			LOGGER.debug("handleEvent::ended");

		}

	}
}
