/*
 * Common, unchecked base of the application's exceptions; the navigation handlers pass these on
 * to ExceptionHandler.
 */
package com.evvonix.insight.offline.common.exception;

public class BaseApplicationException extends RuntimeException {

	public BaseApplicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
