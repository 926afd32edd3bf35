/*
 * Accepts null or empty data outright and otherwise requires the whole string to match a
 * character-class pattern, marking the node through addFieldToError when it does not.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NonEmptyStringValidator extends ValidatorInteface {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(RequiredFieldValidator.class);
	
	@Override
	public ValidatorInteface getImplementor() {
		return  new NonEmptyStringValidator();
	}
	
	@Override
	public boolean validate(String targetid, String data,Node node,Object objToBeValidated) {
		boolean noError=false;
		if(data!=null && !data.isEmpty()){
			// matches tests the entire string, not a substring, and the pattern's leading empty
			// alternative also admits an empty match.
			if(data.matches("|(\\s*([\\w\\d_=!@#$%\\^*\\(\\){}\\[\\]\\|\\:;',\\.\\?/~`\\-\\+<>&\"][\\s\\w\\d_=!@#$%\\^*\\(\\){}\\[\\]\\|\\:;',\\.\\?/~`\\-\\+<>&\"]*)\\s*)") ) {
				
			noError=true;
		}
			else
			{
				
					addFieldToError( targetid, node);
				    noError=false;
			}
		
	}else
		noError=true;
		return noError;
	}
}
