/*
 * Builds a map from form field name to that field's configured FieldValidator list, once, when the
 * class is first used. The static initializer reads the semicolon-separated resource list under
 * the validation.file config key and unmarshals each file into XMLValidators. It wires every
 * validator to its implementation with assignValidationImplementor and stores each form field's
 * list. Callers then look up a control's rules through getFieldValidators.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class collects all validation rules defined in validation.xml in a Map.
 *
 */

public class FieldValidatorsProvider {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(FieldValidatorsProvider.class);

	/** The form fields validators collection. */
	static public final Map<String, List<FieldValidator>> formFieldsValidatorsCollection = new LinkedHashMap<String, List<FieldValidator>>();

	
	static {
		unmarshallXMLFieldValidators();

	}

	/**
	 * this method unmarshalls the XML validator confguration file
	 */
	private static void unmarshallXMLFieldValidators() {
		try {
			JAXBContext jAXBContext = JAXBContext
					.newInstance(XMLValidators.class);
			Unmarshaller unmarshaller = jAXBContext.createUnmarshaller();

			PropertyReader propertyFileReader = PropertyReader
					.getPropertyReader();

			// For example, the value "/a.xml;/b.xml" yields two paths. Each is loaded with
			// Class.getResourceAsStream, which resolves a name without a leading slash relative to
			// this class's package.
			String[] validationFiles = propertyFileReader.getConfigProperty(
					"validation.file").split(";");
			LOGGER.debug("this is validation file {} ", validationFiles);
			for (String validationFile : validationFiles) {
				LOGGER.debug("this is validation file {} ", validationFile);
				XMLValidators validators;
				try (InputStream inputStream = FieldValidatorsProvider.class
						.getResourceAsStream(validationFile)) {
					validators = (XMLValidators) unmarshaller
							.unmarshal(inputStream);
				}

				for (FormField formField : validators.getFieldRoots()) {
					List<FieldValidator> list = formField
							.getFieldValidatorList();
					for (FieldValidator fieldValidator : list) {
						System.out.println("type is..."
								+ fieldValidator.getType());
						fieldValidator.assignValidationImplementor();
					}
					// put replaces rather than merges. A field name repeated later, in the same
					// file or a later one, keeps only its last list.
					FieldValidatorsProvider.formFieldsValidatorsCollection
							.put(formField.getName(),
									formField.getFieldValidatorList());
				}
			}

		} catch (Exception e) {
			// Any failure, such as a missing resource or a malformed file, is printed and stops
			// loading the remaining files. Fields already stored stay in the map.
			e.printStackTrace();
		}

	}

	/**
	 * this method returns list of FiddValidator for particular control ID.
	 *
	 * @param targetid
	 *            the targetid
	 * @return the field validators
	 */
	public static List<FieldValidator> getFieldValidators(String targetid) {
		// Returns null for a control id with no configured rules.
		return formFieldsValidatorsCollection.get(targetid);
	}

}
