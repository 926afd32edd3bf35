/*
 * Requires a value for the field when a PAN value read from the object under validation is null
 * and an identification-type value is present. In that case empty or null data marks the node
 * through addFieldToError and fails, and any text passes. Both values are read by paths set as
 * parameters and cast to String.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentificationNumValidator extends ValidatorInteface {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(TelephoneValidator.class);
	
	public IdentificationNumValidator() {
		super();
	
	}

	private String targetOfDependentFieldPAN;
	private String targetOfDependentFieldIdentificationType;
	private String expression;
	

	public String getTargetOfDependentFieldPAN() {
		return targetOfDependentFieldPAN;
	}

	public void setTargetOfDependentFieldPAN(String targetOfDependentFieldPAN) {
		this.targetOfDependentFieldPAN = targetOfDependentFieldPAN;
	}

	public String getTargetOfDependentFieldIdentificationType() {
		return targetOfDependentFieldIdentificationType;
	}

	public void setTargetOfDependentFieldIdentificationType(String targetOfDependentFieldIdentificationType) {
		this.targetOfDependentFieldIdentificationType = targetOfDependentFieldIdentificationType;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}


	@Override
	public ValidatorInteface getImplementor() {
		return new IdentificationNumValidator();
	}


	@Override
	public boolean validate(String targetid, String data, Node node,Object objToBeValidated) {
		
		 Boolean noError=true;
		 
		 try {
		
		 // Both lookups run before the check, so an invalid path in either one raises
		 // ObjectGeneratorException regardless of data.
		 Object panValue = ObjectGenerator.getObjectFromPath(objToBeValidated, targetOfDependentFieldPAN, true);
		
		 String PAN = (String) panValue;
		
		 Object idTypeValue = ObjectGenerator.getObjectFromPath(objToBeValidated,
		 targetOfDependentFieldIdentificationType, true);
		
		 String idType = (String) idTypeValue;
	
		 // Example: PAN null, type "X" and data "" give an error and false; PAN null, type "X" and
		 // data "123" give true.
		 if(PAN==null && idType!=null) {
			
			 if (data == null || data.isEmpty()) {
			noError=false;
			 addFieldToError(targetid, node);
			
			 
			 }
			 else
				 noError=true;
		 }
		 
		 return noError;
	}
	catch(ObjectGeneratorException  e) {
		// The rethrown exception keeps the message and cause but starts a new stack trace here.
		throw new ObjectGeneratorException(e.getMessage(), e.getCause());
	}

	}
}
