/*
 * Combo box bound to a model property: its options are the code/label pairs configured for its
 * target in UIConfiguration, the labels are shown, and the code of the chosen option is its data.
 * A choice made by the user is written to the target path on root; setData only selects.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.validation.ui.ValidationUtil;

import javafx.scene.control.ComboBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomComboBox extends ComboBox<KeyValuePair<String, String>> implements ICustomControl {

	private static final Logger LOGGER = LoggerFactory.getLogger(CustomComboBox.class);

	private String target;

	private Object root;

	private String rootType;

	private String stackID;

	private String tabID;

	private String fieldName;

	/**
	 * True while setData selects an option, so that selection is not written back to the model.
	 */
	private boolean settingData;

	public CustomComboBox() {
		UIConfiguration.loadConfiguration();
		this.valueProperty().addListener((observable, oldValue, newValue) -> {
			if (!settingData && newValue != null) {
				ObjectGenerator.setObjectToPath(getRoot(), getTarget(), newValue.getKey());
			}
		});
	}

	/**
	 * Also fills the options configured for the target.
	 */
	@Override
	public void setTarget(String target) {
		LOGGER.debug("Setting target : {} to custom combobox...", target);
		this.target = target;
		getItems().setAll(MapOperations.getComboOptionsList(target));
	}

	@Override
	public String getTarget() {
		return target;
	}

	/**
	 * The code of the selected option, or null when nothing is selected.
	 */
	@Override
	public Object getData() {
		KeyValuePair<String, String> selected = getValue();
		return selected == null ? null : selected.getKey();
	}

	/**
	 * Selects the option whose code equals the value's text; null or an unknown code clears the
	 * selection.
	 */
	@Override
	public void setData(Object value) {
		KeyValuePair<String, String> option = null;
		for (KeyValuePair<String, String> item : getItems()) {
			if (value != null && item.getKey().equals(value.toString())) {
				option = item;
			}
		}
		settingData = true;
		try {
			setValue(option);
		} finally {
			settingData = false;
		}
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
		setData(null);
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
