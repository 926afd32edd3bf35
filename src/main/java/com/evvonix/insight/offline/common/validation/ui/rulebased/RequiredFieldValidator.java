/*
 * Fails for null, empty or "-1" data, marking the field's node through addFieldToError, and passes
 * any other value; it reads nothing from the object under validation.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequiredFieldValidator extends ValidatorInteface {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(RequiredFieldValidator.class);
	
	@Override
	public ValidatorInteface getImplementor() {
		return new RequiredFieldValidator();
	}
	
	

	@Override
	public boolean validate(String targetid, String data,Node node,Object objToBeValidated) {
		
		// Both the incoming value and a failure are logged at debug level together with the target
		// id.
		LOGGER.debug("targetid is : {} data is {} ",targetid,data);
		
		// "-1" stands for an unselected choice
		if(data!=null && !data.isEmpty() && !data.equals("-1")) {
		return true;
		}
		
		LOGGER.debug( "validation failed for target id {}", targetid );
		addFieldToError(targetid, node);
		
		return false;

	}
	
}
