/*
 * Checks a non-empty value against the expression supplied as a param in the validation file. Null
 * and empty values always pass, so an empty field is reported only by a presence check such as
 * RequiredFieldValidator.
 */
package com.evvonix.insight.offline.common.validation.ui;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validates the field for the validation parameter. the regex pattern for
 * expected data to be matched.
 *
 */
public class RegexFieldValidator extends ValidatorInteface {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(RequiredFieldValidator.class);

	/** The expression. */
	private String expression;

	/**
	 * Gets the expression.
	 *
	 * @return the expression
	 */
	public String getExpression() {
		return expression;
	}

	/**
	 * Sets the expression.
	 *
	 * @param expression
	 *            the new expression
	 */
	public void setExpression(String expression) {
		// Filled from the validation file's params through this setter. It must be set before
		// validate sees a non-empty value, because the expression is passed straight to
		// String.matches.
		this.expression = expression;
	}

	@Override
	public ValidatorInteface getImplementor() {
		return new RegexFieldValidator();
	}

	@SuppressWarnings("unused")
	@Override
	public boolean validate(String targetid, String data, Node node) {
		boolean noError = false;
		if (data != null && !data.isEmpty()) {
			// The whole value must fit the expression. For example, "[0-9]+" accepts "42" but
			// rejects "42a".
			if (!data.matches(this.expression)) {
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
