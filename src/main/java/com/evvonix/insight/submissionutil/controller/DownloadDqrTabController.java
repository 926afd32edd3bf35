/*
 * Controller for a tab that fits the BaseStackPaneController lifecycle. FXMLLoader injects its
 * root pane, and its initialize, validate and getNodeList overrides add no work of their own.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.common.BaseStackPaneController;
import com.evvonix.insight.offline.ui.CustomStackPane;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;

public class DownloadDqrTabController extends BaseStackPaneController implements Initializable {
	/**
	 * FXMLLoader fills this from the element whose fx:id matches the field name.
	 */
	@FXML
	private CustomStackPane downloadDqrTabRoot;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}

	@Override
	protected void validate() {
	}

	@Override
	protected ObservableList<Node> getNodeList() {
		return null;
	}
}
