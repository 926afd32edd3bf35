/*
 * Text area that implements ICustomControl by storing its target, root and identity fields and by
 * exposing its text as the data value. getData returns the current text, and setData writes a
 * String into the area, with null shown as empty. Unlike the other controls, isBindable returns
 * false, and no focus listener writes the text back to root.
 */
package com.evvonix.insight.offline.ui;

import javafx.scene.control.TextArea;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomPseudoTextArea extends TextArea implements ICustomControl {
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomPseudoTextArea.class);
	private String target;
	private Object root;
	private String rootType;
	private String stackID; // Instance Stacking
	private String tabID;
	private String fieldName;
	/**
	 * @return the stackID
	 */
	public String getStackID() {
		return stackID;
	}

	/**
	 * @param stackID
	 *            the stackID to set
	 */
	public void setStackID(String stackID) {
		this.stackID = stackID;
	}

	/**
	 * @return the tabID
	 */
	public String getTabID() {
		return tabID;
	}

	/**
	 * @param tabID
	 *            the tabID to set
	 */
	public void setTabID(String tabID) {
		this.tabID = tabID;
	}

	/**
	 * @return the rootType
	 */
	public String getRootType() {
		return rootType;
	}

	public void setRootType(String type) {
		this.rootType = type;
	}

	@Override
	public void setTarget(String target) {
		LOGGER.debug("Setting target : " + target + " to CustomTextArea...");
		this.target = target;
	}

	@Override
	public String getTarget() {
		LOGGER.debug("Getting target : " + target + " from CustomTextArea..");
		return target;
	}

	/**
	 * Returns the text as it stands, which is "" after clearData or setData(null).
	 */
	public Object getData() {		
		return this.getText();
	}

	/**
	 * The value must be a String, because any other type throws ClassCastException. Null is shown
	 * as an empty area.
	 */
	public void setData(Object value) {
		LOGGER.debug("Setting value : " + value + " to CustomTextArea...");
		if (value != null) {
			this.setText((String) value);
		} else {
			this.setText("");
		}
	}

	/**
	 * @return the root
	 */
	public Object getRoot() {
		LOGGER.debug("getting root : " + root + " to CustomTextArea...");
		return root;
	}

	/**
	 * @param root
	 *            the root to set
	 */
	public void setRoot(Object root) {
		LOGGER.debug("Setting root : " + root + " to CustomTextArea...");
		this.root = root;
	}

	/**
	 * Sets the text to "" rather than null, so getData afterwards returns an empty string.
	 */
	public void clearData() {
		LOGGER.debug("Clearing data...");
		this.setText("");
	}

	
	@Override
	public void addFieldForValidation(String targetid) {
		
	}

	/**
	 * Reports false, unlike the date picker and the hyperlink column, which report true.
	 */
	@Override
	public boolean isBindable() {
		return false;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName=fieldName;
		
	}
	@Override
	public String getFieldName() {
		return fieldName;
	}
}
