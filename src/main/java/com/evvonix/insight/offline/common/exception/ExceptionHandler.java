/*
 * Reports a failure in two ways: it prints the throwable to standard error and the log, then asks
 * the application's shared alert box from ApplicationContext to show an error dialog. The
 * one-argument handle is for general failures, and the two-argument form is for XML generation
 * with a schema-validation message. In both, any exception thrown while showing the alert is
 * caught here, so that step never escapes the handler.
 */
package com.evvonix.insight.offline.common.exception;

import com.evvonix.insight.offline.common.ApplicationContext;
import com.evvonix.insight.offline.ui.CustomAlertBox;
import com.evvonix.insight.offline.ui.CustomAlertType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This ExceptionHandler logs the given exception to the log file and
 * shows an error alert to the User.
 * 
 */
public class ExceptionHandler {

	/** The LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(ExceptionHandler.class);

	/**
	 * This method process the exception also Displays error message.
	 * 
	 * @param cause
	 *            the cause
	 */
	public static void handle(Throwable cause) {
		cause.printStackTrace();
		// The buffer starts with the throwable's class and gains one "at" line per stack frame, so
		// the log entry reads like a printed stack trace.
		StringBuffer errorMsgList = new StringBuffer("Caused By:"
				+ cause.getClass());
		
		StackTraceElement causeList[] = cause.getStackTrace();

		for (StackTraceElement causes : causeList) {
			errorMsgList.append("\n \t at ").append(causes);
		}

		LOGGER.error(errorMsgList.toString());
		// Logs the message with the throwable's own cause attached, so the cause chain is logged;
		// the next line logs the full throwable as well.
		LOGGER.error(cause.getMessage(), cause.getCause());
		LOGGER.error("System Failure", cause);
		CustomAlertBox alertBox = ApplicationContext.getAlertBox();
		try {
			// The general dialog uses the error icon with the WARNING alert type.
			alertBox.showAlert("/images/icon-error.png", "Error ",
					"Cannot process Information due to system\n Failure.",CustomAlertType.WARNING);
		} catch (Exception e) {
			// If the alert cannot be shown, only the original message is logged again; the user
			// sees nothing.
			e.printStackTrace();
			LOGGER.error(cause.getMessage());
		}
	}
    /**
     * This methods is used for XML generation error.
     */
	public static void handle(Throwable cause,boolean isSchemaValidated) {
		cause.printStackTrace();
		// Only the message is logged here, without the stack frames, before the information alert
		// is shown.
		LOGGER.error(cause.getMessage());
		CustomAlertBox alertBox = ApplicationContext.getAlertBox();
		try {
			
			alertBox.showAlert("/images/icon-error.png", "Generate XML file",
					"XML could not be generated. \nSchema Validation Failed.  \nCheck Errors Log",CustomAlertType.INFORMATION);
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(cause.getMessage());
		}
	}
}
