/*
 * Table column that plugs into the ICustomControl binding scheme only through its target.
 * setTarget installs a cell value factory keyed on that target and a hyperlink cell factory, so
 * each row shows its value as a link. The column holds no value or root of its own: getData and
 * getRoot return null, and the data setters do nothing. The identity fields (stack, tab, root
 * type, field name) are only stored and returned.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.ui.factory.CustomHyperLinkTableCellFactory;
import com.evvonix.insight.offline.ui.factory.CustomTableHiperLinkCellValueFactory;

import javafx.scene.control.TableColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomHyperLinkTableColumn extends TableColumn<Object, Object> implements ICustomControl {
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomTableColumn.class);
	private String target;
	private String rootType;
	private String stackID; // Instance Stacking
	private String tabID;
	private String fieldName;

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
		return rootType;
	}

	@Override
	public void setRootType(String type) {
		rootType = type;
	}

	/**
	 * Each call replaces both factories, so the target must be set before the column is shown.
	 * Changing it later rebuilds the cell values and cells from the new target.
	 */
	@Override
	public void setTarget(String target) {
		LOGGER.debug("Setting target : " + target + " to CustomTableColumn...");
		this.target = target;
		LOGGER.debug("Based on target setting cellvaluefactory..");
		setCellValueFactory(new CustomTableHiperLinkCellValueFactory(target));
		LOGGER.debug("Based on target setting cellfactory..");
		setCellFactory(new CustomHyperLinkTableCellFactory());
	}

	@Override
	public String getTarget() {
		LOGGER.debug("Getting target : " + target + " from CustomTableColumn...");
		return target;
	}

	/**
	 * Always null, because row values come from the cell value factory rather than from the
	 * column.
	 */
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

	/**
	 * Reports the column as bindable, even though its data methods are no-ops.
	 */
	@Override
	public boolean isBindable() {
		return true;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName=fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}	
}
