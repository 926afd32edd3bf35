/*
 * Loads /config/ErrorMessages.properties into an in-memory map from error id to message text,
 * once, when the class is first used, and answers lookups from that map. An id with no configured
 * message is returned unchanged, so callers always get a string to show, possibly the raw id. A
 * loading failure is only logged and leaves the map empty or partial, after which lookups just
 * echo their ids.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides error message for each error code 
 * generated during Validation of Data in Application Forms.
 * 
 *
 */
public class ValidationErrorMessageProvider {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(FieldValidatorsProvider.class);

	/** The validation error messages collection. */
	private static final Map<String, String> validationErrorMessagesCollection = new LinkedHashMap<String, String>();

	static {
		setErrorMessages();
	}

	/**
	 * Gets the error messages from the property file and creates a map in
	 * memory to provide the same
	 */
	private static void setErrorMessages() {

		try {
			Properties properties = new Properties();

			InputStream inputStream = FieldValidatorsProvider.class
					.getResourceAsStream("/config/ErrorMessages.properties");
			properties.load(inputStream);
			// Properties keys come back in hash order, so the order of this LinkedHashMap does not
			// follow the order in the file.
			Set set = properties.keySet();
			String errorID;
			for (Object key : set) {
				errorID = (String) key;
				String errorMessage = properties.getProperty(errorID);
				ValidationErrorMessageProvider.validationErrorMessagesCollection
						.put(errorID, errorMessage);
			}

			inputStream.close();

		} catch (Exception e) {

			ValidationErrorMessageProvider.LOGGER.error("exception occured");
		}

	}

	/**
	 * Gets the error message corresponding to the error id
	 *
	 * @param key
	 *            Error ID
	 * @return the error message if error id is provided, else the same error id
	 *         is returned
	 */
	public static String getErrorMessage(String key) {
		// For example, with "E1=Name is required" loaded, getErrorMessage("E1") returns the text
		// and "E2" comes back as "E2". A null key is not in the map, so null is returned.
		if (validationErrorMessagesCollection.containsKey(key)) {
			return validationErrorMessagesCollection.get(key);
		} else {
			return key;
		}
	}
}
