/*
 * A JavaFX table column that installs GraphicTableCellFactory as its cell factory when it is
 * built. It holds the identifying strings (target, root type, stack, tab, field name) that the
 * ICustomControl contract asks for. Its data and root methods do nothing or return null, so the
 * column stores no value of its own while still reporting itself as bindable.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.ui.factory.GraphicTableCellFactory;

import javafx.scene.control.TableColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraphicTableColumn extends TableColumn<Object, Object> implements ICustomControl {
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomTableColumn.class);
	private String target;
	private String rootType;
	private String stackID;
	private String tabID;
	private String fieldName;
	
	/**
	 * The cell factory is set once, here, and no other method in this class replaces it.
	 */
	public GraphicTableColumn() {
		LOGGER.debug("Based on target setting cellfactory..");
		this.setCellFactory(new GraphicTableCellFactory());
		
	}

	
	@Override
	public String getStackID() {
		
		return stackID;
	}

	@Override
	public void setStackID(String stackID) {
		
		this.stackID=stackID;
	}

	@Override
	public String getTabID() {
		
		return tabID;
	}

	@Override
	public void setTabID(String tabID) {
	
		this.tabID= tabID;
		
	}
	
	public String getRootType() {
		return rootType;
	}


	public void setRootType(String rootType) {
		this.rootType = rootType;
	}
	
	/**
	 * Sets the target.
	 *
	 * @param targetname the new target
	 */
	public void setTarget(String targetname) {
		// Only records the name; the cell factory installed in the constructor is not changed.
		LOGGER.debug("Setting target : " + targetname + " to CustomTableColumn...");
		this.target = targetname;
		LOGGER.debug("Based on target setting cellvaluefactory..");
	}

	/**
	 * Gets the target.
	 *
	 * @return the target
	 */
	public String getTarget() {
		LOGGER.debug("Getting target : " + target + " from CustomTableColumn...");
		return target;
	}

	/**
	 * Always null, as is getRoot; setData and setRoot discard their arguments.
	 */
	@Override
	public Object getData() {
		
		return null;
	}

	@Override
	public void setData(Object val) {
		
		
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
	 * Reports true even though the column keeps no data or root through the binding methods.
	 */
	@Override
	public boolean isBindable() {
		
		return true;
	}
	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
		
	}
	
	public String getFieldName() {
		return fieldName;
	}
	
}
