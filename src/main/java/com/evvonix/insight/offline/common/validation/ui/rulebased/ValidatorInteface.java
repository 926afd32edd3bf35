/*
 * Base class for rule validators: subclasses decide pass or fail and call addFieldToError. That
 * method builds a ValidationError from this validator's configured code, severity and alert, and
 * records it in one list shared by all validators.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.validation.ui.ValidationError;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ValidatorInteface {

private static final Logger LOGGER = LoggerFactory.getLogger(ValidatorInteface.class);
	
	private String errorCode;
	private String severity;
	private String alert;
	/**
	 * Public and static: errors from every validator instance collect here until a caller clears
	 * the list.
	 */
	public static final List<ValidationError> validationErrorsCollection = new ArrayList<>(); 
	
	public abstract boolean validate(String targetid, String data, Node node, Object objToBeValidated);
	/**
	 * The subclasses shown return a new instance of their own type.
	 */
	public abstract ValidatorInteface getImplementor();
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public void setShowalert(String alert) {
		this.alert = alert;
	}
	
	/**
	 * The message is looked up by error code and falls back to the code itself when no message is
	 * configured.
	 */
	protected ValidationError addFieldToError(String targetid, Node node){
		
		ValidationError validationError=new ValidationError();
		
		validationError.setErrorID(errorCode);
		validationError.setTargetID(targetid);
		validationError.setSeverity(severity);
		validationError.setShowAlert(alert);
		String errorMessage=ValidationErrorMessageProvider.getErrorMessage(validationError.getErrorID());
		validationError.setErrorMessage(errorMessage);
		validationError.setNode(node);
		validationErrorsCollection.add(validationError);
		
		return validationError;
	}
	
	public static List<ValidationError> getValidationErrorsCollection(){
		return validationErrorsCollection;
	}
}
