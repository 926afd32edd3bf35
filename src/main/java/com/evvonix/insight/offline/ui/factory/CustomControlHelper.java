/*
 * String helpers for the custom controls.
 */
package com.evvonix.insight.offline.ui.factory;

import com.evvonix.insight.offline.ui.DateConverter;
import com.evvonix.insight.offline.ui.UIConfiguration;

import java.time.format.DateTimeFormatter;

import javax.xml.datatype.XMLGregorianCalendar;

public class CustomControlHelper {

	public boolean isStringEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * A null value shows as an empty string, and a date in the configured date format.
	 */
	public String objectToStr(Object value) {
		if (value instanceof XMLGregorianCalendar) {
			return new DateConverter().convertXMLGregorianCalenderToLocalDate((XMLGregorianCalendar) value)
					.format(DateTimeFormatter.ofPattern(UIConfiguration.getDateFormat()));
		}
		return value == null ? "" : value.toString();
	}
}
