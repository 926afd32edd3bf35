/*
 * Passes when the value found at targetOfDependentField in the object under validation has a
 * non-empty string form, and otherwise marks the field's node through addFieldToError and fails.
 * The field's own data is not examined.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PANValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory.getLogger(TelephoneValidator.class);
	
	private String targetOfDependentField;
	

	public String getTargetOfDependentField() {
		return targetOfDependentField;
	}

	public void setTargetOfDependentField(String targetOfDependentField) {
		this.targetOfDependentField = targetOfDependentField;
	}
	
	@Override
	public ValidatorInteface getImplementor() {
		
		return new PANValidator();
	}

	
	@Override
	public boolean validate(String targetid, String data,Node node,Object objToBeValidated) {
		Boolean noError=false;
		
		try {
		
		
		 Object fieldValue = ObjectGenerator.getObjectFromPath(objToBeValidated,targetOfDependentField, true);
		
		 // toString lets the dependent value be of any type; for example, an Integer 5 becomes "5"
		 // and passes; a missing value fails.
		 String dependentField = fieldValue == null ? null : fieldValue.toString();
		
		if(dependentField != null && !dependentField.isEmpty())
			 noError=true;
		else {addFieldToError( targetid, node);
		noError=false;}
		return noError;
		
		}catch(ObjectGeneratorException  e) {
			
			
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
		
	}

}
