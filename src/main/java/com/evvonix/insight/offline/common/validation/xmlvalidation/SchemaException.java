/*
 * One problem found while checking an XML file against its schema (a warning, an error or a fatal
 * error); the parse exception it wraps gives the line and column.
 */
package com.evvonix.insight.offline.common.validation.xmlvalidation;

public class SchemaException extends Exception {

	public SchemaException(String message, Throwable cause) {
		super(message, cause);
	}
}
