/*
 * Scheduler tab through the real SchedulerTab.fxml, ScheduleStatement.fxml and their controllers:
 * the robot clicks Schedule (or a row's Edit), fills the dialog shown in the shared CustomWindow
 * and confirms it or closes it with the window's X.
 */
package com.evvonix.insight.submissionutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvonix.insight.offline.ui.CustomDateTimePicker;
import com.evvonix.insight.offline.ui.CustomTableView;
import com.evvonix.insight.offline.ui.CustomTextField;
import com.evvonix.insight.offline.ui.TimeSpinner;
import com.evvonix.insight.offline.ui.UIConfiguration;
import com.evvonix.insight.submissionutil.model.Scheduler;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.testfx.framework.junit5.ApplicationTest;

class SchedulerTabTest extends ApplicationTest {

	/**
	 * The format comes from UIConfiguration and is used both to type dates and to compare the
	 * shown text, so the tests follow whatever format is configured.
	 */
	private static final DateTimeFormatter UI_DATE = DateTimeFormatter.ofPattern(UIConfiguration.getDateFormat());

	private Parent tab;
	private CustomTableView<Scheduler> table;

	@Override
	public void start(Stage stage) throws Exception {
		// Loads the real tab and its controller. The table is looked up by id once and kept for
		// the item checks.
		tab = FXMLLoader.load(getClass().getResource("/com/evvonix/insight/submissionutil/ui/SchedulerTab.fxml"));
		table = from(tab).lookup("#schedulerTableView").query();
		stage.setScene(new Scene(tab, 900, 500));
		stage.show();
	}

	/** Clicks Schedule, types file, time and date, then confirms or closes the dialog. */
	private void schedule(String file, LocalDate date, LocalTime time, boolean confirm) {
		// The tab's own Schedule button. The dialog has a second #scheduleButton, which
		// fillAndClose scopes to the dialog.
		clickOn(from(tab).lookup("#scheduleButton").queryButton());
		fillAndClose(file, date, time, confirm);
	}

	private void fillAndClose(String file, LocalDate date, LocalTime time, boolean confirm) {
		// Lookups without from() search all windows, which is how the dialog's fields are found.
		CustomTextField field = lookup("#fileNameField").query();
		clickOn(field);
		// Selecting all before writing replaces any prefilled value, as when editing a row.
		interact(field::selectAll);
		write(file, 0);
		// The time is typed over the hours, minutes and seconds in turn, as the editor's filter
		// keeps both colons.
		TimeSpinner spinner = lookup("#timeSpinner").query();
		clickOn(spinner.getEditor());
		String typed = time.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
		// start takes 0, 3 and 6, and each two-digit part of the typed time is selected and
		// overtyped. For 10:15:30 it types "10", "15" and "30", leaving the colons at 2 and 5
		// untouched.
		for (int start = 0; start < 9; start += 3) {
			int from = start;
			interact(() -> spinner.getEditor().selectRange(from, from + 2));
			write(typed.substring(from, from + 2), 0);
		}
		CustomDateTimePicker picker = lookup("#datePicker").query();
		clickOn(picker.getEditor());
		interact(picker.getEditor()::selectAll);
		write(date.format(UI_DATE), 0);
		// The confirm button is searched under the file field's parent so that it is not the tab's
		// button with the same id. Closing uses the window's #closeButton.
		Node dialog = field.getParent();
		clickOn(confirm ? from(dialog).lookup("#scheduleButton").queryButton() : lookup("#closeButton").queryButton());
		// One target window left means the dialog has gone.
		assertEquals(1, listTargetWindows().size(), "the dialog closed");
	}

	private void clickRowButton(int row, String text) {
		// The row is matched by index, then its button by text, since each row carries more than
		// one button.
		TableRow<?> tableRow = lookup(".table-row-cell").match((TableRow<?> r) -> r.getIndex() == row).query();
		clickOn(from(tableRow).lookup(".button").match((Button b) -> b.getText().equals(text)).queryButton());
	}

	private List<String> rowTexts(int row) {
		TableRow<?> tableRow = lookup(".table-row-cell").match((TableRow<?> r) -> r.getIndex() == row).query();
		// Only cells whose graphic is a Text are read, in column order. The first three give file,
		// date and time.
		return from(tableRow).lookup(".table-cell").queryAllAs(TableCell.class).stream()
				.filter(c -> c.getGraphic() instanceof Text).map(c -> ((Text) c.getGraphic()).getText())
				.collect(Collectors.toList());
	}

	private static void assertRow(Scheduler s, String file, LocalDate date, String time) {
		assertEquals(file, s.getFileName());
		// The stored date is turned into a LocalDate through its GregorianCalendar, so only the
		// day is compared.
		assertEquals(date, s.getDate().toGregorianCalendar().toZonedDateTime().toLocalDate());
		assertEquals(time, s.getTime());
	}

