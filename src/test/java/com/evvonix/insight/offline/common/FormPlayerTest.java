/*
 * Drives the main window loaded from its FXML with a TestFX robot. start keeps the FXML controller
 * and subscribes a recorder to three form-player event types, so tests can see which events were
 * published. Toolbar actions that block in an alert go through answered, which starts them on the
 * FX thread, stores the alert's text in lastAlert and then clicks the given button. Files are
 * chosen by Mockito mocks of FileChooser construction or of CustomFileChooser.saveFile; these are
 * opened and closed on the FX thread because Mockito static and construction mocks act only on the
 * thread that created them. Written files are checked for content, for schema validity and for
 * descriptors left open, which openHandles reads from /proc/self/fd, a Linux path.
 */
package com.evvonix.insight.offline.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.when;

import com.evvonix.insight.offline.FinRequest.models.FinancialRequestRecords;
import com.evvonix.insight.offline.FinRequest.models.MessageHeader;
import com.evvonix.insight.offline.FinRequest.models.ReportingEntity_FinType;
import com.evvonix.insight.offline.FinRequest.models.RequestBatch;
import com.evvonix.insight.offline.common.validation.xmlvalidation.XMLValidation;
import com.evvonix.insight.offline.ui.CustomFileChooser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;
import org.testfx.util.WaitForAsyncUtils;

/**
 * The main window through its FXML and the form-player toolbar actions. File choosers cannot open
 * headless, so the chosen file is supplied by a mock created on the JavaFX thread.
 */
@ExtendWith(ApplicationExtension.class)
class FormPlayerTest {

	/**
	 * JUnit gives each test a fresh temporary directory and deletes it afterwards; every input and
	 * output file in these tests is created in it.
	 */
	@TempDir
	Path dir;

	/**
	 * The controller of the loaded FXML; tests call its toolbar actions directly rather than
	 * clicking toolbar buttons.
	 */
	private FormPlayerController player;
	/**
	 * Event types the recorder saw, in arrival order; nextAndPreviousReachSubscribedHandlers and
	 * the open test read it.
	 */
	private final List<EventType> received = new ArrayList<>();
	/**
	 * Set by answered before the alert is dismissed, so tests can check the message after the
	 * action returns.
	 */
	private String lastAlert;

	@Start
	void start(Stage stage) throws Exception {
		// The resource path is absolute, so it is resolved from the classpath root and not from
		// this class's package.
		FXMLLoader loader = new FXMLLoader(getClass().getResource("/com/evvonix/insight/submissionutil/ui/SubmissionUtilPlayer.fxml"));
		Parent root = loader.load();
		// getController returns the controller only after load has run.
		player = loader.getController();
		stage.setScene(new Scene(root));
		stage.show();
		// The recorder ignores the event object and keeps only the type.
		IEventHandler recorder = (type, event) -> received.add(type);
		for (EventType type : new EventType[] { EventType.FORM_PLAYER_OPEN, EventType.FORM_PLAYER_NAVIGATE_NEXT, EventType.FORM_PLAYER_NAVIGATE_PREVIOUS }) {
			ApplicationContext.getEventBroker().subscribe(type, recorder);
		}
	}

	private static <T> T onFx(Callable<T> action) throws Exception {
		// Runs the action on the FX thread and waits at most 10 seconds; an exception in the
		// action reaches the test as an ExecutionException from get, and a hang ends in a
		// TimeoutException.
		return WaitForAsyncUtils.asyncFx(action).get(10, TimeUnit.SECONDS);
	}

	/** Runs a toolbar action that blocks in an alert, then answers the alert with the button. */
	private <T> T answered(FxRobot robot, Callable<T> action, String button) throws Exception {
		// The future is not awaited yet, because the action stays blocked in its alert until the
		// button is clicked below.
		Future<T> result = WaitForAsyncUtils.asyncFx(action);
		// Lets the FX thread show the alert, so the lookup below finds its label.
		WaitForAsyncUtils.waitForFxEvents();
		lastAlert = robot.lookup("#contentLabel").queryAs(Label.class).getText();
		// clickOn with a string finds the button by its text, here "OK" or "Cancel".
		robot.clickOn(button);
		// Returns once the alert has closed and the action has finished, with the action's own
		// result.
		return result.get(10, TimeUnit.SECONDS);
	}

