/*
 * Wraps an infrastructure failure, such as an alert that cannot be shown or a failed deep copy.
 */
package com.evvonix.insight.offline.common.exception;

public class SystemException extends BaseApplicationException {

	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}
}
