/*
 * Shows one transaction's details in a dialog and lets the user download its PDF receipt.
 * handleAction binds the model to the dialog's nodes, then copies the error code and statement
 * type descriptions into wrapping Text fields. downloadAction delegates to the inner DownloadPDF
 * handler. That handler reads the transaction id from the bound label and the login details held
 * statically by SubmissionUtilPlayerController.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.common.DynamicViewController;
import com.evvonix.insight.offline.common.NodeExtractorBinder;
import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.eventhandler.BaseActionHandler;
import com.evvonix.insight.offline.common.exception.ExceptionHandler;
import com.evvonix.insight.offline.ui.CustomLabel;
import com.evvonix.insight.offline.ui.CustomWindow;
import com.evvonix.insight.offline.ui.ICustomPane;
import com.evvonix.insight.submissionutil.client.ServiceClient;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class TransactionIDDetailsController implements Initializable, DynamicViewController {
	@FXML
	private CustomLabel transactionIdLbl;
	@FXML
	private Text errorDescText;
	@FXML
	private Text statementTypeText;
	private NodeExtractorBinder extractorBinder = new NodeExtractorBinder();
	private DownloadPDF downloadPDF;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		downloadPDF = new DownloadPDF();
	}

	@FXML
	public void downloadAction() {
		downloadPDF.executeAction();
	}

	/**
	 * This is an inner class, not a static one, so it reads the enclosing controller's
	 * transactionIdLbl at the moment of the click.
	 */
	private class DownloadPDF extends BaseActionHandler {

		@Override
		public void executeAction() {

			ServiceClient client = new ServiceClient();
			try {
				client.getPdfReceipt(
						SubmissionUtilPlayerController.getLoginDetails().getPan(),
						SubmissionUtilPlayerController.getLoginDetails().getPassword(),
						transactionIdLbl.getText(),
						SubmissionUtilPlayerController.getLoginDetails().getFormType()
								.getStrValue());
			} catch (IOException e) {
				e.printStackTrace();
				// Failures are printed and also passed to ExceptionHandler; nothing is reported
				// back to the caller.
				ExceptionHandler.handle(e);
			}
		}
	}

	@Override
	public void handleAction(ICustomPane root, Object model, Stage stage,
			CustomWindow.CustomWindowMode mode) {
		final ObservableList<Node> nodeList = FXCollections
				.observableArrayList();
		this.extractorBinder.populateNodeList(root, nodeList);
		this.extractorBinder.setRootToNodeList(nodeList, model, true);
		// Walks the model by property path; the cast below expects a String or null.
		Object errorCode = ObjectGenerator.getObjectFromPath(model,
				"errorCode.description");
		this.errorDescText.setText((String) errorCode);
		// Text wraps at 400 pixels, so long descriptions break onto several lines instead of
		// running as one line.
		this.errorDescText.setWrappingWidth(400);
		Object statementType = ObjectGenerator.getObjectFromPath(model,
				"statementType.description");
		this.statementTypeText.setText((String) statementType);
		this.statementTypeText.setWrappingWidth(400);
	}
}
