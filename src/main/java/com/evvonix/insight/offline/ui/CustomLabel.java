/*
 * Read-only label bound to a model property path: setData shows the value's text, and the label
 * never writes back to the model.
 */
package com.evvonix.insight.offline.ui;

import javafx.scene.control.Label;

/**
 * Implements the same binding contract as the editable controls but never changes the model.
 */
public class CustomLabel extends Label implements ICustomControl {

	private String target;
	private Object root;
	private String rootType;
	private String stackID;
	private String tabID;
	private String fieldName;

	@Override
	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	public String getTarget() {
		return target;
	}

	/**
	 * Returns the shown text, not the object passed to setData. A null set earlier reads back as
	 * an empty string, and 42 reads back as "42".
	 */
	@Override
	public Object getData() {
		return getText();
	}

	@Override
	public void setData(Object value) {
		setText(value == null ? "" : value.toString());
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public void setRoot(Object root) {
		this.root = root;
	}

	@Override
	public void clearData() {
		// Gives the same result as setData(null): the text becomes empty.
		setText("");
	}

	/**
	 * Does nothing, so the label is never registered for field validation.
	 */
	@Override
	public void addFieldForValidation(String targetid) {
	}

	@Override
	public boolean isBindable() {
		// Returns true even though the label only displays, so callers that check this treat it
		// like the editable controls.
		return true;
	}

	@Override
	public String getRootType() {
		return rootType;
	}

	@Override
	public void setRootType(String rootType) {
		this.rootType = rootType;
	}

	@Override
	public String getStackID() {
		return stackID;
	}

	@Override
	public void setStackID(String stackID) {
		this.stackID = stackID;
	}

	@Override
	public String getTabID() {
		return tabID;
	}

	@Override
	public void setTabID(String tabID) {
		this.tabID = tabID;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}
}
