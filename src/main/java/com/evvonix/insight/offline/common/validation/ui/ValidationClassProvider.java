/*
 * Maps validation type names to prototype validator instances, loaded once from
 * /config/Validatorclasses.properties. In that file each key is a type and each value a fully
 * qualified class name. Each class is instantiated reflectively and stored.
 * getValidationImplementor then asks the stored prototype for a fresh instance, so every
 * configured field gets its own validator state.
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
 * The Class ValidationClassProvider.
 */
public class ValidationClassProvider {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(ValidationClassProvider.class);

	/** The validation class collection. */
	private static final Map<String, ValidatorInteface> validationClassCollection = new LinkedHashMap<String, ValidatorInteface>();

	static {
		assignTypeBasedValidationClass();
	}

	/**
	 * Assign type based validation class.
	 */
	private static void assignTypeBasedValidationClass() {
		try {

			Properties properties = new Properties();
			// If the resource is missing, the stream is null and load throws. The catch logs the
			// failure and leaves the map empty. The stream is closed once it has been read.
			try (InputStream inputStream = PropertyReader.class
					.getResourceAsStream("/config/Validatorclasses.properties")) {
				properties.load(inputStream);
			}

			Set set = properties.keySet();
			Class valClass;
			ValidatorInteface validatorInteface;
			String implementor;
			String type;
			for (Object key : set) {
				LOGGER.debug(key.toString());
				type = (String) key;
				implementor = properties.getProperty(type);
				valClass = Class.forName(implementor);
				// The class must extend ValidatorInteface and have an accessible no-argument
				// constructor. Otherwise the loop stops and later entries are skipped. The order
				// of entries follows the Properties key set, not the order in the file.
				validatorInteface = (ValidatorInteface) valClass.newInstance();
				ValidationClassProvider.validationClassCollection.put(type,
						validatorInteface);
			}

		} catch (Exception e) {

			ValidationClassProvider.LOGGER.error("exception occured");
			e.printStackTrace();
		}

	}

	/**
	 * Gets the validation implementor.
	 *
	 * @param type
	 *            the type
	 * @return the validation implementor
	 */
	public static ValidatorInteface getValidationImplementor(String type) {
		// An unknown type has no map entry, and dereferencing the null result throws
		// NullPointerException.
		return validationClassCollection.get(type).getImplementor();
	}

}
