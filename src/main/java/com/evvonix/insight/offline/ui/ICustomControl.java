/*
 * A form control bound to a model property path: target is the path, root the model object it is
 * read from and written to, and getData/setData move the value between control and model.
 */
package com.evvonix.insight.offline.ui;

public interface ICustomControl {

	void setTarget(String target);

	String getTarget();

	Object getData();

	void setData(Object value);

	Object getRoot();

	void setRoot(Object root);

	void clearData();

	void addFieldForValidation(String targetid);

	boolean isBindable();

	String getRootType();

	void setRootType(String rootType);

	String getStackID();

	void setStackID(String stackID);

	String getTabID();

	void setTabID(String tabID);

	void setFieldName(String fieldName);

	String getFieldName();
}
