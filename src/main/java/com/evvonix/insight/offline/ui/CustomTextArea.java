/*
 * Multi-line text control that writes its text into a model object when it loses focus. The root
 * object and target path are set from outside. On focus loss, the listener added in the
 * constructor passes them, with the current text, to ObjectGenerator.setObjectToPath, so both must
 * be set before the user leaves the area. setData fills the area from the model, clearData empties
 * it, and validation registration does nothing.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.control.TextArea;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomTextArea extends TextArea implements ICustomControl {

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomTextArea.class);
    private String target;
    private Object root;
    private String rootType;
    private String stackID;
    private String tabID;
    private String fieldName;

    @Override
    public String getStackID() {
	return this.stackID;
    }

    @Override
    public void setStackID(String stackID) {
	this.stackID = stackID;

    }

    @Override
    public String getTabID() {
	return this.tabID;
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

    /**
     * Default Constructor for CustomTextArea
     */
    public CustomTextArea() {

	// Fires on every focus change, but only the true-to-false transition (focus lost) writes back.
	// Example: the user types "abc" and tabs away, so oldValue is true and newValue is false, and
	// "abc" is set at the target path on root.
	this.focusedProperty().addListener((observable, oldValue, newValue) -> {
	    if (oldValue && !newValue) {
		try {
		    ObjectGenerator.setObjectToPath(getRoot(), getTarget(), getData());
		} catch (ObjectGeneratorException e) {
		    throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
		LOGGER.debug("CustomTextArea Value : " + getData());
	    }
	});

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
	LOGGER.debug("Getting value : " + this.getText() + " to CustomTextArea...");
	return this.getText();
    }

    /**
     * Casts the value to String, so a non-null value of any other type throws ClassCastException;
     * null sets an empty string rather than null text.
     */
    @Override
    public void setData(Object value) {
	LOGGER.debug("Setting value : " + value + " to CustomTextArea...");
	if (value != null) {
	    this.setText((String) value);
	} else {
	    this.setText("");
	}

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
	LOGGER.debug("Clearing data...");
	this.setText("");
    }

    @Override
    public void addFieldForValidation(String targetid) {

    }

    @Override
    public boolean isBindable() {
	return true;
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
