/*
 * The Statement Upload tab's details pane: the portal login (PAN, password, form type) and the
 * list of the user's uploaded statements. Search stores the login in
 * SubmissionUtilPlayerController's LoginDetails and sends SKIP_VALIDATION targeted at this pane
 * through the EventBroker; the tab's navigation handler brings the pane to the front and calls
 * handleAction, which asks the portal for the statements. A refused login is shown as an alert and
 * leaves the list empty. Clicking a transaction ID opens TransactionIDDetails.fxml in the shared
 * window with that statement as model.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.common.ApplicationContext;
import com.evvonix.insight.offline.common.BaseChildPaneController;
import com.evvonix.insight.offline.common.DynamicViewController;
import com.evvonix.insight.offline.common.EventType;
import com.evvonix.insight.offline.common.IEvent;
import com.evvonix.insight.offline.common.StackTabNavigationEvent;
import com.evvonix.insight.offline.common.exception.ExceptionHandler;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.ui.CustomAlertType;
import com.evvonix.insight.offline.ui.CustomTableView;
import com.evvonix.insight.offline.ui.ICustomPane;
import com.evvonix.insight.submissionutil.client.ServiceClient;
import com.evvonix.insight.submissionutil.model.LoginDetails;
import com.evvonix.insight.submissionutil.model.UploadedStatement;
import com.evvonix.insight.submissionutil.model.enums.FormType;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

public class StatementUploadDetailsController extends BaseChildPaneController implements Initializable {

	@FXML
	private VBox statementUploadDetails;
	@FXML
	private TextField panField;
	@FXML
	private PasswordField passwordField;
	@FXML
	private ChoiceBox<FormType> formTypeChoice;
	@FXML
	private CustomTableView<UploadedStatement> statementTable;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		formTypeChoice.getItems().addAll(FormType.FORM_61, FormType.FORM_61A, FormType.FORM_61B);
		formTypeChoice.setConverter(new StringConverter<FormType>() {
			@Override
			public String toString(FormType formType) {
				return formType == null ? "" : formType.getStrValue();
			}

			@Override
			public FormType fromString(String label) {
				return FormType.getEnumFromString(label);
			}
		});
		formTypeChoice.setValue(FormType.FORM_61);
		// A hyperlink cell selects its row, and the link's ActionEvent bubbles up to the table.
		statementTable.addEventHandler(ActionEvent.ACTION,
				event -> showDetails(statementTable.getSelectionModel().getSelectedItem()));
	}

	@Override
	protected Parent getView() {
		return statementUploadDetails;
	}

	@FXML
	public void searchAction() {
		LoginDetails loginDetails = SubmissionUtilPlayerController.getLoginDetails();
		loginDetails.setPan(panField.getText());
		loginDetails.setPassword(passwordField.getText());
		loginDetails.setFormType(formTypeChoice.getValue());
		ApplicationContext.getEventBroker().notify(EventType.SKIP_VALIDATION,
				new StackTabNavigationEvent(getView().getId()));
	}

	/**
	 * Lists the logged-in user's uploaded statements of the chosen form type.
	 */
	@Override
	protected void handleAction(EventType eventType, IEvent eventObject) {
		LoginDetails loginDetails = SubmissionUtilPlayerController.getLoginDetails();
		statementTable.getItems().clear();
		try {
			statementTable.getItems().addAll(new ServiceClient().getUploadedStatements(loginDetails.getPan(),
					loginDetails.getPassword(), loginDetails.getFormType().getStrValue()));
		} catch (IOException e) {
			ApplicationContext.getAlertBox().showAlert("/images/icon-error.png", "Uploaded Statements",
					e.getMessage(), CustomAlertType.WARNING);
		}
	}

	private void showDetails(UploadedStatement statement) {
		try {
			FXMLLoader fxmlLoader = new FXMLLoader(
					getClass().getResource("/com/evvonix/insight/submissionutil/ui/TransactionIDDetails.fxml"));
			Parent root = fxmlLoader.load();
			ApplicationContext.getWindow("Generic & Submission Utility").show((ICustomPane) root, statement,
					(DynamicViewController) fxmlLoader.getController());
		} catch (IOException | ObjectGeneratorException e) {
			ExceptionHandler.handle(e);
		}
	}
}