	/** How many of this process's open file descriptors point at the file. */
	private static long openHandles(File file) throws IOException {
		// toRealPath resolves links so the path matches descriptor targets, which are real
		// absolute paths; it throws if the file does not exist.
		Path path = file.toPath().toRealPath();
		// try-with-resources closes the directory listing, and the descriptor that listing holds
		// points at /proc/self/fd, not at the file.
		try (Stream<Path> descriptors = Files.list(Path.of("/proc/self/fd"))) {
			return descriptors.filter(fd -> {
				try {
					// Each entry in /proc/self/fd is a symbolic link to whatever that descriptor
					// has open.
					return Files.readSymbolicLink(fd).equals(path);
				} catch (IOException e) {
					// A descriptor can close between the listing and this read, so a read failure
					// counts as no match instead of failing the count.
					return false;
				}
			}).count();
		}
	}

	/**
	 * Fills the header, reporting entity and one record; generateXmlWritesOnlySchemaValidFiles
	 * expects this batch to pass RequestBatch.xsd, while an empty RequestBatch fails it.
	 */
	private static RequestBatch validBatch() {
		RequestBatch batch = new RequestBatch();
		MessageHeader header = new MessageHeader();
		header.setRequestId("R1");
		header.setInformationRequestType("FIN");
		header.setSchemaVersion("1.0");
		ReportingEntity_FinType entity = new ReportingEntity_FinType();
		entity.setName("Bank");
		entity.setItdrein("ITD1");
		entity.setRegistrationNo("REG1");
		header.setReportingEntity(entity);
		header.setStatementId("S1");
		header.setStatementNumber("1");
		header.setReportingPeriod("2026");
		header.setFormType("61A");
		batch.setFinRequestHeader(header);
		FinancialRequestRecords record = new FinancialRequestRecords();
		record.setRequestSerialNum(BigInteger.ONE);
		record.setReportSerialNum(BigInteger.TWO);
		batch.getFinReqRec().add(record);
		return batch;
	}

	@Test
	void mainWindowShowsToolbarAndFiveInitializedTabs(FxRobot robot) {
		TabPane tabs = robot.lookup(".tab-pane").queryAs(TabPane.class);
		// Expects exactly these five tab titles, in this order.
		assertEquals(List.of("Instructions", "Report Preparation", "Statement Upload", "Scheduler", "Download DQR"),
				tabs.getTabs().stream().map(tab -> tab.getText()).toList());
		tabs.getTabs().forEach(tab -> assertTrue(tab.getContent() != null));
		// Each id must match at least one node in the scene; the id is passed as the failure
		// message.
		for (String id : new String[] { "#instructionTabsRoot", "#reportPreparationTabRoot", "#statementUploadTabRoot",
				"#schedulerTableView", "#downloadDqrTabRoot", "#msgContainer", "#pageNoLabel" }) {
			assertTrue(robot.lookup(id).tryQuery().isPresent(), id);
		}
		// modelObject is static, so the tests below that assign it share it with this check.
		assertTrue(FormPlayerController.modelObject instanceof RequestBatch);
	}

	@Test
	void openReplacesTheModelAndAnnouncesIt(FxRobot robot) throws Exception {
		File xml = dir.resolve("batch.xml").toFile();
		// Writes the valid batch as XML so the open action has a real file to read.
		javax.xml.bind.JAXBContext.newInstance(RequestBatch.class).createMarshaller().marshal(validBatch(), xml);
		// Kept to check that opening puts a new object in place and does not fill the old one.
		Object before = FormPlayerController.modelObject;

		// While this mock is open, every FileChooser built on the FX thread returns xml from
		// showOpenDialog.
		MockedConstruction<FileChooser> chooser = onFx(() -> Mockito.mockConstruction(FileChooser.class,
				(mock, context) -> when(mock.showOpenDialog(any())).thenReturn(xml)));
		try {
			// Answering OK lets openAction complete, and it returns true.
			assertTrue(answered(robot, player::openAction, "OK"));
		} finally {
			// Closed in finally, so a failing assertion cannot leave FileChooser mocked for later
			// tests.
			onFx(() -> { chooser.close(); return null; });
		}
		assertNotSame(before, FormPlayerController.modelObject);
		assertEquals("ITD1", ((RequestBatch) FormPlayerController.modelObject).getFinRequestHeader().getReportingEntity().getItdrein());
		assertTrue(received.contains(EventType.FORM_PLAYER_OPEN));

		Object opened = FormPlayerController.modelObject;
		// The chooser mock is closed by now, so this call depends on Cancel ending openAction,
		// with false, before any file dialog is needed.
		assertFalse(answered(robot, player::openAction, "Cancel"));
		assertSame(opened, FormPlayerController.modelObject);
	}

