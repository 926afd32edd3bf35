/*
 * Builds, once at class initialization, a map from form field name to its configured
 * FieldValidator list. The config property rulebasedvalidation.file names one or more XML
 * resources. Each is unmarshalled into XMLValidators, every FieldValidator in it gets its
 * implementation assigned, and the list is stored under the form field name. getFieldValidators is
 * the lookup used afterwards.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.validation.ui.PropertyReader;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FieldValidatorsProvider {
	
	private static final Logger LOGGER= LoggerFactory.getLogger(FieldValidatorsProvider.class);

	/**
	 * A LinkedHashMap keeps fields in load order; a name that appears again in a later file
	 * replaces the earlier list.
	 */
	public static final Map<String, List<FieldValidator>> formFieldsValidatorsCollection = new LinkedHashMap<String, List<FieldValidator>>();
	static {
		unmarshallXMLFieldValidators();
	}

	@SuppressWarnings("unused")
	private static void unmarshallXMLFieldValidators(){

		try {
			JAXBContext jAXBContext = JAXBContext.newInstance(XMLValidators.class);
			Unmarshaller unmarshaller = jAXBContext.createUnmarshaller();
			
			PropertyReader propertyFileReader = PropertyReader.getPropertyReader();
			String  validationFileString= propertyFileReader.getConfigProperty("rulebasedvalidation.file");
			
			LOGGER.debug("this is validation filestring is {} ",validationFileString);
			
			
			// the property holds a ';'-separated list of validation resource files
			String[] validationFiles = propertyFileReader.getConfigProperty("rulebasedvalidation.file").split(";");
			
			LOGGER.debug("this is validation file {} ",validationFiles);
			
			for(String  validationFile:validationFiles) {
				
				LOGGER.debug("this is validation file {} ",validationFile);
				
				
				// getResourceAsStream resolves a path without a leading '/' relative to this
				// class's package.
				try(InputStream inputStream = FieldValidatorsProvider.class.getResourceAsStream(validationFile)){
				
				XMLValidators validators = (XMLValidators) unmarshaller.unmarshal(inputStream);
				
					for(FormField formField: validators.getFieldRoots()) {
						
						List<FieldValidator> list = formField.getFieldValidatorList();
						for(FieldValidator fieldValidator:list) {
							
							LOGGER.debug("type is..." + fieldValidator.getType());
							System.out.println("type is..." + fieldValidator.getType());
							
							fieldValidator.assignValidationImplementor();
						}
						
						
						formFieldsValidatorsCollection.put( formField.getName(), formField.getFieldValidatorList() );
						
						}
				}
					}
			
		}catch(Exception ie) {
			// Any failure, such as a missing resource or bad XML, ends loading here and is only
			// printed. Files after it are not read, and the map keeps what was loaded so far.
			ie.printStackTrace();
		}
	
	
	}


	/**
	 * Returns null for a field with no validators configured.
	 */
	public static List<FieldValidator> getFieldValidators (String targetid) {
		
		return formFieldsValidatorsCollection.get(targetid);
	}


	
}
