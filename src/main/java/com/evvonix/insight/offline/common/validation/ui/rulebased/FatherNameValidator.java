/*
 * Requires a value for the field for only one person type. It reads a PAN value and a person-type
 * value from the object under validation. When the type is "IN" and the PAN is null, null or empty
 * data marks the field's node through addFieldToError. Both paths come in as the parameters
 * targetOfDependentFieldPAN and targetOfDependentFieldPersonType.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FatherNameValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory.getLogger(TelephoneValidator.class);
	

	private String targetOfDependentFieldPAN;
	private String targetOfDependentFieldPersonType;
	private String expression;
	

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getTargetOfDependentFieldPAN() {
		return targetOfDependentFieldPAN;
	}

	public void setTargetOfDependentFieldPAN(String targetOfDependentFieldPAN) {
		this.targetOfDependentFieldPAN = targetOfDependentFieldPAN;
	}

	public String getTargetOfDependentFieldPersonType() {
		return targetOfDependentFieldPersonType;
	}

	public void setTargetOfDependentFieldPersonType(String targetOfDependentFieldPersonType) {
		this.targetOfDependentFieldPersonType = targetOfDependentFieldPersonType;
	}

	@Override
	public ValidatorInteface getImplementor() {
		return new FatherNameValidator();
	}

	@Override
	public boolean validate(String targetid, String data,Node node, Object objToBeValidated) {
		
		Boolean noError=true;
		
		 try {
		 Object panValue = ObjectGenerator.getObjectFromPath(objToBeValidated,
		 targetOfDependentFieldPAN, true);
		
		 String PAN = (String) panValue;
		
		 Object personTypeValue = ObjectGenerator.getObjectFromPath(objToBeValidated,
		 targetOfDependentFieldPersonType, true);
		
		 String personType = (String) personTypeValue;
		
		 // personType is tested for null first, so a missing type never reaches equals. For
		 // example, type "IN" with PAN null and data "" records an error, while type "IN" with any
		 // non-null PAN records none.
		 if (personType != null && personType.equals("IN") && PAN == null) {
		 if (data == null || data.isEmpty()) {
		noError=false;
		 addFieldToError(targetid, node);
		
		 }
		 }
		 return noError;

		 }
		 catch(ObjectGeneratorException  e) {
		 throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		 }

	}
}
