/*
 * The validation result of one form record: its serial number, the record itself, and the errors
 * found on it, keyed by node and sequence number. The maps are live, so the handlers add and drop
 * errors in place.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorObject {

	private String srNo;
	private Object formRecordObject;
	private int validationErrorsCount;
	private final Map<String, ValidationError> validationErrorCollection = new LinkedHashMap<>();
	private final Map<String, ValidationError> validationDefectsCollection = new LinkedHashMap<>();
	private final Map<String, ValidationError> validationExceptionsCollection = new LinkedHashMap<>();

	public String getSrNo() {
		return srNo;
	}

	public void setSrNo(String srNo) {
		this.srNo = srNo;
	}

	public Object getFormRecordObject() {
		return formRecordObject;
	}

	public void setFormRecordObject(Object formRecordObject) {
		this.formRecordObject = formRecordObject;
	}

	public int getValidationErrorsCount() {
		return validationErrorsCount;
	}

	public void setValidationErrorsCount(int validationErrorsCount) {
		this.validationErrorsCount = validationErrorsCount;
	}

	public Map<String, ValidationError> getValidationErrorCollection() {
		return validationErrorCollection;
	}

	public Map<String, ValidationError> getValidationDefectsCollection() {
		return validationDefectsCollection;
	}

	public Map<String, ValidationError> getValidationExceptionsCollection() {
		return validationExceptionsCollection;
	}
}
