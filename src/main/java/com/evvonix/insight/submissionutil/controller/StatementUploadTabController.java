/*
 * Sets up the statement upload tab inside the stack-pane navigation of BaseStackPaneController. At
 * initialization it subscribes the inherited navigation handler to skip-validation events and
 * registers the nested details controller as a child stack controller.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.common.ApplicationContext;
import com.evvonix.insight.offline.common.BaseStackPaneController;
import com.evvonix.insight.offline.common.EventBroker;
import com.evvonix.insight.offline.common.EventType;
import com.evvonix.insight.offline.ui.CustomStackPane;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;

public class StatementUploadTabController extends BaseStackPaneController implements Initializable {

	@FXML
	private CustomStackPane statementUploadTabRoot;
	@FXML
	private StatementUploadDetailsController statementUploadDetailsController;
	private EventBroker eventBroker;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		eventBroker = ApplicationContext.getEventBroker();
		eventBroker.subscribe(EventType.SKIP_VALIDATION,
				stackNavigationEventHandler);
		// The entry is keyed by the details view's id, so that view needs an fx:id. FXMLLoader has
		// already injected the nested controller before initialize runs.
		childStackControllerMap.put(statementUploadDetailsController.getView()
				.getId(), statementUploadDetailsController);
	}

	@Override
	protected void validate() {
	}

	@Override
	protected ObservableList<Node> getNodeList() {
		return null;
	}

}
