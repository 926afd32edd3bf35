/*
 * RuleBasedValidationHandler over child-list rows of login fields, with the shipped
 * rulebasedvalidation.file: the password's rule depends on the row's PAN.
 */
package com.evvonix.insight.offline.common.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvonix.insight.offline.common.FormObjectIdentifier;
import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.rulebased.AcknowledgementValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.DOBValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.FatherNameValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.IdentificationNumValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.IdentificationTypeValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.MobileNumValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.NationalityValidator;
import com.evvonix.insight.offline.common.validation.ui.rulebased.RuleBasedValidationHandler;
import com.evvonix.insight.offline.common.validation.ui.rulebased.ValidatorInteface;
import com.evvonix.insight.offline.ui.CustomTextField;

import java.util.Date;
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

	/**
	 * A child-list row: rows are told apart by sequenceNumber, and every row returns srNo "7", so
	 * both rows share one ErrorObject.
	 */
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

	/**
	 * A record with read-only properties; the dependent validators below read its fields by the
	 * names set on them.
	 */
	public static class Person {
		private final String pan;
		private final String other;
		private final Date date;

		Person(String pan, String other, Date date) {
			this.pan = pan;
			this.other = other;
			this.date = date;
		}

		public String getPan() { return pan; }
		public String getOther() { return other; }
		public Date getDate() { return date; }
	}

	/**
	 * Keeps the collection's own keys, which for child rows are the control's text plus the row
	 * number.
	 */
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
		// The last argument is true, so the later revalidation can drop errors for corrected
		// fields.
		handler.validateChildList(nodes, List.of(row1, row2), "srNo", true);
		// Both rows return srNo "7", so their errors sit in one ErrorObject.
		ErrorObject errorObject = handler.getValidationErrorObjectCollection().get("7");
		// Keys join the control's toString with the row's sequence number, so row 1's keys end in
		// 1; row 2 adds none.
		assertEquals(Map.of(pan + "1", "LGN001", password + "1", "LGN006"), errorIds(errorObject));
		assertEquals("Enter the PAN that goes with this password.",
				errorObject.getValidationErrorCollection().get(password + "1").getErrorMessage());

		// Saved with the PAN given but the password cleared: the PAN error goes, the new one stays.
		row1.setPan("ABCDE1234F");
		row1.setPassword(null);
		// Revalidating the single row returns the same ErrorObject, updated in place.
		assertSame(errorObject, handler.validateChildListObject(nodes, row1, "srNo", true));
		// The PAN error is gone and the empty password now gives LGN003, replacing LGN006.
		assertEquals(Map.of(password + "1", "LGN003"), errorIds(errorObject));

		row1.setPassword("secret");
		handler.validateChildListObject(nodes, row1, "srNo", true);
		// Every error of row 1 is cleared, but the ErrorObject itself stays.
		assertEquals(Map.of(), errorIds(errorObject));
		handler.getValidationErrorObjectList();
		// Called twice before this check; the list still holds the one ErrorObject, even though it
		// now has no errors.
		assertEquals(List.of(errorObject), handler.getValidationErrorObjectList());
	}

	@Test
	void dependentValidatorsPassWhereTheFieldIsNotRequired() {
		// The collection is static and shared; clearing it lets the checks below count only this
		// test's errors.
		ValidatorInteface.validationErrorsCollection.clear();
		// A PAN is present and the other field holds IN, so the fields that depend on them are not
		// required here.
		Person withPan = new Person("ABCDE1234F", "IN", null);
		DOBValidator dob = new DOBValidator();
		dob.setTargetOfDependentField("pan");
		// With a PAN present, an empty date of birth passes.
		assertTrue(dob.validate("dob", "", null, withPan));
		AcknowledgementValidator ack = new AcknowledgementValidator();
		ack.setTargetOfDependentField("pan");
		ack.setTargetOfDependentPersonType("other");
		assertTrue(ack.validate("ack", "", null, withPan));
		IdentificationTypeValidator idType = new IdentificationTypeValidator();
		idType.setTargetOfDependentField("pan");
		// With a PAN present, the "-1" placeholder passes as no choice.
		assertTrue(idType.validate("idType", "-1", null, withPan));
		IdentificationNumValidator idNum = new IdentificationNumValidator();
		idNum.setTargetOfDependentFieldPAN("pan");
		idNum.setTargetOfDependentFieldIdentificationType("other");
		assertTrue(idNum.validate("idNum", "", null, withPan));
		// With neither PAN nor identification type, an empty number also passes.
		assertTrue(idNum.validate("idNum", "", null, new Person(null, null, null)));
		NationalityValidator nationality = new NationalityValidator();
		nationality.setTargetOfDependentField("date");
		// The dependent date is null here, so the "-1" placeholder passes.
		assertTrue(nationality.validate("nationality", "-1", null, withPan));
		// With no email and no telephone the mobile number is required, and a given one passes.
		MobileNumValidator mobile = new MobileNumValidator();
		mobile.setTargetOfDependentFieldEmail("pan");
		mobile.setTargetOfDependentFieldTelephone("other");
		assertTrue(mobile.validate("mobile", "9876543210", null, new Person(null, null, null)));
		// None of the passing checks added an error.
		assertEquals(List.of(), ValidatorInteface.getValidationErrorsCollection());

		// Person type IN without a PAN needs the father's name: the marked error also fails the rule.
		FatherNameValidator fatherName = new FatherNameValidator();
		fatherName.setTargetOfDependentFieldPAN("pan");
		fatherName.setTargetOfDependentFieldPersonType("other");
		// Person type IN with no PAN and an empty father's name fails.
		assertFalse(fatherName.validate("fatherName", "", null, new Person(null, "IN", null)));
		// A combo with nothing selected gives null data: a required choice fails.
		assertFalse(idType.validate("idType", null, null, new Person(null, null, null)));
		// With a date present, nationality is required, so a null choice fails.
		assertFalse(nationality.validate("nationality", null, null, new Person(null, null, new Date())));
		// Three failing calls, one error each.
		assertEquals(3, ValidatorInteface.getValidationErrorsCollection().size());
		// Cleared again so the shared collection does not carry errors into other tests.
		ValidatorInteface.validationErrorsCollection.clear();
	}
}
