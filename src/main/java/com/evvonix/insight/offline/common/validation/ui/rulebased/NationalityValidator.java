/*
 * Requires a nationality choice only when the value at targetOfDependentField in the object under
 * validation is a non-null Date. In that case null data or "-1", meaning nothing chosen, marks the
 * node through addFieldToError and fails, and any other choice passes.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.util.Date;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NationalityValidator extends ValidatorInteface {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(NationalityValidator.class);
	
	public NationalityValidator() {
		super();
	}
	private String targetOfDependentField;
	
	private String expression;

	public String getTargetOfDependentField() {
		return targetOfDependentField;
	}

	public void setTargetOfDependentField(String targetOfDependentField) {
		this.targetOfDependentField = targetOfDependentField;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	@Override
	public ValidatorInteface getImplementor() {
		return new NationalityValidator();
	}

	@Override
	public boolean validate(String targetid, String data,Node node,Object objToBeValidated) {
		
	  Boolean noError=true;
	  try{

		 Object fieldValue = ObjectGenerator.getObjectFromPath(objToBeValidated,targetOfDependentField, true);

		 // The path must lead to a java.util.Date or null; a value of any other type fails the
		 // cast.
		 Date date = (Date) fieldValue;
		 
		if (date != null) {
			// null data, like "-1", means nothing chosen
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
