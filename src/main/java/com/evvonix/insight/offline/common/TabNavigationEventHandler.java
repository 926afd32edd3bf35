/*
 * Switches the visible tab to the one holding the target of a navigation event, then passes the
 * event on to the tab pane controller. setBaseTabPaneController must be called first: it stores
 * the controller and builds tabControllerMap, which maps each tab to the ids of the child nodes of
 * its content. handleEvent searches those id lists for the event's target, selects the matching
 * tab, and forwards the event, reporting any failure through
 * ExceptionHandler.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ExceptionHandler;
import com.evvonix.insight.offline.ui.ICustomPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Tab;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The TabNavigationEventHandler provides handler to navigate across tabs
 */
public class TabNavigationEventHandler implements IEventHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(TabNavigationEventHandler.class);

    /** The tab controller map. */
    private HashMap<Object, Object> tabControllerMap = new HashMap<>();

    private BaseTabPaneController baseTabPaneController;

    /**
     * Sets the base tab pane controller.
     *
     * @param baseTabPaneController
     *            the new base tab pane controller
     */
    public void setBaseTabPaneController(BaseTabPaneController baseTabPaneController) {
        this.baseTabPaneController = baseTabPaneController;
        // addTab skips tabs that are already indexed, so a second call adds only new tabs and
        // keeps earlier entries, including those from a previous controller.
        addTabs(baseTabPaneController);
    }

    /**
     * Find and return all the nodes in passed parent.
     *
     * @param root
     *            the root
     * @return the all nodes
     */
    private List<String> getAllNodes(Parent root) {
        final List<String> nodes = new ArrayList<>();
        addAllDescendents(root, nodes);

        return nodes;
    }

    /**
     * Return tab if tab exist.
     *
     * @param value
     *            the value
     * @return the object
     */
    private Object returnTabIfTabExist(Object value) {
        for (Map.Entry<Object, Object> entry : tabControllerMap.entrySet()) {
            // Values are always the List<String> stored by addTab. If an id appears in several
            // tabs, which tab matches depends on HashMap iteration order.
            if (((List<String>) entry.getValue()).contains(value)) {
                return entry.getKey();
            }
        }
        // With assertions enabled, a miss throws AssertionError; otherwise null is returned and
        // handleEvent skips tab selection.
        assert false;
        return null;
    }

    /**
     * Adds the all descendents.
     *
     * @param parent
     *            the parent
     * @param nodes
     *            the nodes
     */
    private void addAllDescendents(Parent parent, List<String> nodes) {

        if (parent instanceof ICustomPane && parent != null) {

            ICustomPane customParent = (ICustomPane) parent;

            // Only the nodes returned by getChildren are read, not their own children, and nodes
            // without an id are left out. Content that is not an ICustomPane yields an empty list.
            for (Node node : customParent.getChildren(customParent)) {
                if (node != null && node.getId() != null) {
                    nodes.add(node.getId());
                }
            }
        }
    }

    /**
     * Adds the tab.
     *
     * @param tab
     *            the tab
     */
    private void addTab(Tab tab) {
        if (!tabControllerMap.containsKey(tab)) {
            // Tab content must be a Parent or the cast throws ClassCastException. Tabs whose list
            // is empty are not stored, so their nodes can never be navigation targets.
            final List<String> nodesList = getAllNodes((Parent) tab.getContent());
            if (!nodesList.isEmpty()) {
                tabControllerMap.put(tab, nodesList);
            }
        }
    }

    /**
     * Adds the tabs.
     *
     * @param baseTabPaneController
     *            the base tab pane controller
     */
    private void addTabs(BaseTabPaneController baseTabPaneController) {

        if (baseTabPaneController != null && baseTabPaneController.getTabRoot() != null) {
            for (Tab tab : baseTabPaneController.getTabRoot().getTabs()) {
                addTab(tab);
            }
        }
    }

    @Override
    public void handleEvent(EventType eventType, IEvent event) {
        LOGGER.debug("Tab navigation !!!!!");
        LOGGER.debug("called");
        LOGGER.debug("tabControllerMap : {}", tabControllerMap);
        // The event must be a StackTabNavigationEvent. This cast sits outside the try block, so a
        // mismatch propagates to the caller.
        Tab targetTab = (Tab) returnTabIfTabExist(((StackTabNavigationEvent) event).getTarget());
        if (targetTab != null) {
            LOGGER.debug("returnTabIfTabExist()::" + targetTab);
            baseTabPaneController.getTabRoot().getSelectionModel().select(targetTab);
        }

        LOGGER.debug("" + baseTabPaneController.getClass());

        try {
            baseTabPaneController.handleAction(eventType, event);
        } catch (Throwable e) {

            // Every Throwable from handleAction is reported through ExceptionHandler.
            ExceptionHandler.handle(e);
        }
    }
}
