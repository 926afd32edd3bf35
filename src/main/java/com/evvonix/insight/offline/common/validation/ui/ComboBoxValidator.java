/*
 * Validates a combo box value by asking MapOperations whether the target id and the selected data
 * form a known pair. If not, the field is recorded as an error and false is returned.
 */
package com.evvonix.insight.offline.common.validation.ui;

import com.evvonix.insight.offline.ui.MapOperations;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComboBoxValidator extends ValidatorInteface {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(RequiredFieldValidator.class);

	@Override
	public ValidatorInteface getImplementor() {
		// Each call returns a fresh instance, so per-field settings applied later never touch the
		// registered prototype.
		return new ComboBoxValidator();
	}

	@Override
	public boolean validate(String targetid, String data, Node node) {
		LOGGER.debug("target id is : {} data is {} ", targetid, data);

		if (!MapOperations.isKeyPresent(targetid, data)) {
			addFieldToError(targetid, node);
			return false;
		} else {
			return true;
		}

	}
}
