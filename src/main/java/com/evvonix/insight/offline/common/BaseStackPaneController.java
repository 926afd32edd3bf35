/*
 * Base for stack-pane controllers. A static registry maps names to controller instances across the
 * application. Each instance has its own child-controller map, handed to both navigation handlers
 * when they are built. getNode finds a form control by its target id in the node list the subclass
 * supplies.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.validation.ui.ValidationHandler;
import com.evvonix.insight.offline.common.validation.ui.rulebased.RuleBasedValidationHandler;
import com.evvonix.insight.offline.ui.ICustomControl;

import java.util.HashMap;

import javafx.collections.ObservableList;
import javafx.scene.Node;

public abstract class BaseStackPaneController {

	protected static HashMap<String, BaseStackPaneController> controllerInstanceMap = new HashMap<String, BaseStackPaneController>();

	protected HashMap<Object, Object> childStackControllerMap = new HashMap<Object, Object>();
	/**
	 * Field initializers run in declaration order, so the map exists before it is passed to both
	 * handlers, which receive the same instance.
	 */
	protected StackNavigationEventHandler stackNavigationEventHandler = new StackNavigationEventHandler(
			childStackControllerMap);

	protected StackNavigationEventhandlerWithColor stackNavigationEventHandlerwithColor = new StackNavigationEventhandlerWithColor(
			childStackControllerMap);
	
	protected ValidationHandler validationHandler = new ValidationHandler();

	protected RuleBasedValidationHandler ruleBasedValidationHandler = new RuleBasedValidationHandler();

	protected abstract void validate();

	public static HashMap<String, BaseStackPaneController> getStackPaneControllers() {

		return controllerInstanceMap;

	}

	protected abstract ObservableList<Node> getNodeList();

	public Node getNode(String targetID) {
		ObservableList<Node> nodeList = getNodeList();
		return getNodeFromNodeListBasedonTarget(targetID, nodeList);
	}

	private Node getNodeFromNodeListBasedonTarget(String targetID, ObservableList<Node> nodeList) {

		for (Node node : nodeList) {
			// Every node in the list must implement ICustomControl, or the cast throws
			// ClassCastException. The first node whose target equals targetID is returned, or null
			// if none matches.
			ICustomControl icust = (ICustomControl) node;
			if (icust.getTarget().equals(targetID)) {
				return node;
			}
		}

		return null;
	}
}
