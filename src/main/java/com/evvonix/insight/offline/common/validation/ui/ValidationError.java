/*
 * Value object describing one failed field check. It holds which control failed (its target id and
 * JavaFX Node), the error code and message text, severity, an alert flag, a sequence number, a
 * parent id and a dqr flag. Every field is simply stored and returned; nothing here checks or
 * derives values. The error code can be turned into text by
 * ValidationErrorMessageProvider.getErrorMessage, which returns the code itself when no message is
 * configured.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.io.Serializable;

import javafx.scene.Node;

/**
 * This class contains the details regarding Error scenario of field validation.
 *
 */
public class ValidationError implements Serializable {

	/** The sequence number. */
	private int sequenceNumber;

	/** The target ID. */
	private String targetID;

	/** The error ID. */
	private String errorID;

	/** The error message. */
	private String errorMessage;

	/** The severity. */
	private String severity;

	/** The node. */
	private Node node;

	/** The parent id. */
	private int parentID;

	/**
	 * Held as a string and null until setShowAlert is called.
	 */
	private String showAlert;

	/**
	 * Starts as the string "false" rather than null, so a reader comparing it with "true" gets a
	 * defined answer even if it was never set.
	 */
	private String dqrError = "false";

	/**
	 * @return the showAlert
	 */
	public String getShowAlert() {
		return showAlert;
	}

	/**
	 * @param showAlert
	 *            the showAlert to set
	 */
	public void setShowAlert(String showAlert) {
		this.showAlert = showAlert;
	}

	/**
	 * Gets the parent id.
	 *
	 * @return the parent id
	 */
	public int getParentID() {
		// Returns 0, the int default, when never set.
		return parentID;
	}

	/**
	 * Sets the parent id.
	 *
	 * @param parentID
	 *            the new parent id
	 */
	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	/**
	 * Sets the object identifier.
	 *
	 * @param sequenceNumber
	 *            the new object identifier
	 */
	public void setObjectIdentifier(int sequenceNumber) {
		// The object identifier and the sequence number are the same stored value; these accessors
		// are the only way to reach it.
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Gets the object identifier.
	 *
	 * @return the object identifier
	 */
	public int getObjectIdentifier() {
		return sequenceNumber;
	}

	/**
	 * Gets the target ID.
	 *
	 * @return the target ID
	 */
	public String getTargetID() {
		return targetID;
	}

	/**
	 * Sets the target ID.
	 *
	 * @param targetID
	 *            the new target ID
	 */
	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}

	/**
	 * Gets the error ID.
	 *
	 * @return the error ID
	 */
	public String getErrorID() {
		return errorID;
	}

	/**
	 * Sets the error ID.
	 *
	 * @param errorID
	 *            the new error ID
	 */
	public void setErrorID(String errorID) {
		this.errorID = errorID;
	}

	/**
	 * Gets the error message.
	 *
	 * @return the error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets the error message.
	 *
	 * @param errorMessage
	 *            the new error message
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Gets the node.
	 *
	 * @return the node
	 */
	public Node getNode() {
		return node;
	}

	/**
	 * Sets the node.
	 *
	 * @param node
	 *            the new node
	 */
	public void setNode(Node node) {
		this.node = node;
	}

	/**
	 * Gets the severity.
	 *
	 * @return the severity
	 */
	public String getSeverity() {
		return severity;
	}

	/**
	 * Sets the severity.
	 *
	 * @param severity
	 *            the new severity
	 */
	public void setSeverity(String severity) {
		this.severity = severity;
	}

	/**
	 * Gets the dqr error.
	 *
	 * @return the dqr error
	 */
	public String getDqrError() {
		// Returns "false" until setDqrError changes it.
		return dqrError;
	}

	/**
	 * Sets the dqr error.
	 *
	 * @param dqrError
	 *            the new dqr error
	 */
	public void setDqrError(String dqrError) {
		this.dqrError = dqrError;
	}

}
