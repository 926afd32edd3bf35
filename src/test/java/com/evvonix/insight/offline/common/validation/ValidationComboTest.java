/*
 * CustomComboBox with the options UIConfiguration loads, ComboBoxValidator on its code, the
 * first commit's StatementTypeListener driving combos bound to a report model, a radio group bound
 * the same way, option lookups through references, and the date conversions behind the controls.
 */
package com.evvonix.insight.offline.common.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvonix.insight.offline.common.StatementTypeListener;
import com.evvonix.insight.offline.common.validation.ui.ComboBoxValidator;
import com.evvonix.insight.offline.common.validation.ui.ValidatorInteface;
import com.evvonix.insight.offline.ui.CustomComboBox;
import com.evvonix.insight.offline.ui.CustomTextField;
import com.evvonix.insight.offline.ui.CustomToggleGroupNode;
import com.evvonix.insight.offline.ui.DateConverter;
import com.evvonix.insight.offline.ui.KeyValuePair;
import com.evvonix.insight.offline.ui.MapOperations;
import com.evvonix.insight.offline.ui.UIConfiguration;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.testfx.framework.junit5.ApplicationExtension;

@ExtendWith(ApplicationExtension.class)
class ValidationComboTest {

	/**
	 * The bean the controls write to; each control finds its property by the target name through
	 * the matching getter and setter.
	 */
	public static class Model {
		private String formType;
		private String reportStatementType;
		private String correctionReason;
		private String originalStatementId;

		public String getFormType() { return formType; }
		public void setFormType(String formType) { this.formType = formType; }
		public String getReportStatementType() { return reportStatementType; }
		public void setReportStatementType(String value) { this.reportStatementType = value; }
		public String getCorrectionReason() { return correctionReason; }
		public void setCorrectionReason(String value) { this.correctionReason = value; }
		public String getOriginalStatementId() { return originalStatementId; }
		public void setOriginalStatementId(String value) { this.originalStatementId = value; }
	}

	/**
	 * The combo's options are picked by its target; formType's options come from the loaded
	 * configuration.
	 */
	private static CustomComboBox combo(String target, Object root) {
		CustomComboBox combo = new CustomComboBox();
		combo.setTarget(target);
		combo.setRoot(root);
		return combo;
	}

	@Test
	void comboShowsConfiguredOptionsBindsTheCodeAndIsChecked() {
		Model model = new Model();
		CustomComboBox formType = combo("formType", model);
		// Expects the "-1" placeholder first, then the three form codes.
		assertEquals(List.of("-1", "61", "61A", "61B"),
				formType.getItems().stream().map(KeyValuePair::getKey).collect(Collectors.toList()));
		// toString shows the description, here of index 2, code 61A.
		assertEquals("Form 61A", formType.getItems().get(2).toString());

		// Selecting in the control writes the selected key into the model.
		formType.getSelectionModel().select(2);
		assertEquals("61A", model.getFormType());
		assertEquals("61A", formType.getData());

		// setData selects from the model's side and writes nothing back
		formType.setData("61B");
		assertEquals(3, formType.getSelectionModel().getSelectedIndex());
		assertEquals("61A", model.getFormType());
		// A code that is not among the options leaves nothing selected, so getData gives null.
		formType.setData("99");
		assertEquals(null, formType.getData());

		// The error collection is static; clearing it means the count below sees only this test's
		// errors.
		ValidatorInteface.getValidationErrorsCollection().clear();
		ComboBoxValidator validator = new ComboBoxValidator();
		// A code among the options passes; "99" fails and adds one error filed under the target
		// formType.
		assertTrue(validator.validate("formType", "61B", formType));
		assertFalse(validator.validate("formType", "99", formType));
		assertEquals(1, ValidatorInteface.getValidationErrorsCollection().size());
		assertEquals("formType", ValidatorInteface.getValidationErrorsCollection().get(0).getTargetID());
	}

