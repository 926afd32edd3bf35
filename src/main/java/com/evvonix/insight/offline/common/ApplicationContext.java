/*
 * Static holder for application-wide objects. The event broker, the main window and the two alert
 * boxes are each created on first request, and the same instance is returned afterwards. It also
 * holds a DQR mode flag that stays false until setDQRMode is called.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.ui.CustomAlertBox;
import com.evvonix.insight.offline.ui.CustomTextAreaAlertBox;
import com.evvonix.insight.offline.ui.CustomWindow;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ApplicationContext {

	private static final Logger LOGGER = LoggerFactory.getLogger(ApplicationContext.class);

	private static EventBroker eventBroker;

	private static CustomAlertBox customAlertStage;
	private static CustomTextAreaAlertBox customTextAreaAlertStage;
	private static CustomWindow window;
	private static boolean isDQRMode  ;

	/**
	 * Private constructor: everything is reached through the static methods.
	 */
	private ApplicationContext() {

	}

	public static EventBroker getEventBroker() {
		if(eventBroker == null){
			eventBroker = new EventBroker();
		}
		return eventBroker;
	}
	
	public static CustomWindow getWindow(String title){
		// title is used only by the first call; later calls return the existing window and ignore
		// their argument.
		if(window == null){
			window =  new CustomWindow(title);
		}
		return window;
	}
	
	public static CustomAlertBox getAlertBox(){
		if(customAlertStage == null){
			customAlertStage = new CustomAlertBox();
		}
		return customAlertStage;
	}
	
	public static CustomTextAreaAlertBox getTextAreaAlertBox(){
		if(customTextAreaAlertStage == null){
			customTextAreaAlertStage = new CustomTextAreaAlertBox();
		}
		return customTextAreaAlertStage;
	}

	public static boolean isDQRMode() {
		return isDQRMode;
	}

	public static void setDQRMode(boolean isDQRMode) {
		ApplicationContext.isDQRMode = isDQRMode;
	}

}
