/*
 * Base class for field validators: subclasses implement validate, return false on failure and call
 * addFieldToError to record it. Error code, severity and alert flag are set per validator instance
 * and copied into each ValidationError, whose message is looked up by error code. All instances
 * append to one static, unsynchronized list that ValidationUtil reads and ValidationHandler
 * clears.
 */
package com.evvonix.insight.offline.common.validation.ui;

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
     * Shared by every validator instance; it only grows until a caller clears it.
     */
    public static final List<ValidationError> validationErrorsCollection = new ArrayList<>();

    public abstract boolean validate(String targetid, String input, Node node);

    public abstract ValidatorInteface getImplementor();

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * Stored as the alert flag and copied into each recorded error as ShowAlert.
     */
    public void setShowalert(String alert) {
        this.alert = alert;
    }

    /**
     * The message is resolved from the error code at the time of failure, and the error is
     * appended to the shared list before it is returned, so a caller gets an object that is
     * already recorded.
     */
    protected ValidationError addFieldToError(String targetid, Node node) {

        ValidationError validationError = new ValidationError();

        validationError.setErrorID(errorCode);

        validationError.setTargetID(targetid);

        validationError.setSeverity(severity);

        validationError.setShowAlert(alert);

        String errorMessage = ValidationErrorMessageProvider.getErrorMessage(validationError.getErrorID());

        validationError.setErrorMessage(errorMessage);

        validationError.setNode(node);

        validationErrorsCollection.add(validationError);

        return validationError;

    }

    public static List<ValidationError> getValidationErrorsCollection() {
        return validationErrorsCollection;
    }

}
