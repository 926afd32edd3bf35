/*
 * Drives CustomAlertBox through TestFX. The alert is shown on the FX thread via asyncFx, and
 * waitForFxEvents lets it appear on screen. The robot then clicks a button found by its text, and
 * the future yields what proceed() returned. One box is reused for two answers in a row, and a
 * warning is checked to hide Cancel.
 */
package com.evvonix.insight.offline.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.util.WaitForAsyncUtils;

@ExtendWith(ApplicationExtension.class)
class FrameworkAlertBoxTest {

	/**
	 * proceed() is read in the same FX task right after showAlert. The assertions rely on that
	 * value reflecting the button the robot clicked, and get waits at most ten seconds for it.
	 */
	private boolean answer(FxRobot robot, CustomAlertBox box, CustomAlertType type, String button) throws Exception {
		Future<Boolean> shown = WaitForAsyncUtils.asyncFx(() -> {
			box.showAlert("/images/icon-check.png", "Title", "Content", type);
			return box.proceed();
		});
		WaitForAsyncUtils.waitForFxEvents();
		robot.clickOn(button);
		return shown.get(10, TimeUnit.SECONDS);
	}

	@Test
	void confirmationReturnsTheUsersChoice(FxRobot robot) throws Exception {
		CustomAlertBox box = new CustomAlertBox();
		// Reusing the box checks that a second showing reports the new choice and not the earlier
		// one.
		assertEquals(true, answer(robot, box, CustomAlertType.CONFIRMATION, "OK"));
		assertEquals(false, answer(robot, box, CustomAlertType.CONFIRMATION, "Cancel"));
	}

	@Test
	void warningOffersOkOnly(FxRobot robot) throws Exception {
		CustomAlertBox box = new CustomAlertBox();
		Future<Boolean> shown = WaitForAsyncUtils.asyncFx(() -> {
			box.showAlert("/images/icon-error.png", "Title", "Content", CustomAlertType.WARNING);
			return box.proceed();
		});
		WaitForAsyncUtils.waitForFxEvents();
		// The Cancel button exists for a WARNING but is not visible, and OK still yields true.
		assertFalse(robot.lookup("Cancel").queryAs(Button.class).isVisible());
		robot.clickOn("OK");
		assertEquals(true, shown.get(10, TimeUnit.SECONDS));
	}
}
