/*
 * Brings the view of the child controller registered for a navigation event's target to the front
 * of its stack, then hands the event to that controller. The map passed to the constructor is kept
 * by reference, so controllers the caller adds later are found as well.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ExceptionHandler;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * StackNavigationEventHandler class for validation modules.
 */
public class ValidationStackNavigationEventHandler implements IEventHandler {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = LoggerFactory.getLogger(StackNavigationEventHandler.class);

    /** The child controller map. */
    private HashMap<Object, Object> childControllerMap;

    /**
     * Instantiates a new validation stack navigation event handler.
     *
     * @param childControllerMap
     *            the child controller map
     */
    public ValidationStackNavigationEventHandler(HashMap<Object, Object> childControllerMap) {
        this.childControllerMap = childControllerMap;
    }

    @Override
    public void handleEvent(EventType eventType, IEvent event) {
        LOGGER.debug("handleEvent::called");
        // A target with no entry gives null here, and the next line then throws
        // NullPointerException outside the try block.
        final BaseChildPaneController targetController = (BaseChildPaneController) childControllerMap
                .get(((StackTabNavigationEvent) event).getTarget());

        LOGGER.debug("handleEvent::stack navigation to " + targetController.getView().getId());

        targetController.getView().toFront();
        LOGGER.debug("handleEvent::event delegation step");

        try {

            targetController.handleAction(eventType, (StackTabNavigationEvent) event);

        } catch (Throwable e) {
            // Every Throwable from handleAction is reported through ExceptionHandler.
            ExceptionHandler.handle(e);
        }
        LOGGER.debug("handleEvent::ended");
    }
}
