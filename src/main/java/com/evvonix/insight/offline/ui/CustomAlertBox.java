/*
 * Shows a modal, undecorated alert window loaded from an FXML layout, with this object as that
 * layout's controller, and reports whether the user confirmed it. showAlert stores the message
 * data first, then loads the FXML, which calls initialize to fill the labels and set the buttons
 * from those stored fields. It then blocks in showAndWait until okAction or cancelAction closes
 * the stage, after which proceed() returns the choice. The stage field and the two drag offsets
 * are shared between showAlert, the toolbar mouse handlers and the button actions.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.exception.SystemException;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class CustomAlertBox implements Initializable {
    /**
     * Class(CustomAlertBox) is used for show alert messages with ok and cancel buttons
     */

    
    private boolean result=false;
    @FXML
    private Image iconImage;
    @FXML
    private Label titleLabel;
    @FXML
    private Label contentLabel;
    @FXML
    private Button okButton;
    @FXML
    private Button cancelButton;
    /**
     * Offset from the pointer to the stage's top-left corner, recorded on mouse press and reused
     * on every drag event.
     */
    private double xOffset;
    private double yOffset;
    @FXML
    private ToolBar alertBoxToolBar;
    @FXML
    private ImageView contentImageView;

    /**
     * Set by resetFields before the FXML load, because initialize reads them during that load.
     */
    private CustomAlertType alertType;
    private String imageUrl, content,title;

    private Stage stage;

	public CustomAlertBox() {
	
	}
	
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setButtonState(alertType);
        titleLabel.setText(title);
        contentLabel.setText(content);
        contentLabel.setWrapText(true);

        if (imageUrl != null) {
               contentImageView.setImage(new Image(imageUrl));
        }
        
    }

    /**
     * WARNING and INFORMATION hide and disable Cancel, leaving OK as the only choice. Every other
     * type keeps both buttons.
     */
    private void setButtonState(CustomAlertType alertType) {
        if (alertType.equals(CustomAlertType.WARNING)
                || alertType.equals(CustomAlertType.INFORMATION)) {

               cancelButton.setVisible(false);
               cancelButton.setDisable(true);
        }

    }

    /**
     * Blocks the caller until the alert closes. Any failure, such as a missing FXML, icon or
     * stylesheet resource, is rethrown as SystemException.
     */
    public void showAlert(String imageURL, String title, String content,
            CustomAlertType alertType) throws SystemException {
        try {
        	resetFields(content, imageURL, title, alertType);
        	
        	URL location = getClass().getResource("/com/evvonix/insight/offline/ui/CustomAlertWindow.fxml");
        	FXMLLoader fxmlLoader = new FXMLLoader(location);
        	
        	// Binds the FXML's injected fields and action handlers to this same instance, so
        	// initialize and okAction see the values set by resetFields.
        	fxmlLoader.setController(this);
        	Parent root = fxmlLoader.load();
        	
        	Scene scene = new Scene(root);
        	stage = new Stage();
	         // Places the window at one third of the screen's visual width and height. For
	         // example, 1920x1080 gives x 640 and y 360.
	         Rectangle2D primScreenBounds = Screen.getPrimary().getVisualBounds();
	         stage.setX(primScreenBounds.getWidth()/3);
	     	 stage.setY(primScreenBounds.getHeight()/3);
	     	stage.initStyle(StageStyle.UNDECORATED);
	     	stage.initModality(Modality.APPLICATION_MODAL);
	     	// Must run after load(), because alertBoxToolBar is only injected during loading.
	     	makeStageDraggable();
	     	
	 		stage.getIcons().add(new Image("images/32x32.png"));

        	String css = CustomAlertBox.class.getResource("/utility.css").toExternalForm();
            scene.getStylesheets().clear();
            scene.getStylesheets().add(css);
            stage.setScene(scene);
            stage.showAndWait();

        } catch (Exception e) {
               throw new SystemException(e.getMessage(), e);
        }

    }

    /**
     * Keeps the same point of the window under the pointer while dragging. For example, with stage
     * x 500 and a press at screen x 520, the offset is -20, so dragging to 600 moves the stage to
     * 580.
     */
    private void makeStageDraggable() {
        alertBoxToolBar.setOnMousePressed(new EventHandler<MouseEvent>() {
                public void handle(MouseEvent event) {
                    xOffset = stage.getX() - event.getScreenX();
                    yOffset = stage.getY() - event.getScreenY();
               }
        });
        alertBoxToolBar.setOnMouseDragged(new EventHandler<MouseEvent>() {
               public void handle(MouseEvent event) {
            	   stage.setX(event.getScreenX() + xOffset); 
            	   stage.setY(event.getScreenY() + yOffset);
               }
        });
    }

    /**
     * Clears result on each call, so a window closed without OK reports false.
     */
    private void resetFields(String content, String imageURL, String title, CustomAlertType alertType) {
        this.content = content;
        imageUrl = imageURL;
        this.title=title;
        this.alertType = alertType;
        result = false;

    }

    @FXML
    public void okAction() {
        result=true;
        stage.close();
    }

    @FXML
	public void cancelAction() {
		result = false;
		stage.close();
	}
    
    /**
     * Meaningful only after showAlert has returned.
     */
    public boolean proceed() {
        return result;
    }

	


}
