/*
 * The application's second alert box, for long text, held by ApplicationContext beside
 * CustomAlertBox. Nothing in the program shows it yet, so it holds no members.
 */
package com.evvonix.insight.offline.ui;

public class CustomTextAreaAlertBox {

	public CustomTextAreaAlertBox() {
	}
}
