/*
 * Checks a form field that becomes mandatory when a related value is absent. It reads two values
 * from the object under validation by path, and when the first is null it accepts the field if it
 * has text or if the second value is one of a fixed set of codes. A failing check marks the
 * field's node through addFieldToError before false is returned. Both paths are parameters, set by
 * FieldValidator through reflection before validate is called.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AcknowledgementValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory.getLogger(TelephoneValidator.class);



	public AcknowledgementValidator() {
		super();
	}

	private String targetOfDependentField;
	private String targetOfDependentPersonType;
	private String expression;
	

	public String getTargetOfDependentPersonType() {
		return targetOfDependentPersonType;
	}

	public void setTargetOfDependentPersonType(String targetOfDependentPersonType) {
		this.targetOfDependentPersonType = targetOfDependentPersonType;
	}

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
		// Returns a new instance each time, so paths configured on one validator are never shared
		// with another.
		return new AcknowledgementValidator();
	}


	@Override
	public boolean validate(String targetid, String data,Node node, Object objToBeValidated) {

		  Boolean noError=true;
		  Object panValue=new Object();
		  Object personTypeValue=new Object();
		  
		  try {
		
		 // Both lookups run before any decision, so a bad path in either one raises
		 // ObjectGeneratorException even when the field has text.
		 panValue = ObjectGenerator.getObjectFromPath(objToBeValidated, targetOfDependentField, true);

		String PAN = (String) panValue;
		
		
		 personTypeValue = ObjectGenerator.getObjectFromPath(objToBeValidated,
				targetOfDependentPersonType, true);

		String personType = (String) personTypeValue;
		
		System.out.println(personType);
	
		
		if (PAN == null) {
			if (data != null && !data.isEmpty()) { noError=true;}
			// these person types need no acknowledgement value
			else if(personType!=null && (personType.equals("GO") ||personType.equals("LA") || personType.equals("CA") || personType.equals("NR") ||personType.equals("SS") ||personType.equals("UC"))) {
				
					
				  noError=true ; }
			
			else {addFieldToError(targetid, node); noError=false;}
		}
		return noError;
		  }
		  
			catch(ObjectGeneratorException  e) {
				
				
				throw new ObjectGeneratorException(e.getMessage(), e.getCause());
	}
	}
	
}
