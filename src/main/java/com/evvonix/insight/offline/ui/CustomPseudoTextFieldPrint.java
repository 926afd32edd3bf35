/*
 * Metadata-only text field like the hidden variant, with the same no-op data, clear and validation
 * methods and isBindable false. It has no constructor of its own, so it keeps the default
 * TextField state: enabled, visible and normally sized. It stores the target, root, root type,
 * stack, tab and field name for whoever reads them. getData simply returns the current text.
 */
package com.evvonix.insight.offline.ui;

import javafx.scene.control.TextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomPseudoTextFieldPrint extends TextField implements ICustomControl{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomPseudoTextField.class);
    private String target;
    private Object root;
    private String rootType;
    private String stackID;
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

	    /**
	     * Returns the raw TextField text; because setData ignores its argument, this text only
	     * changes through direct TextField calls or user typing.
	     */
	    @Override
	    public Object getData() {
	    	return this.getText();
	    }

	    /**
	     * Empty body, so binding code that calls setData leaves the shown text untouched.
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
	     * Returns false, matching the hidden variant.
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
