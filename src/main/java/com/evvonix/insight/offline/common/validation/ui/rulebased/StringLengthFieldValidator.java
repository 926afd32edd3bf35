/*
 * Checks text length against a range: non-empty data passes only when its length lies within the
 * configured bounds.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringLengthFieldValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory.getLogger(RequiredFieldValidator.class);
	private String maxLength;
	private String minLength;
	
	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	public String getMinLength() {
		return minLength;
	}

	public void setMinLength(String minLength) {
		this.minLength = minLength;
	}
	
	@Override
	public ValidatorInteface getImplementor() {
		
		// Returns a new instance without this one's bounds.
		return new StringLengthFieldValidator();
	}

	@Override
	public boolean validate(String targetid, String data, Node node, Object objToBeValidated) {
		
		// The bounds are kept as strings and parsed on every call, so both must hold numeric text
		// before validate runs, or parseInt throws.
		Integer minl = Integer.parseInt(minLength);
		Integer maxl = Integer.parseInt(maxLength);
 
		boolean noError=false;
		
		// Null or empty data always passes. The range is inclusive: with min 2 and max 5, "abc"
		// passes and "abcdef" records an error.
		if(data!=null && !data.isEmpty()){
		if(data.length() >= minl && data.length() <= maxl){
			noError = true;
		}else {
			addFieldToError(targetid, node);
			noError = false;
		}
		}else{
			noError = true;
		}
		
		return noError;
		
	}

	
}
