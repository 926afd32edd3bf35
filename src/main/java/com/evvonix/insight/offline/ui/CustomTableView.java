/*
 * Table bound to a list property path: setData fills the rows from the list, getData returns the
 * rows, and when validatable the validation handlers check it row by row.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.validation.ui.ValidationUtil;

import java.util.Collection;

import javafx.scene.control.TableView;

/**
 * Table whose rows are its items list: getData hands back that live list, so changes made through
 * the returned list show in the table, and root holds the model object the bound list comes from.
 */
public class CustomTableView<T> extends TableView<T> implements ICustomControl {

	private String target;
	private Object root;
	private String rootType;
	private String stackID;
	private String tabID;
	private String fieldName;
	private boolean validatable;

	public boolean getValidatable() {
		return validatable;
	}

	public void setValidatable(boolean validatable) {
		this.validatable = validatable;
	}

	@Override
	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	public String getTarget() {
		return target;
	}

	@Override
	public Object getData() {
		return getItems();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setData(Object value) {
		// Clearing first makes setData replace the rows rather than append: five rows then a
		// three-element list leaves three rows, and a null or non-Collection value leaves the
		// table empty.
		getItems().clear();
		if (value instanceof Collection) {
			// The cast is unchecked, so elements of another type are only caught when a cell reads
			// them.
			getItems().addAll((Collection<T>) value);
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
		// Empties the rows only; target, root and the stack, tab and field ids stay set.
		getItems().clear();
	}

	@Override
	public void addFieldForValidation(String targetid) {
		// Registers this table under targetid with ValidationUtil.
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
