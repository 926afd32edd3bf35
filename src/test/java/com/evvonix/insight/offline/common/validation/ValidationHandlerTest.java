/*
 * ValidationHandler over a pane of login controls bound to records, with the rules, validator
 * classes and messages the program ships (validation.file, Validatorclasses.properties,
 * ErrorMessages.properties).
 */
package com.evvonix.insight.offline.common.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;
import com.evvonix.insight.offline.common.validation.ui.ValidationHandler;
import com.evvonix.insight.offline.ui.CustomAnchorPane;
import com.evvonix.insight.offline.ui.CustomComboBox;
import com.evvonix.insight.offline.ui.CustomTextField;
import com.evvonix.insight.offline.ui.ICustomControl;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.Node;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.testfx.framework.junit5.ApplicationExtension;

@ExtendWith(ApplicationExtension.class)
class ValidationHandlerTest {

	/**
	 * A login row bound to the pane's controls by property name; srNo is the key its errors are
	 * filed under.
	 */
	public static class LoginRecord {
		private String srNo;
		private String pan;
		private String password;
		private String formType;

		public LoginRecord() {
		}

		LoginRecord(String srNo, String pan, String password, String formType) {
			this.srNo = srNo;
			this.pan = pan;
			this.password = password;
			this.formType = formType;
		}

		public String getSrNo() { return srNo; }
		public void setSrNo(String srNo) { this.srNo = srNo; }
		public String getPan() { return pan; }
		public void setPan(String pan) { this.pan = pan; }
		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
		public String getFormType() { return formType; }
		public void setFormType(String formType) { this.formType = formType; }
	}

	private final ValidationHandler handler = new ValidationHandler();
	private final CustomAnchorPane pane = new CustomAnchorPane();

	@BeforeEach
	void buildPane() {
		// Resets the handler before the pane is filled; the tests below expect its error
		// collection to hold only their own records.
		handler.refreshvalidationErrorObjectsList();
		// Each control's target and id are the record property it checks.
		pane.getChildren().addAll(control(new CustomTextField(), "pan"), control(new CustomTextField(), "password"),
				control(new CustomComboBox(), "formType"));
	}

	/**
	 * Target and id are set to the same name, so an error filed under a target names a node on the
	 * pane.
	 */
	private static Node control(ICustomControl control, String target) {
		control.setTarget(target);
		((Node) control).setId(target);
		return (Node) control;
	}

	/** target -> errorID of the record's stored errors */
	private Map<String, String> errorsOf(String srNo) {
		// The stored error objects are keyed by the record's srNo.
		ErrorObject errorObject = handler.getValidationErrorObjectCollection().get(srNo);
		assertNotNull(errorObject, "no ErrorObject for " + srNo);
		assertEquals(srNo, errorObject.getSrNo());
		// Collectors.toMap throws on a repeated key, so this also checks each field has at most
		// one error.
		return errorObject.getValidationErrorCollection().values().stream()
				.collect(Collectors.toMap(ValidationError::getTargetID, ValidationError::getErrorID));
	}

	@Test
	void failingRecordIsKeptUnderItsSerialNumberWithConfiguredMessages() {
		// The first record has a short lowercase PAN and an empty password; the second passes
		// every rule.
		LoginRecord bad = new LoginRecord("1", "abc12", "", "61");
		LoginRecord good = new LoginRecord("2", "ABCDE1234F", "secret", "61A");
		// The last argument is false; correctedFieldsAreDroppedOnlyAfterSaveOrCancel shows that
		// only true drops errors for fields that now pass.
		handler.validate(pane, List.of(bad, good), "srNo", false);

		// Only the failing record gets an entry.
		assertEquals(List.of("1"), List.copyOf(handler.getValidationErrorObjectCollection().keySet()));
		ErrorObject errorObject = handler.getValidationErrorObjectCollection().get("1");
		// The ErrorObject keeps the record object itself.
		assertEquals(bad, errorObject.getFormRecordObject());
		Map<String, String> messages = errorObject.getValidationErrorCollection().values().stream()
				.collect(Collectors.toMap(ValidationError::getTargetID, ValidationError::getErrorMessage));
		// These are the texts from ErrorMessages.properties for the PAN and password errors.
		assertEquals(Map.of("pan", "Enter a valid PAN: five letters, four digits and a letter, for example ABCDE1234F.",
				"password", "Enter the password."), messages);
	}

	@Test
	void correctedFieldsAreDroppedOnlyAfterSaveOrCancel() {
		LoginRecord record = new LoginRecord("3", "abc12", "", "61");
		handler.validate(pane, List.of(record), "srNo", false);
		// The PAN fails with LGN002 and the empty password with LGN003.
		assertEquals(Map.of("pan", "LGN002", "password", "LGN003"), errorsOf("3"));

		record.setPan("ABCDE1234F");
		handler.validate(pane, List.of(record), "srNo", false);
		// With false, the PAN error stays even though the PAN is now valid.
		assertEquals(Map.of("pan", "LGN002", "password", "LGN003"), errorsOf("3"));

		handler.validate(pane, List.of(record), "srNo", true);
		// With true, the corrected PAN's error is dropped and the password error stays.
		assertEquals(Map.of("password", "LGN003"), errorsOf("3"));

		record.setPassword("secret");
		handler.validate(pane, List.of(record), "srNo", true);
		// Nothing fails now, yet the entry for "3" is still kept, with no errors.
		assertEquals(Map.of(), errorsOf("3"));
	}

	@Test
	void shortCircuitStopsTheFieldsLaterValidators() {
		// formType is required (short-circuit) and then checked against its options: with no
		// choice both would fail, and the option error would replace the required one.
		handler.validate(pane, List.of(new LoginRecord("4", "ABCDE1234F", "secret", null)), "srNo", false);
		// Only LGN004 is stored, so the option check that would follow was never run.
		assertEquals(Map.of("formType", "LGN004"), errorsOf("4"));
	}

	@Test
	void eachCallReportsOnlyTheCurrentErrors() {
		// validateNodeList checks one record and returns its ErrorObject; the count covers this
		// call only.
		ErrorObject bad = handler.validateNodeList(pane.getChildren(), new LoginRecord("5", "abc12", "", "61"), "srNo");
		assertEquals(2, bad.getValidationErrorsCount());
		ErrorObject good = handler.validateNodeList(pane.getChildren(), new LoginRecord("6", "ABCDE1234F", "secret", "61A"), "srNo");
		// The next record's result carries no errors from the previous call.
		assertEquals(0, good.getValidationErrorsCount());

		handler.validate(pane, List.of(new LoginRecord("7", "abc12", "", "61")), "srNo", false);
		// Called twice on purpose: the second call must still give one entry, not two.
		handler.getValidationErrorObjectList();
		assertEquals(1, handler.getValidationErrorObjectList().size());
	}
}