	@Test
	void confirmedScheduleAddsOneRowShowingTheEnteredValues() {
		schedule("statement1.xml", LocalDate.of(2024, 3, 5), LocalTime.of(10, 15, 30), true);

		assertEquals(1, table.getItems().size());
		assertRow(table.getItems().get(0), "statement1.xml", LocalDate.of(2024, 3, 5), "10:15:30");
		List<String> shown = rowTexts(0);
		// The date is shown in the configured format, and the time as entered, with seconds.
		assertEquals(List.of("statement1.xml", LocalDate.of(2024, 3, 5).format(UI_DATE), "10:15:30"), shown.subList(0, 3));
		// The cells hold their item, not only a graphic showing it.
		TableRow<?> row = lookup(".table-row-cell").match((TableRow<?> r) -> r.getIndex() == 0).query();
		assertEquals("statement1.xml", from(row).lookup(".table-cell")
				.match((TableCell<?, ?> c) -> c.getGraphic() instanceof Text).queryAs(TableCell.class).getItem());
	}

	@Test
	void emptyTextClearsTheTimeSpinnerAlsoWhenBuiltAtRuntime() {
		// Built in code rather than from FXML, and bound to the model's "time" property by
		// setTarget and setRoot.
		Scheduler model = new Scheduler();
		TimeSpinner spinner = new TimeSpinner();
		spinner.setTarget("time");
		spinner.setRoot(model);
		// Both the literal and a distinct new String() are tried, so clearing cannot depend on the
		// empty string being the same object.
		for (String empty : List.of("", new String())) {
			interact(() -> spinner.setData("10:15:30"));
			assertEquals("10:15:30", model.getTime());
			interact(() -> spinner.setData(empty));
			// After empty text, both the spinner's value and its data are null.
			assertEquals(null, spinner.getValue());
			assertEquals(null, spinner.getData());
		}
	}

	@Test
	void closingTheDialogAddsNothingAlsoAfterAConfirmedSchedule() {
		// Closing with X before any schedule leaves the table empty.
		schedule("dropped.xml", LocalDate.of(2024, 1, 2), LocalTime.of(9, 0, 1), false);
		assertEquals(0, table.getItems().size());

		schedule("kept.xml", LocalDate.of(2024, 1, 3), LocalTime.of(9, 0, 2), true);
		// Closing after a confirmed schedule still adds nothing, so the dialog keeps no leftover
		// confirmed state.
		schedule("dropped-too.xml", LocalDate.of(2024, 1, 4), LocalTime.of(9, 0, 3), false);

		assertEquals(1, table.getItems().size());
		assertEquals("kept.xml", table.getItems().get(0).getFileName());
	}

	@Test
	void editChangesOnlyItsRowAndDeleteRemovesOnlyItsRow() {
		// LocalTime.of(8, 30) has zero seconds, which is why the stored time reads "08:30:00".
		schedule("first.xml", LocalDate.of(2024, 6, 1), LocalTime.of(8, 30), true);
		schedule("second.xml", LocalDate.of(2024, 6, 2), LocalTime.of(9, 45, 6), true);
		Scheduler first = table.getItems().get(0);

		// The dialog opens on the row's values: the date in the configured format, the time as stored.
		clickRowButton(0, "Edit");
		assertEquals("first.xml", lookup("#fileNameField").queryTextInputControl().getText());
		assertEquals(LocalDate.of(2024, 6, 1).format(UI_DATE),
				lookup("#datePicker").queryAs(CustomDateTimePicker.class).getEditor().getText());
		assertEquals("08:30:00", lookup("#timeSpinner").queryAs(TimeSpinner.class).getEditor().getText());
		// Closing an edit dialog leaves the row's model unchanged, even though new values were
		// typed into it.
		fillAndClose("not-kept.xml", LocalDate.of(2025, 1, 1), LocalTime.of(1, 1, 1), false);
		assertRow(first, "first.xml", LocalDate.of(2024, 6, 1), "08:30:00");

		clickRowButton(0, "Edit");
		fillAndClose("first-edited.xml", LocalDate.of(2024, 7, 9), LocalTime.of(11, 5, 7), true);
		assertEquals(2, table.getItems().size());
		// The edit changes the existing Scheduler in place rather than replacing it, and the row's
		// cells show the new file name.
		assertSame(first, table.getItems().get(0));
		assertRow(first, "first-edited.xml", LocalDate.of(2024, 7, 9), "11:05:07");
		assertTrue(rowTexts(0).contains("first-edited.xml"), rowTexts(0).toString());
		assertRow(table.getItems().get(1), "second.xml", LocalDate.of(2024, 6, 2), "09:45:06");

		// Deleting row 1 removes only the second entry, and the edited first row stays the same
		// object.
		clickRowButton(1, "Delete");
		assertEquals(1, table.getItems().size());
		assertSame(first, table.getItems().get(0));
	}
}
