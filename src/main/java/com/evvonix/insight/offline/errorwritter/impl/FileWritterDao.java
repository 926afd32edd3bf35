/*
 * Holds a static, shared set of DefectAndException objects built from ValidationErrors. Each
 * error's fields are copied into a new DefectAndException and added to the set.
 * FileWritterBasicSetup clears the set for each error object, fills it, then reads it back through
 * getDefectAndExceptionList, which hands out the live set. Because it is a set, entries that are
 * equal under DefectAndException's equals are kept only once.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import com.evvonix.insight.offilne.filewritter.models.DefectAndException;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;

import java.util.HashSet;

public class FileWritterDao {
	
	public static HashSet<DefectAndException> listDefectException = new HashSet<>();

	/**
	 * Also clears the factory's rows, so both stages start empty together.
	 */
	public static void clearDefectList() {
		listDefectException.clear();
		FileWritterFactory.clearDefectList();		
	}

	public static HashSet<DefectAndException> getDefectAndExceptionList() {
		return listDefectException;
	}

	/**
	 * True only for the exact lowercase severities "defect" or "exception", so "error" is not
	 * counted; a null severity throws.
	 */
	private static boolean checkServerity(ValidationError validationDefect) {
		return validationDefect.getSeverity().equals("defect") || validationDefect.getSeverity().equals("exception");
	};

	public static void addToListOfValidationError(DefectAndException defObj) {
		listDefectException.add(defObj);
	}

	public static void addToDefectAndExceptionList(ValidationError validationDefect) {
		DefectAndException defObj = new DefectAndException();
		defObj.setErrorID(validationDefect.getErrorID());
		defObj.setErrorMessage(validationDefect.getErrorMessage());
		defObj.setSeverity(validationDefect.getSeverity());
		// The validation error's object identifier is stored as the sequence number.
		defObj.setSequenceNumber(validationDefect.getObjectIdentifier());
		defObj.setTargetID(validationDefect.getTargetID());
		defObj.setNode(validationDefect.getNode());
		defObj.setParentID(validationDefect.getParentID());
		addToListOfValidationError(defObj);

	}
}
