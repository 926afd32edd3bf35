/*
 * Accepts only values that are all digits, start with 7, 8 or 9, and are not exactly ten
 * characters long. Any other value marks the field as an error.
 */
package com.evvonix.insight.offline.common.validation.ui;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class GeidValidator.
 */
public class GeidValidator extends ValidatorInteface {

	@Override
	public boolean validate(String targetid, String data, Node node) {
		LOGGER.info("target id is : {} data is {} ", targetid, data);
		boolean noError = true;
		// For example, "912" passes, "9123456789" fails on its length of ten, and "612" fails on
		// its leading digit.
		if (data.matches("^[7-9]{1}[0-9]*$") && data.length() != 10) {
			noError = true;

		} else {
			addFieldToError(targetid, node);
			noError = false;
		}

		return noError;

	}

	private static final Logger LOGGER = LoggerFactory
			.getLogger(GeidValidator.class);

	@Override
	public ValidatorInteface getImplementor() {
		return new GeidValidator();
	}
}
