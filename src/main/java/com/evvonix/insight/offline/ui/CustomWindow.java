/*
 * Undecorated, application-modal popup that hosts an ICustomPane. It loads its frame from
 * CustomWindow.fxml with itself as controller, so the loader injects the toolbar, title label and
 * content pane fields. The given pane is added to the content pane, and the DynamicViewController
 * receives the pane, model, new stage and mode before the stage is shown. showWindow blocks in
 * showAndWait until the window closes; the toolbar is the drag handle and hosts the minimize,
 * maximize and close actions.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.DynamicViewController;
import com.evvonix.insight.offline.common.NodeExtractorBinder;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class CustomWindow {

	@FXML
	private ToolBar alertBoxToolBar;

	/**
	 * Offset from the mouse press to the stage's top-left corner, recorded on press and reused on
	 * every drag.
	 */
	private double xOffset;

	private double yOffset;

	private Stage stage;

	/**
	 * Shown in the title label when showWindow runs; getTitle and setTitle work on the label, not
	 * on this field.
	 */
	private String title;

	@FXML
	private CustomAnchorPane viewContent;

	private boolean proceed = false;

	@FXML
	private Label popWindowTitle;

	/**
	 * CustomWindow constructor
	 * 
	 * @param title
	 *            the window title
	 */
	public CustomWindow(String title) {
		this.title = title;
	}

	public boolean isProceed() {
		return proceed;
	}

	public void setProceed(boolean proceed) {
		this.proceed = proceed;
	}

	public enum CustomWindowMode {
		ADD, VIEW, UPDATE
	};

	private NodeExtractorBinder extractorBinder = new NodeExtractorBinder();

	/**
	 * Shows the custom window in view mode
	 * 
	 * @param content
	 *            the pane to show in the window
	 * @param model
	 *            the model for the content
	 * @param controller
	 *            the controller handling the content
	 * @throws ObjectGeneratorException
	 *             when property generation issues occur
	 * @throws IOException
	 *             when the window layout cannot be loaded
	 */
	public void show(ICustomPane content, Object model, DynamicViewController controller)
			throws ObjectGeneratorException, IOException {
		// Defaults to VIEW mode.
		showWindow(content, model, controller, CustomWindowMode.VIEW);
	}

	public void show(ICustomPane content, Object model, DynamicViewController controller, CustomWindowMode mode)
			throws ObjectGeneratorException, IOException {
		showWindow(content, model, controller, mode);
	}

	private void showWindow(ICustomPane content, Object model, DynamicViewController controller, CustomWindowMode mode)
			throws IOException, ObjectGeneratorException {
		// Each window starts unconfirmed; only its own content's confirmation sets proceed.
		proceed = false;
		URL location = getClass().getResource("/com/evvonix/insight/offline/ui/CustomWindow.fxml");
		FXMLLoader fxmlLoader = new FXMLLoader(location);
		// The controller must be set before load so this instance's @FXML fields are filled;
		// viewContent and popWindowTitle stay null until load returns.
		fxmlLoader.setController(this);
		Parent root = fxmlLoader.<Parent>load();
		Scene scene = new Scene(root);
		// The pane is cast to Node, so every ICustomPane passed in must also be a Node.
		viewContent.getChildren().add((Node) content);
		stage = new Stage();

		// The controller gets the stage before it is styled or shown; initStyle and initModality
		// follow, and JavaFX accepts them only before a stage is first shown.
		controller.handleAction(content, model, stage, mode);
		stage.centerOnScreen();
		stage.initStyle(StageStyle.UNDECORATED);
		stage.initModality(Modality.APPLICATION_MODAL);
		makeStageDraggable();
		stage.getIcons().add(new Image("images/32x32.png"));
		// Resolved as an absolute classpath resource through CustomAlertBox; existing stylesheets
		// are cleared so this is the only one on the scene.
		String css = CustomAlertBox.class.getResource("/utility.css").toExternalForm();
		scene.getStylesheets().clear();
		scene.getStylesheets().add(css);
		stage.setScene(scene);
		popWindowTitle.setText(title);
		// Blocks until the stage is closed, so show returns only after the window is dismissed.
		stage.showAndWait();

	}

	/**
	 * Example: a stage at x=100 and a press at screen x=150 give an xOffset of -50; dragging to
	 * screen x=300 moves the stage to 250, keeping the grab point under the cursor.
	 */
	private void makeStageDraggable() {
		alertBoxToolBar.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				xOffset = stage.getX() - event.getScreenX();
				yOffset = stage.getY() - event.getScreenY();
			}
		});

		alertBoxToolBar.setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				stage.setX(event.getScreenX() + xOffset);
				stage.setY(event.getScreenY() + yOffset);
			}
		});
	}

	/**
	 * This method minimizes or restores the window
	 */
	@FXML
	public void minimizeAction() {

		// Reads the window from the toolbar's scene rather than the stage field; both refer to the
		// stage built in showWindow.
		Stage stage = (Stage) alertBoxToolBar.getScene().getWindow();
		if (stage.isIconified()) {
			stage.setIconified(false);
		} else {
			stage.setIconified(true);
		}

	}

	/**
	 * This method maximizes the window to the screen's visual bounds or restores it
	 */
	@FXML
	public void maximizeAction() {
		Stage stage = (Stage) alertBoxToolBar.getScene().getWindow();

		if (stage.isMaximized()) {
			stage.setMaximized(false);
		} else {
			// Position and size are first set to the primary screen's visual bounds, which leave
			// out areas such as the task bar, and then the stage is flagged maximized.
			Screen screen = Screen.getPrimary();
			Rectangle2D bounds = screen.getVisualBounds();

			stage.setX(bounds.getMinX());
			stage.setY(bounds.getMinY());
			stage.setWidth(bounds.getWidth());
			stage.setHeight(bounds.getHeight());
			stage.setMaximized(true);
		}

	}

	/**
	 * This method closes the window
	 */
	@FXML
	public void closeAction() {
		// Uses the stage field, so this works only after showWindow has created it.
		stage.close();

	}

	/**
	 * @return the popWindowTitle
	 */
	public Label getpopWindowTitle() {
		return popWindowTitle;
	}

	/**
	 * @param title
	 *            the popWindowTitle to set
	 */
	public void setpopWindowTitle(Label title) {
		this.popWindowTitle = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		// Reads the label, so it reflects setTitle calls, and it needs the FXML to have been
		// loaded first.
		return popWindowTitle.getText();
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.popWindowTitle.setText(title);
	}

}
