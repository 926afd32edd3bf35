/*
 * Styles the nodes of a form that validation errors point to: highlight marks every error node,
 * focus moves the keyboard focus to one of them, and reset clears the marks from a whole form.
 */
package com.evvonix.insight.offline.common.validation.ui;

import javafx.collections.ObservableList;
import javafx.scene.Node;

public class NodeStyleProvider {

	static final String ERROR_STYLE = "-fx-border-color: #d9534f; -fx-border-width: 2;";

	public void highlightAllNodes(ObservableList<Node> nodes) {
		for (Node node : nodes) {
			node.setStyle(ERROR_STYLE);
		}
	}

	public void focusCurrentNode(Node node) {
		if (node != null) {
			node.setStyle(ERROR_STYLE);
			node.requestFocus();
		}
	}

	public void resetFormNodes(ObservableList<Node> nodes) {
		for (Node node : nodes) {
			node.setStyle(null);
		}
	}
}
