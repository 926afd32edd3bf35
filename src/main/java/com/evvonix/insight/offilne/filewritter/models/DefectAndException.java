/*
 * One defect or exception copied from a ValidationError, for the defect file.
 */
package com.evvonix.insight.offilne.filewritter.models;

import javafx.scene.Node;

/**
 * Every field starts as null or 0 until its setter runs. No setter checks or converts its value,
 * so whatever the caller copies in is kept as is.
 */
public class DefectAndException {

	private String errorID;
	private String errorMessage;
	private String severity;
	private int sequenceNumber;
	private String targetID;
	/**
	 * Holds the JavaFX node by reference, which keeps that scene-graph node reachable for as long
	 * as this object lives.
	 */
	private Node node;
	private int parentID;

	public String getErrorID() {
		return errorID;
	}

	public void setErrorID(String errorID) {
		this.errorID = errorID;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getTargetID() {
		return targetID;
	}

	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}
}
