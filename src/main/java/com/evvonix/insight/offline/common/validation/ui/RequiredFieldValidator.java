/*
 * Fails a field whose value is null, empty or equal to "-1", recording it as an error; every other
 * value passes.
 */
package com.evvonix.insight.offline.common.validation.ui;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class RequiredFieldValidator.
 */
public class RequiredFieldValidator extends ValidatorInteface {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = LoggerFactory.getLogger(RequiredFieldValidator.class);

    @Override
    public ValidatorInteface getImplementor() {
        return new RequiredFieldValidator();
    }

    @Override
    public boolean validate(final String targetid, final String data, final Node node) {
        // The string "-1" counts as missing, exactly like null or "". No trimming is done, so a
        // value of only spaces passes.
        if ((data != null) && !data.isEmpty() && !data.equals("-1")) {
            return true;

        }
        LOGGER.debug("validation failed for target id {}", targetid);
        addFieldToError(targetid, node);
        return false;
    }

}
