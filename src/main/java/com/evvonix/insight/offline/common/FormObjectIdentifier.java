/*
 * Implemented by the row models of child lists, so validation errors can be kept per row.
 */
package com.evvonix.insight.offline.common;

public interface FormObjectIdentifier {

	int getSequenceNumber();
}
