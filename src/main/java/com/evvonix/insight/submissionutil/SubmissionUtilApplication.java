/*
 * Starts the Generic & Submission Utility: loads the main window with its toolbar and tabs, puts
 * the application's stylesheet and icon on it, and shows it.
 */
package com.evvonix.insight.submissionutil;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class SubmissionUtilApplication extends Application {

	@Override
	public void start(Stage primaryStage) throws Exception {
		Parent root = FXMLLoader.load(getClass().getResource("/com/evvonix/insight/submissionutil/ui/SubmissionUtilPlayer.fxml"));
		Scene scene = new Scene(root);
		scene.getStylesheets().add(getClass().getResource("/utility.css").toExternalForm());
		primaryStage.getIcons().add(new Image("images/32x32.png"));
		primaryStage.setTitle("Generic & Submission Utility");
		primaryStage.setScene(scene);
		primaryStage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
