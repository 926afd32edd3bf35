/*
 * Hidden text field that carries the same identifying metadata as the bindable controls (target
 * path, root object, root type, stack, tab and field name) but never pushes or accepts data. It
 * disables itself, shrinks to zero width and hides itself on construction. It reports isBindable
 * as false and ignores setData, clearData and validation registration, so its only readable value
 * is whatever text the TextField already holds.
 */
package com.evvonix.insight.offline.ui;

import javafx.scene.control.TextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomPseudoTextField extends TextField implements ICustomControl {
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomPseudoTextField.class);
	private String target;
	private Object root;
	private String rootType;
	private String stackID;
	private String tabID;
	private String fieldName;

	/**
	 * Constructor
	 */
	public CustomPseudoTextField() {
		// Disabling, zeroing the width and hiding are done together so the field can sit in a
		// layout without being seen, focused or edited.
		setDisable(true);
		setWidth(0);
		setVisible(false);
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
	public String getRootType() {
		return this.rootType;
	}

	@Override
	public void setRootType(String rootType) {
		this.rootType = rootType;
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

	@Override
	public Object getData() {
		return this.getText();
	}

	/**
	 * Empty body: incoming values are dropped, so getData only returns text put there through the
	 * TextField API or by typing.
	 */
	@Override
	public void setData(Object value) {
	}

	@Override
	public Object getRoot() {
		LOGGER.debug("getting root : " + root + " to CustomTextArea...");
		return root;
	}

	@Override
	public void setRoot(Object root) {
		LOGGER.debug("Setting root : " + root + " to CustomTextArea...");
		this.root = root;
	}

	@Override
	public void clearData() {
	}

	@Override
	public void addFieldForValidation(String targetid) {
	}

	/**
	 * Returns false, unlike the text field, text area and toggle group controls, which return
	 * true.
	 */
	@Override
	public boolean isBindable() {
		return false;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return this.fieldName;
	}
}
