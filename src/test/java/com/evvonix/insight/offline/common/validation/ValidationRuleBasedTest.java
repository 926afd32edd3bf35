/*
 * RuleBasedValidationHandler over child-list rows of login fields, with the shipped
 * rulebasedvalidation.file: the password's rule depends on the row's PAN.
 */
package com.evvonix.insight.offline.common.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.evvonix.insight.offline.common.FormObjectIdentifier;
import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.rulebased.RuleBasedValidationHandler;
import com.evvonix.insight.offline.ui.CustomTextField;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.testfx.framework.junit5.ApplicationExtension;

@ExtendWith(ApplicationExtension.class)
class ValidationRuleBasedTest {

	public static class LoginRow implements FormObjectIdentifier {
		private final int sequenceNumber;
		private String pan;
		private String password;

		LoginRow(int sequenceNumber, String pan, String password) {
			this.sequenceNumber = sequenceNumber;
			this.pan = pan;
			this.password = password;
		}

		@Override
		public int getSequenceNumber() { return sequenceNumber; }
		public String getSrNo() { return "7"; }
		public String getPan() { return pan; }
		public void setPan(String pan) { this.pan = pan; }
		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
	}

	private static Map<String, String> errorIds(ErrorObject errorObject) {
		return errorObject.getValidationErrorCollection().entrySet().stream()
				.collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getErrorID()));
	}

	@Test
	void dependentRuleAndCorrectedRowErrors() {
		RuleBasedValidationHandler handler = new RuleBasedValidationHandler();
		handler.refreshvalidationErrorObjectsList();
		CustomTextField pan = new CustomTextField();
		CustomTextField password = new CustomTextField();
		pan.setTarget("pan");
		pan.setId("pan");
		password.setTarget("password");
		password.setId("password");
		ObservableList<Node> nodes = FXCollections.observableArrayList(pan, password);

		// Row 1 has a password but no PAN: the PAN is required and the password's rule fails on it.
		LoginRow row1 = new LoginRow(1, null, "secret");
		LoginRow row2 = new LoginRow(2, "ABCDE1234F", "secret");
		handler.validateChildList(nodes, List.of(row1, row2), "srNo", true);
		ErrorObject errorObject = handler.getValidationErrorObjectCollection().get("7");
		assertEquals(Map.of(pan + "1", "LGN001", password + "1", "LGN006"), errorIds(errorObject));
		assertEquals("Enter the PAN that goes with this password.",
				errorObject.getValidationErrorCollection().get(password + "1").getErrorMessage());

		// Saved with the PAN given but the password cleared: the PAN error goes, the new one stays.
		row1.setPan("ABCDE1234F");
		row1.setPassword(null);
		assertSame(errorObject, handler.validateChildListObject(nodes, row1, "srNo", true));
		assertEquals(Map.of(password + "1", "LGN003"), errorIds(errorObject));

		row1.setPassword("secret");
		handler.validateChildListObject(nodes, row1, "srNo", true);
		assertEquals(Map.of(), errorIds(errorObject));
	}
}
