/*
 * Statement Upload tab against the portal stub (stubs/portal), started here on a free port with
 * url.location pointed at it: the search, a refused login, the transaction details dialog with its
 * PDF receipt download. Other tests' main windows may also hold a statement upload pane listening
 * for the same search event, so lookups start from this tab and every queued alert is closed.
 */
package com.evvonix.insight.submissionutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;

import com.evvonix.insight.offline.ui.CustomFileChooser;
import com.evvonix.insight.offline.ui.CustomTableView;
import com.evvonix.insight.submissionutil.controller.SubmissionUtilPlayerController;
import com.evvonix.insight.submissionutil.model.UploadedStatement;
import com.evvonix.insight.submissionutil.model.enums.FormType;
import com.evvonix.insight.submissionutil.utils.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.testfx.matcher.control.LabeledMatchers;
import org.testfx.util.WaitForAsyncUtils;

/**
 * All tests share one portal process, one loaded tab and the static login state in
 * SubmissionUtilPlayerController. Each test therefore begins with its own search, which logs in
 * again instead of relying on a previous test's state.
 */
class StatementUploadTest {

	/**
	 * Child JVM running PortalStub; destroyed once after all tests.
	 */
	private static Process portal;
	private static Path config;
	/**
	 * Holds the file's bytes from before the run, or null if it did not exist; in that case the
	 * rewritten file is left behind.
	 */
	private static byte[] originalConfig;
	private static final FxRobot robot = new FxRobot();
	private static Parent tab;

