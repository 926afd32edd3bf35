/*
 * Makes the field mandatory only when a related value, read from the object under validation at
 * targetOfDependentField, is null. In that case a non-empty string passes, and null or empty data
 * marks the node with an error and fails.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DOBValidator extends ValidatorInteface {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(TelephoneValidator.class);
	
	private String targetOfDependentField;
	
	private String expression;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getTargetOfDependentField() {
		return targetOfDependentField;
	}

	public void setTargetOfDependentField(String targetOfDependentField) {
		this.targetOfDependentField = targetOfDependentField;
	}
	
	@Override
	public ValidatorInteface getImplementor() {
		return new DOBValidator();
	}


	@Override
	public boolean validate(String targetid, String data, Node node,Object objToBeValidated) {
		
	   Boolean noError=true;
		try {
		
		// The value at the path is cast to String, so the path must lead to a String or null; any
		// other type raises ClassCastException.
		Object fieldValue = ObjectGenerator.getObjectFromPath(objToBeValidated, targetOfDependentField, true);

		String PAN = (String) fieldValue;
		
		if (PAN == null) {

			if (data != null && !data.isEmpty()) {
				noError=true ;
			}
			else {addFieldToError(targetid, node);
			noError=false ; }
			
		}
		return noError;

	}catch(ObjectGeneratorException  e) {
		
		
		// A new exception with the same message and cause is thrown, so its stack trace begins in
		// this method.
		throw new ObjectGeneratorException(e.getMessage(), e.getCause());
	}
}
}
