/*
 * Button layout of a CustomAlertBox: CONFIRMATION has OK and Cancel, WARNING and INFORMATION OK
 * only.
 */
package com.evvonix.insight.offline.ui;

public enum CustomAlertType {
	CONFIRMATION, WARNING, INFORMATION
}
