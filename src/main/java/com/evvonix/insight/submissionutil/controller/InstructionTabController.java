/*
 * Controller for an instruction tab that fits the BaseStackPaneController lifecycle. FXML
 * injection supplies its root pane and a nested controller, and its own hooks hold no logic.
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

public class InstructionTabController extends BaseStackPaneController implements Initializable {

	@FXML
	private CustomStackPane instructionTabsRoot;
	/**
	 * FXMLLoader sets this through its nested-controller rule, which takes an fx:include's fx:id
	 * and adds the suffix Controller.
	 */
	@FXML
	private InstructionController instructionController;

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
