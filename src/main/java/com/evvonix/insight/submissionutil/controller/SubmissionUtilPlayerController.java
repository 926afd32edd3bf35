/*
 * Controller of the main window: the form-player toolbar over the five tabs. It gives the form
 * player its toolbar, page label and model schema, starts the shared model as an empty
 * RequestBatch, and subscribes the toolbar handler to the form-player events. It also holds the
 * portal user logged in through the Statement Upload tab.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.FinRequest.models.RequestBatch;
import com.evvonix.insight.offline.common.ApplicationContext;
import com.evvonix.insight.offline.common.EventBroker;
import com.evvonix.insight.offline.common.EventType;
import com.evvonix.insight.offline.common.FormPlayerController;
import com.evvonix.insight.submissionutil.model.LoginDetails;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ToolBar;

public class SubmissionUtilPlayerController extends FormPlayerController implements Initializable {

	private static final LoginDetails loginDetails = new LoginDetails();

	@FXML
	private ToolBar toolBar;

	@FXML
	private Label pageNoLabel;

	public static LoginDetails getLoginDetails() {
		return loginDetails;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		if (modelObject == null) {
			modelObject = new RequestBatch();
		}
		EventBroker eventBroker = ApplicationContext.getEventBroker();
		eventBroker.subscribe(EventType.FORM_PLAYER_OPEN, handler);
		eventBroker.subscribe(EventType.FORM_PLAYER_NAVIGATE_NEXT, handler);
		eventBroker.subscribe(EventType.FORM_PLAYER_NAVIGATE_PREVIOUS, handler);
	}

	@Override
	protected ToolBar getToolBar() {
		return toolBar;
	}

	/**
	 * The toolbar stays enabled for every form-player event.
	 */
	@Override
	protected Boolean getToolBarDisableProperty(EventType eventType) {
		return Boolean.FALSE;
	}

	@Override
	protected Label getPageNoLabel() {
		return pageNoLabel;
	}

	@Override
	protected String getModelSchema() {
		return "schema/RequestBatch.xsd";
	}
}
