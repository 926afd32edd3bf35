/*
 * Requires a choice in the identification-type field only when the value at targetOfDependentField
 * in the object under validation is null. The choice is then rejected, with the node marked
 * through addFieldToError, if data is null or "-1".
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentificationTypeValidator extends ValidatorInteface {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(IdentificationTypeValidator.class);
	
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
		return new IdentificationTypeValidator();
	}


	@Override
	public boolean validate(String targetid, String data, Node node,Object objToBeValidated) {
		
	  Boolean noError=true;
	  try{
		
		 // The path must lead to a String or null; any other type fails the cast with
		 // ClassCastException.
		 Object fieldValue = ObjectGenerator.getObjectFromPath(objToBeValidated, targetOfDependentField, true);

		 String PAN = (String) fieldValue;
		
		if (PAN == null) {

		 // null or "-1" means no identification type was selected
		 if (data == null || data.equals("-1")) {
		 noError=false;
		 addFieldToError(targetid, node);
		
		 }
		 else
		noError=true;
		
		 }

		return noError;

	 }catch(ObjectGeneratorException  e) {
			
			
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		 	}


}
}
