/*
 * Single-line text control that filters inserted text against a regular expression, can force
 * upper case, and writes its value into a model object when focus leaves it. Edits pass through
 * replaceText and replaceSelection, which apply check before delegating to TextField. On focus
 * loss, the listener sends getData to ObjectGenerator.setObjectToPath using the root and target
 * set from outside. addFieldForValidation hands the field to ValidationUtil under the given target
 * id.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.common.validation.ui.ValidationUtil;
import com.evvonix.insight.offline.ui.factory.CustomControlHelper;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomTextField extends TextField implements ICustomControl {

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomTextField.class);

    private String target;

    private Object root;

    private String rootType;

    private String stackID;

    private String tabID;

    /**
     * When true, getData returns upper-cased text and setData upper-cases what it shows; text
     * typed by the user is not converted in the field itself.
     */
    private boolean autoCapital;

    private String fieldName;

    /**
     * Regular expression that every inserted fragment must match in full; when
     * CustomControlHelper.isStringEmpty reports it empty, filtering is off.
     */
    private String allowedchars;

    public boolean getAutoCapital() {
	return autoCapital;
    }

    public void setAutoCapital(boolean autoCapital) {
	this.autoCapital = autoCapital;
    }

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
     * Default Constructor for CustomTextField
     */
    public CustomTextField() {
	this.getStyleClass().add("custom-textfield");

	// Only the focus-lost transition acts. An empty string is stored as null so the model does not
	// receive blank values. A null getData skips the write but still resets the style.
	this.focusedProperty().addListener(new ChangeListener<Boolean>() {
	    @Override
	    public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
		    final Boolean newValue) {
		if (oldValue && !newValue) {
		    try {
			if (getData() != null) {
			    if (getData().equals("")) {
				ObjectGenerator.setObjectToPath(getRoot(), getTarget(), null);
			    } else {
				ObjectGenerator.setObjectToPath(getRoot(), getTarget(), getData());
			    }
			}
			// Style and effect are reset only after the write, so if setObjectToPath throws, the
			// previous style and effect stay in place.
			setStyle("-fx-control-inner-background:#afccef; -fx-background-color:#afccef;");
			setEffect(null);
		    } catch (ObjectGeneratorException e) {
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		    }
		    LOGGER.debug("TextField Value : {}", getData());
		}
	    }
	});
    }

    @Override
    public void setTarget(String target) {
	LOGGER.debug("Setting target : {} to custom textfield...", target);
	this.target = target;
    }

    @Override
    public String getTarget() {
	LOGGER.debug("Getting target : {} from custom textfield...", target);
	return target;
    }

    /**
     * Upper-casing happens on read, so with autoCapital on, typed "ab" is written to the model as
     * "AB" while the field still shows "ab".
     */
    @Override
    public Object getData() {
	LOGGER.debug("Getting value : {} from custom textfield...", this.getText());
	if (autoCapital) {

	    return this.getText().toUpperCase();
	}
	return this.getText();
    }

    @Override
    public void setData(Object value) {
	LOGGER.debug("Setting value : {} to custom textfield...", value);
	if (value != null) {
	    String inputText = value.toString();
	    if (autoCapital) {
		inputText = inputText.toUpperCase();

	    }
	    this.setText(inputText);
	} else {
	    this.setText("");
	}

    }

    @Override
    public Object getRoot() {
	LOGGER.debug("getting root : {} from custom textfield...", root);
	return root;
    }

    @Override
    public void setRoot(Object root) {
	LOGGER.debug("setting root : {} to custom textfield...", root);
	this.root = root;
    }

    public String getAllowedchars() {
	LOGGER.debug("getting allowedchars : {} from custom textfield...", allowedchars);
	return allowedchars;
    }

    public void setAllowedchars(String allowedchars) {
	LOGGER.debug("setting allowedchars : {}  to custom textfield...", allowedchars);
	this.allowedchars = allowedchars;
    }

    /**
     * Used for typing and deletions; input that fails check is dropped silently and the text stays
     * unchanged.
     */
    @Override
    public void replaceText(int start, int end, String inputText) {
	if (check(inputText)) {

	    super.replaceText(start, end, inputText);
	}
    }

    @Override
    public void replaceSelection(String inputtext) {
	if (check(inputtext)) {
	    super.replaceSelection(inputtext);
	}
    }

    /**
     * Tests only the inserted fragment, not the resulting text. Example with allowedchars
     * "[0-9]*": "5" passes, but a pasted "12a" fails as a whole, because String.matches needs the
     * entire fragment to match.
     */
    public boolean check(String inputtext) {
	CustomControlHelper helper = new CustomControlHelper();
	return (helper.isStringEmpty(allowedchars)
		|| (helper.isStringEmpty(inputtext) && inputtext.length() == 0) || inputtext.matches(allowedchars));
    }

    @Override
    public void clearData() {
	LOGGER.debug("Clearing data...");
	this.setText("");
    }

    @Override
    public void addFieldForValidation(String targetid) {
	ValidationUtil.addFieldForValidation(targetid, this);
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
