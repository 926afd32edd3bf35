/*
 * Accepts a date field only when its text parses strictly in the pattern "EEE MMM dd HH:mm:ss zzz
 * yyyy", the layout java.util.Date.toString produces. A null value fails without marking the
 * field, while text that does not parse records the field as an error.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This validator is used for date fileds.
 *
 */
public class DateValidator extends ValidatorInteface {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(RequiredFieldValidator.class);

	@Override
	public ValidatorInteface getImplementor() {
		return new DateValidator();
	}

	@Override
	public boolean validate(String targetid, String data, Node node) {
		LOGGER.debug("target id is : {} data is {} ", targetid, data);
		if (data == null) {
			// Null returns false without calling addFieldToError, unlike a malformed value.
			return false;
		}
		if (!isDateValid(data, "EEE MMM dd HH:mm:ss zzz yyyy")) {
			addFieldToError(targetid, node);
			return false;
		} else {
			return true;
		}

	}

	/**
	 * This method determines if the value in date field is valid.
	 *
	 * @param dateToValidate
	 *            the date to validate
	 * @param dateFormat
	 *            the date format
	 * @return true, if is date valid
	 */
	public boolean isDateValid(String dateToValidate, String dateFormat) {

		// Day and month names are read in English, as java.util.Date.toString writes them,
		// whatever the default locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
		// Non-lenient parsing rejects out-of-range parts, such as day 32, instead of rolling them
		// into the next month.
		simpleDateFormat.setLenient(false);

		try {

			// if not valid, it will throw ParseException
			simpleDateFormat.parse(dateToValidate);

		} catch (ParseException e) {

			return false;
		}

		return true;
	}

}
