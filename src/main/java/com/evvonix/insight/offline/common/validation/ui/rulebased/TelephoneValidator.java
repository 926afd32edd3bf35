/*
 * Pairs a phone number field with a dependent code field read from the validated object, and fails
 * when only one of the two is filled in.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.math.BigInteger;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelephoneValidator extends ValidatorInteface {

	private final static Logger LOGGER = LoggerFactory.getLogger(TelephoneValidator.class);
	
	private String targetOfDependentField;
	
	public String getTargetOfDependentField() {
		return targetOfDependentField;
	}

	public void setTargetOfDependentField(String targetOfDependentField) {
		this.targetOfDependentField = targetOfDependentField;
	}

	@Override
	public ValidatorInteface getImplementor() {
		
		return new TelephoneValidator();
	}

	@Override
	public boolean validate(String targetid, String data, Node node, Object objToBeValidated) {
		Boolean noError = false;
		try {
			// The dependent value is looked up on the whole record by its path and must be a
			// BigInteger or null.
			Object object = ObjectGenerator.getObjectFromPath(objToBeValidated, targetOfDependentField, true);
			BigInteger stdCode = (BigInteger) object;
			// && binds tighter than ||, so this is an error when the code is null and data is
			// present, or when data is missing and the code is present; both present or both
			// missing passes.
			if(stdCode == null && (data != null && !data.isEmpty()) || (data == null || data.isEmpty()) && stdCode != null){
				addFieldToError(targetid, node);
				noError = false;
			}else{
				noError = true;
			}
		}catch(ObjectGeneratorException e) {
			e.printStackTrace();
		}
		return noError;
	}

}
