/*
 * Table column showing, in each row, the value read from the row object at the target path.
 * setTarget installs the cell value factory for that path and the text cell factory; like its
 * sibling columns it holds no value or root of its own.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.ui.factory.CustomTableCellValueFactory;

import javafx.scene.control.TableColumn;

public class CustomTableColumn extends TableColumn<Object, Object> implements ICustomControl {

	private String target;
	private String rootType;
	private String stackID;
	private String tabID;
	private String fieldName;

	@Override
	public void setTarget(String target) {
		this.target = target;
		setCellValueFactory(new CustomTableCellValueFactory(target));
		setCellFactory(column -> new CustomTableCell());
	}

	@Override
	public String getTarget() {
		return target;
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public void setData(Object value) {
	}

	@Override
	public Object getRoot() {
		return null;
	}

	@Override
	public void setRoot(Object root) {
	}

	@Override
	public void clearData() {
	}

	@Override
	public void addFieldForValidation(String targetid) {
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