	@Test
	void statementTypeNBLocksTheDependentControls() throws Exception {
		Properties options = new Properties();
		// Each option is a code and a description joined by ^, numbered per target; -1 is the
		// placeholder.
		options.setProperty("reportStatementType.0", "-1^Select");
		options.setProperty("reportStatementType.1", "NB^New");
		options.setProperty("reportStatementType.2", "CB^Correction");
		options.setProperty("correctionReason.0", "-1^Select");
		options.setProperty("correctionReason.1", "N^None");
		options.setProperty("correctionReason.2", "C^Corrected");
		// Puts the options into the shared map that MapOperations reads, so the combos built below
		// for these targets list them.
		new MapOperations(options).setPropertyDataInMap(options.stringPropertyNames());

		Model model = new Model();
		CustomComboBox type = combo("reportStatementType", model);
		CustomComboBox reason = combo("correctionReason", model);
		CustomTextField originalId = new CustomTextField();
		originalId.setTarget("originalStatementId");
		originalId.setRoot(model);
		// Added after the controls are bound, so a type change can set and lock the other two.
		type.valueProperty().addListener(new StatementTypeListener(type, reason, originalId));

		// NB puts N in the reason and "0" in the original statement ID, disables both controls and
		// writes both values into the model.
		type.setData("NB");
		assertEquals("NB", type.getData());
		assertEquals("N", reason.getData());
		assertEquals("0", originalId.getData());
		assertTrue(reason.isDisabled() && originalId.isDisabled());
		assertEquals("N", model.getCorrectionReason());
		assertEquals("0", model.getOriginalStatementId());

		// Index 2 is CB; choosing it re-enables the reason and original ID controls.
		type.getSelectionModel().select(2);
		assertFalse(reason.isDisabled() || originalId.isDisabled());
		assertEquals("CB", model.getReportStatementType());
	}

	@Test
	void radioPickIsWrittenAlsoWhenTheModelHeldNoValue() {
		Model model = new Model();
		// Each button's id is a form code; the node reports the selected button's id as its data.
		ToggleGroup group = new ToggleGroup();
		for (String id : List.of("61", "61A")) {
			RadioButton button = new RadioButton(id);
			button.setId(id);
			button.setToggleGroup(group);
		}
		CustomToggleGroupNode node = new CustomToggleGroupNode();
		node.setToggleGroup(group);
		node.setTarget("formType");
		node.setRoot(model);
		// The model holds null, and the pick below is still expected to reach it.
		node.setData(model.getFormType());

		// Index 1 is the button with id 61A.
		group.selectToggle(group.getToggles().get(1));
		assertEquals("61A", model.getFormType());
		assertEquals("61A", node.getData());
	}

	@Test
	void valueLookupFollowsAReferenceWithTrailingSpaceAndAnswersEmptyForATargetWithoutOptions() throws Exception {
		// Loads the shipped option configuration so that formType has its options.
		UIConfiguration.loadConfiguration();
		Properties options = new Properties();
		// The value is the name of another target with a trailing space; the lookup is expected to
		// trim it and read formType's options.
		options.setProperty("otherFormType", "formType ");
		new MapOperations(options).setPropertyDataInMap(options.stringPropertyNames());
		assertEquals("Form 61A", MapOperations.getValue("otherFormType", "61A"));
		// A target with no options gives an empty string, not null.
		assertEquals("", MapOperations.getValue("noOptionsTarget", "61"));
	}

	@Test
	void dateConversionsKeepWholeMinutesAndTheTimeOfADate() {
		DateConverter converter = new DateConverter();
		// No seconds are given, yet the expected text still shows :00, with no fraction and no
		// zone.
		LocalDateTime wholeMinute = LocalDateTime.of(2024, 3, 5, 10, 15);
		assertEquals("2024-03-05T10:15:00",
				converter.convertLocalDateTimeToXMLGregorianCalender(wholeMinute).toXMLFormat());
		// Converts through the system zone, so the Date holds the local time 10:15:30 that the
		// converter is expected to keep.
		Date date = Date.from(wholeMinute.plusSeconds(30).atZone(ZoneId.systemDefault()).toInstant());
		assertEquals("2024-03-05T10:15:30", converter.convertDateToXMLGregorianCalendar(date).toXMLFormat());
	}
}
