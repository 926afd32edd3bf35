/*
 * A container whose children are searched for bound controls. Implementers are Nodes.
 */
package com.evvonix.insight.offline.ui;

import javafx.collections.ObservableList;
import javafx.scene.Node;

public interface ICustomPane {

	ObservableList<Node> getChildren(ICustomPane pane);
}