	@BeforeAll
	static void startPortalAndTab() throws Exception {
		int port;
		// Port 0 lets the OS pick a free port; the socket is closed at once so the portal can bind
		// the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Launches the source file with the same JDK's java launcher, relative to the working
		// directory, so tests must run from the project root. Merging stderr means a startup error
		// becomes the line read next.
		portal = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/portal/PortalStub.java", String.valueOf(port)).redirectErrorStream(true).start();
		// Blocks until the portal's first output; PortalStub prints "listening" only after
		// server.start(), so no search can hit an unbound port. If the process dies, readLine
		// returns null and the assertion reports it.
		String line = new BufferedReader(new InputStreamReader(portal.getInputStream())).readLine();
		assertTrue(line != null && line.contains("listening"), "portal stub did not start: " + line);
		// The file CommonUtils.getUploadServiceURL reads, beside target/classes
		config = Path.of(CommonUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.resolveSibling("config_properties").resolve("config.properties");
		originalConfig = Files.exists(config) ? Files.readAllBytes(config) : null;
		Files.createDirectories(config.getParent());
		// Replaces the whole file with a single url.location entry, before the tab is created.
		Files.writeString(config, "url.location=http://localhost:" + port + "/portal\n");

		FxToolkit.registerPrimaryStage();
		// setupStage runs this on the FX thread and waits for it to finish.
		FxToolkit.setupStage(stage -> {
			try {
				tab = FXMLLoader.load(StatementUploadTest.class
						.getResource("/com/evvonix/insight/submissionutil/ui/StatementUploadTab.fxml"));
				stage.setScene(new Scene(tab, 900, 500));
				stage.show();
			} catch (IOException e) {
				// The lambda cannot throw the checked IOException from FXMLLoader.load, so it is
				// wrapped.
				throw new IllegalStateException(e);
			}
		});
	}

	@AfterAll
	static void stopPortal() throws Exception {
		portal.destroy();
		if (originalConfig != null) {
			Files.write(config, originalConfig);
		}
		FxToolkit.cleanupStages();
	}

	private void search(String pan, String password, FormType formType) {
		// interact sets the fields on the FX thread and waits, so the click below sees the new
		// values and the tab's own handler sends the request.
		robot.interact(() -> {
			robot.from(tab).lookup("#panField").queryAs(TextField.class).setText(pan);
			robot.from(tab).lookup("#passwordField").queryAs(TextField.class).setText(password);
			robot.from(tab).lookup("#formTypeChoice").queryAs(ChoiceBox.class).setValue(formType);
		});
		robot.clickOn(robot.from(tab).lookup("#searchButton").queryButton());
	}

	@SuppressWarnings("unchecked")
	private List<String> listed() {
		// lookup yields a plain Node, hence the unchecked cast; mapping to IDs keeps row order for
		// list comparisons.
		return ((CustomTableView<UploadedStatement>) robot.from(tab).lookup("#statementTable").query()).getItems().stream()
				.map(UploadedStatement::getTransactionId).collect(Collectors.toList());
	}

	/** Reads the alert's message and closes it, and any alert queued behind it. */
	private String dismissAlerts() {
		// Global lookup, because the alert is its own window; only the first alert's text is
		// returned.
		String message = robot.lookup("#contentLabel").queryAs(Label.class).getText();
		// Stops once no OK button remains; the limit of 20 keeps a reappearing alert from looping
		// forever.
		for (int i = 0; i < 20 && robot.lookup("#okButton").tryQuery().isPresent(); i++) {
			robot.clickOn("#okButton");
		}
		return message;
	}

	@Test
	void searchListsTheStatementsOfTheLoggedInUserAndFormType() {
		search("AAAPA1234A", "Secret@61", FormType.FORM_61);
		assertEquals(List.of("TXN61-0001", "TXN61-0002"), listed());
		assertEquals("AAAPA1234A", SubmissionUtilPlayerController.getLoginDetails().getPan());
		// The portal matches PAN, password and form type together, so this passes only if the
		// users file lists this login for both form types.
		search("AAAPA1234A", "Secret@61", FormType.FORM_61A);
		assertEquals(List.of("TXN61A-0003"), listed());
	}

	@Test
	void wrongPasswordIsRefusedAndListsNothing() {
		// Filling the table first proves that the refused login clears it, not that it was empty
		// already.
		search("AAAPA1234A", "Secret@61", FormType.FORM_61);
		assertEquals(2, listed().size());
		// Differs only in the first letter's case; the portal's exact equals comparison refuses
		// it.
		search("AAAPA1234A", "secret@61", FormType.FORM_61);
		assertTrue(dismissAlerts().startsWith("Login refused"));
		assertEquals(List.of(), listed());
	}

	@Test
	void transactionLinkOpensItsDetailsAndDownloadSavesTheReceipt(@TempDir Path dir) throws Exception {
		File chosen = dir.resolve("receipt.pdf").toFile();
		// Static mocks apply only to the thread that creates them, so it is made on the FX thread,
		// where the download handler calls saveFile.
		MockedStatic<CustomFileChooser> chooser = WaitForAsyncUtils.asyncFx(() -> {
			MockedStatic<CustomFileChooser> mock = Mockito.mockStatic(CustomFileChooser.class);
			mock.when(() -> CustomFileChooser.saveFile(eq(".pdf"), anyString(), anyString())).thenReturn(chosen);
			return mock;
		}).get(10, TimeUnit.SECONDS);
		try {
			search("AAAPA1234A", "Secret@61", FormType.FORM_61);
			// Matches the table hyperlink by its label, searched within this tab.
			robot.clickOn(robot.from(tab).lookup(".hyperlink").match(LabeledMatchers.hasText("TXN61-0002")).queryLabeled());
			assertEquals("TXN61-0002", robot.lookup("#transactionIdLbl").queryLabeled().getText());
			assertEquals("Correction", robot.lookup("#statementTypeText").queryAs(Text.class).getText());
			assertEquals("Report serial number repeated in the statement",
					robot.lookup("#errorDescText").queryAs(Text.class).getText());

			robot.clickOn("#downloadButton");
			// Read as US-ASCII, the charset the portal uses for PDF bodies.
			String pdf = Files.readString(chosen.toPath(), StandardCharsets.US_ASCII);
			assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Transaction ID: TXN61-0002") && pdf.endsWith("%%EOF\n"));

			// Under form type 61A the portal knows no such transaction: refused before the save dialog.
			Files.delete(chosen.toPath());
			// Changes the shared login, so the next receipt request carries FORM_61A and the
			// portal answers 404.
			SubmissionUtilPlayerController.getLoginDetails().setFormType(FormType.FORM_61A);
			robot.clickOn("#downloadButton");
			assertTrue(dismissAlerts().startsWith("Cannot process"));
			assertFalse(chosen.exists());
			robot.clickOn("#closeButton");
			// A second details dialog, opened by a repeated handler, would still show its label
			// here.
			assertTrue(robot.lookup("#transactionIdLbl").tryQuery().isEmpty(), "details opened more than once");
		} finally {
			// Closed on the FX thread that registered it; the finally block keeps the mock from
			// leaking into later tests.
			WaitForAsyncUtils.asyncFx(chooser::close).get(10, TimeUnit.SECONDS);
		}
	}
}
