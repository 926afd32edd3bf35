/*
 * A reflective read or write of a model property path failed.
 */
package com.evvonix.insight.offline.common.exception;

public class ObjectGeneratorException extends BaseApplicationException {

	public ObjectGeneratorException(String message, Throwable cause) {
		super(message, cause);
	}
}
