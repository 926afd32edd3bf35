/*
 * One row of a defect file. Each @FileFields field is a column, in declaration order, and
 * FileWritterBasicSetup fills them through the String setters by name. Rows with the same values
 * are equal, so a repeated defect is written once.
 */
package com.evvonix.insight.offilne.filewritter.models;

import com.evvonix.insight.offilne.filewritter.constants.FileFields;

import java.util.Arrays;

/**
 * Values left unset stay null, and FileWritter.getRows turns a null into a blank cell. Two rows
 * that differ in any column, even only in errorMessage, stay separate rows.
 */
public class DefectObject {

	@FileFields(name = "Report Serial No")
	private String reportSerailNo;
	@FileFields(name = "Target Id")
	private String targetId;
	@FileFields(name = "Error Type")
	private String errorType;
	@FileFields(name = "Error Code")
	private String errorCode;
	@FileFields(name = "Error Message")
	private String errorMessage;
	@FileFields(name = "Error Field")
	private String errorField;
	@FileFields(name = "Key Field Name")
	private String keyFieldName;
	@FileFields(name = "Key Field Value")
	private String keyFieldValue;
	@FileFields(name = "Subkey Field Name")
	private String subkeyFieldName;
	@FileFields(name = "Subkey Field Value")
	private String subkeyFieldValue;
	@FileFields(name = "Grand Subkey Field Name")
	private String gransubkeyFieldName;
	@FileFields(name = "Grand Subkey Field Value")
	private String gransubkeyFieldValue;
	@FileFields(name = "Great Grand Subkey Field Name")
	private String greatgransubkeyFieldName;
	@FileFields(name = "Great Grand Subkey Field Value")
	private String greatgransubkeyFieldValue;

	/**
	 * Each setter stores the text as given, null included. FileWritterBasicSetup finds these
	 * setters by name, so renaming one also breaks that lookup.
	 */
	public void setReportSerailNo(String reportSerailNo) {
		this.reportSerailNo = reportSerailNo;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrorField(String errorField) {
		this.errorField = errorField;
	}

	public void setKeyFieldName(String keyFieldName) {
		this.keyFieldName = keyFieldName;
	}

	public void setKeyFieldValue(String keyFieldValue) {
		this.keyFieldValue = keyFieldValue;
	}

	public void setSubkeyFieldName(String subkeyFieldName) {
		this.subkeyFieldName = subkeyFieldName;
	}

	public void setSubkeyFieldValue(String subkeyFieldValue) {
		this.subkeyFieldValue = subkeyFieldValue;
	}

	public void setGransubkeyFieldName(String gransubkeyFieldName) {
		this.gransubkeyFieldName = gransubkeyFieldName;
	}

	public void setGransubkeyFieldValue(String gransubkeyFieldValue) {
		this.gransubkeyFieldValue = gransubkeyFieldValue;
	}

	public void setGreatgransubkeyFieldName(String greatgransubkeyFieldName) {
		this.greatgransubkeyFieldName = greatgransubkeyFieldName;
	}

	public void setGreatgransubkeyFieldValue(String greatgransubkeyFieldValue) {
		this.greatgransubkeyFieldValue = greatgransubkeyFieldValue;
	}

	/**
	 * Gathers all fourteen column fields into one array, so equals and hashCode always compare the
	 * same columns. A column field added to the class must also be added here, or two rows that
	 * differ only in it would count as equal.
	 */
	private String[] values() {
		return new String[] { reportSerailNo, targetId, errorType, errorCode, errorMessage, errorField, keyFieldName,
				keyFieldValue, subkeyFieldName, subkeyFieldValue, gransubkeyFieldName, gransubkeyFieldValue,
				greatgransubkeyFieldName, greatgransubkeyFieldValue };
	}

	@Override
	public boolean equals(Object obj) {
		// Arrays.equals compares the arrays slot by slot, treating two nulls as equal. Two rows
		// are therefore equal when every column holds equal text or both hold null. The instanceof
		// test makes a null argument or a different class unequal.
		return obj instanceof DefectObject && Arrays.equals(values(), ((DefectObject) obj).values());
	}

	@Override
	public int hashCode() {
		// Hashing the same array keeps hashCode consistent with equals, so a hash-based set holds
		// a repeated row once. Changing a field after the row is in such a set leaves the row
		// filed under its old hash.
		return Arrays.hashCode(values());
	}
}
