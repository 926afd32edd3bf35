/*
 * AnchorPane whose children are searched for bound controls.
 */
package com.evvonix.insight.offline.ui;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

public class CustomAnchorPane extends AnchorPane implements ICustomPane {

	@Override
	public ObservableList<Node> getChildren(ICustomPane pane) {
		return getChildren();
	}
}
