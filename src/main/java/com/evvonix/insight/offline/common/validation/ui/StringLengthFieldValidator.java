/*
 * Checks that a non-empty value's length lies in the inclusive range given by the minLength and
 * maxLength params. Both bounds are held as strings and parsed on every call. Null and empty
 * values pass.
 */
package com.evvonix.insight.offline.common.validation.ui;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class StringLengthFieldValidator.
 */
public class StringLengthFieldValidator extends ValidatorInteface {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(RequiredFieldValidator.class);

	/** The max length. */
	private String maxLength;

	/** The min length. */
	private String minLength;

	/**
	 * Gets the max length.
	 *
	 * @return the max length
	 */
	public String getMaxLength() {
		return maxLength;
	}

	/**
	 * Sets the max length.
	 *
	 * @param maxLength
	 *            the new max length
	 */
	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Gets the min length.
	 *
	 * @return the min length
	 */
	public String getMinLength() {
		return minLength;
	}

	/**
	 * Sets the min length.
	 *
	 * @param minLength
	 *            the new min length
	 */
	public void setMinLength(String minLength) {
		this.minLength = minLength;
	}

	@Override
	public ValidatorInteface getImplementor() {
		return new StringLengthFieldValidator();
	}

	@Override
	public boolean validate(String targetid, String data, Node node) {
		// Both bounds are parsed before the empty check, so a missing or non-numeric bound throws
		// NumberFormatException even for empty input.
		Integer minl = Integer.parseInt(this.minLength);
		Integer maxl = Integer.parseInt(this.maxLength);
		boolean noError = false;
		if ((data != null) && !data.isEmpty()) {
			// Both ends are inclusive. With minLength "2" and maxLength "5", "ab" and "abcde"
			// pass, while "a" and "abcdef" fail and mark the field.
			if ((data.length() >= minl) && (data.length() <= maxl)) {
				noError = true;
			} else {
				this.addFieldToError(targetid, node);
				noError = false;
			}
		} else {
			noError = true;
		}
		return noError;
	}
}
