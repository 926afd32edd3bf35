/*
 * Control that binds a ToggleGroup of RadioButtons to a model property by radio button id. The
 * group's user data holds the chosen id. setData selects the radio button whose id equals the
 * value and records that id. A listener added in setToggleGroup copies each new selection's id
 * into the user data and writes it to the target path on root. setToggleGroup must be called
 * before getData, setData or clearData, since they all dereference the group.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.validation.ui.ValidationUtil;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.Control;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomToggleGroupNode extends Control implements ICustomControl {

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomToggleGroupNode.class);

    private String target;

    private Object root;

    private String rootType;

    private String stackID;

    private String tabID;

    /**
     * Set once through setToggleGroup; later calls keep the first group.
     */
    private ToggleGroup toggleGroup;

    private String fieldName;

    @Override
    public void setTarget(String target) {
	this.target = target;

    }

    @Override
    public String getTarget() {
	return this.target;
    }

    @Override
    public Object getData() {
	// Returns the group's user data, which holds the last recorded id rather than a value read
	// from the selected toggle.
	return toggleGroup.getUserData();
    }

    /**
     * Every toggle is cast to RadioButton and its id compared, so the group must hold only
     * RadioButtons with non-null ids. A null value is ignored, leaving selection and user data
     * unchanged. The user data is updated after selectToggle, so the selection listener fires
     * while the old value is still stored.
     */
    @Override
    public void setData(Object value) {
	if (value != null) {
	    ObservableList<Toggle> toggles = toggleGroup.getToggles();
	    for (Toggle toggle : toggles) {
		if (((RadioButton) toggle).getId().equals(value)) {
		    toggleGroup.selectToggle(toggle);
		}
	    }
	    toggleGroup.setUserData(value);
	}

    }

    @Override
    public Object getRoot() {
	return this.root;
    }

    @Override
    public void setRoot(Object root) {
	this.root = root;

    }

    /**
     * Only the selection is cleared; the user data keeps its last id, so getData still returns it
     * afterwards.
     */
    @Override
    public void clearData() {
	toggleGroup.selectToggle(null);

    }

    @Override
    public void addFieldForValidation(String targetid) {
	ValidationUtil.addFieldForValidation(targetid, this);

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
    public boolean isBindable() {
	return true;
    }

    public ToggleGroup getToggleGroup() {
	return toggleGroup;
    }

    public void setToggleGroup(ToggleGroup toggleGroup) {
	if (this.toggleGroup == null) {
	    this.toggleGroup = toggleGroup;
	    // Writes back whenever a toggle is selected; clearing the selection writes nothing.
	    // Example: the user picks "optB"; the user data becomes "optB" and "optB" is set at the
	    // target path.
	    this.toggleGroup.selectedToggleProperty().addListener(new ChangeListener<Toggle>() {
		@Override
		public void changed(final ObservableValue<? extends Toggle> observable, final Toggle oldValue,
			final Toggle newValue) {
		    if (toggleGroup.getSelectedToggle() != null) {
			setData(((RadioButton) toggleGroup.getSelectedToggle()).getId());
			ObjectGenerator.setObjectToPath(getRoot(), getTarget(), getData());

		    }

		}
	    });
	}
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
