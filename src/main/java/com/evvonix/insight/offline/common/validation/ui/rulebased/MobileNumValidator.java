/*
 * Requires a mobile number only as a fallback contact. It reads an email value and a telephone
 * value from the object under validation. When both are null or empty, it marks the node and fails
 * for null or empty data. When either contact is present, the check passes at once. Both paths are
 * set as parameters.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileNumValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(TelephoneValidator.class);

	public MobileNumValidator() {
		super();
	}

	private String targetOfDependentFieldEmail;
	private String targetOfDependentFieldTelephone;

	public String getTargetOfDependentFieldEmail() {
		return targetOfDependentFieldEmail;
	}

	public void setTargetOfDependentFieldEmail(
			String targetOfDependentFieldEmail) {
		this.targetOfDependentFieldEmail = targetOfDependentFieldEmail;
	}

	public String getTargetOfDependentFieldTelephone() {
		return targetOfDependentFieldTelephone;
	}

	public void setTargetOfDependentFieldTelephone(
			String targetOfDependentFieldTelephone) {
		this.targetOfDependentFieldTelephone = targetOfDependentFieldTelephone;

	}

	@Override
	public ValidatorInteface getImplementor() {
		return new MobileNumValidator();
	}

	@Override
	public boolean validate(String targetid, String data, Node node,
			Object objToBeValidated) {
		Boolean noError=true;

	try{
		
		// Both lookups run before the check, so a bad path fails with ObjectGeneratorException
		// even if the field is filled.
		Object fieldValue = ObjectGenerator.getObjectFromPath(objToBeValidated,targetOfDependentFieldEmail, true);

		String email = (String) fieldValue;
		
		// fieldValue is reused for the second lookup; both values must be Strings or null, or the
		// cast throws ClassCastException.
		fieldValue = ObjectGenerator.getObjectFromPath(objToBeValidated,targetOfDependentFieldTelephone, true);
		
		String telephone_number = (String) fieldValue;
		
		 // the mobile number is required only when neither email nor telephone is given
		 if ((email == null || email.isEmpty()) && (telephone_number == null || telephone_number.isEmpty())) {
			if(data==null || data.isEmpty()) {
				 noError=false;
				 addFieldToError( targetid, node);
			}
		 }else
		 	noError = true;
		
		
		
		return noError;
	}catch(ObjectGeneratorException  e) {
		
		
		throw new ObjectGeneratorException(e.getMessage(), e.getCause());
	}

	}
}