	/**
	 * Stubs saveFile for any two strings to return target, then runs generateXMLAction and answers
	 * its alert with alertButton.
	 */
	private void generate(FxRobot robot, File target, String alertButton) throws Exception {
		MockedStatic<CustomFileChooser> chooser = onFx(() -> {
			MockedStatic<CustomFileChooser> mock = Mockito.mockStatic(CustomFileChooser.class);
			mock.when(() -> CustomFileChooser.saveFile(anyString(), anyString())).thenReturn(target);
			return mock;
		});
		try {
			// generateXMLAction returns nothing, so it is wrapped in a Callable that returns null.
			answered(robot, () -> { player.generateXMLAction(); return null; }, alertButton);
		} finally {
			onFx(() -> { chooser.close(); return null; });
		}
	}

	@Test
	void generateXmlWritesOnlySchemaValidFiles(FxRobot robot) throws Exception {
		File valid = dir.resolve("valid.xml").toFile();
		FormPlayerController.modelObject = validBatch();
		generate(robot, valid, "OK");
		assertTrue(lastAlert.contains("successfully"));
		// Generation must close the file it wrote: no descriptor of this process may still point
		// at it.
		assertEquals(0, openHandles(valid));
		// An empty error list from validateXML means the written file passes the shipped schema.
		assertTrue(new XMLValidation().validateXML("src/main/resources/schema/RequestBatch.xsd", valid.getPath()).isEmpty());

		File invalid = dir.resolve("invalid.xml").toFile();
		// An empty batch fails the schema; the test expects no file to be created and a failure
		// alert instead of the success message.
		FormPlayerController.modelObject = new RequestBatch();
		generate(robot, invalid, "OK");
		assertFalse(invalid.exists());
		assertTrue(lastAlert.contains("Schema Validation Failed"));
	}

	@Test
	void saveDraftWritesWithoutValidation(FxRobot robot) throws Exception {
		File draft = dir.resolve("form.draft").toFile();
		FormPlayerController.modelObject = new RequestBatch();
		MockedStatic<CustomFileChooser> chooser = onFx(() -> {
			MockedStatic<CustomFileChooser> mock = Mockito.mockStatic(CustomFileChooser.class);
			// Stubbed only for the exact arguments ".draft" and "XML file"; a call with other
			// arguments would get the mock's default, null.
			mock.when(() -> CustomFileChooser.saveFile(".draft", "XML file")).thenReturn(draft);
			return mock;
		});
		try {
			answered(robot, () -> { player.saveDraftAction(); return null; }, "OK");
		} finally {
			onFx(() -> { chooser.close(); return null; });
		}
		// The empty batch fails the schema but is still written as a draft, and its XML contains
		// the RequestBatch element name.
		assertTrue(Files.readString(draft.toPath()).contains("RequestBatch"));
		assertEquals(0, openHandles(draft));
	}

	@Test
	void nextAndPreviousReachSubscribedHandlers(FxRobot robot) {
		robot.clickOn("Next");
		robot.clickOn("Previous");
		// containsAll ignores order and any other recorded types, such as an earlier
		// FORM_PLAYER_OPEN.
		assertTrue(received.containsAll(List.of(EventType.FORM_PLAYER_NAVIGATE_NEXT, EventType.FORM_PLAYER_NAVIGATE_PREVIOUS)));
	}
}
