/*
 * Null or empty input passes without any check. Any other value must match the character pattern
 * below in full, and a mismatch records the field as an error.
 */
package com.evvonix.insight.offline.common.validation.ui;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NonEmptyStringValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(RequiredFieldValidator.class);

	@Override
	public ValidatorInteface getImplementor() {
		return new NonEmptyStringValidator();
	}

	@SuppressWarnings("unused")
	@Override
	public boolean validate(String targetid, String data, Node node) {
		boolean noError = false;
		if (data != null && !data.isEmpty()) {
			// String.matches anchors at both ends, so one character outside the allowed classes
			// anywhere in the value makes it fail.
			if (!data
					.matches(
							"|(\\s*([\\w\\d_=!@#$%\\^*\\(\\){}\\[\\]\\|\\:;',\\.\\?/~`\\-\\+<>&\"][\\s\\w\\d_=!@#$%\\^*\\(\\){}\\[\\]\\|\\:;',\\.\\?/~`\\-\\+<>&\"]*)\\s*)")) {
				this.addFieldToError(targetid, node);
				noError = false;
			} else {
				noError = true;
			}
		} else {
			noError = true;
		}
		return noError;

	}
}
