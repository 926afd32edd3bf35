/*
 * Loads error messages keyed by error ID from a properties file once, when the class initialises,
 * and looks them up for validators.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationErrorMessageProvider {

	private static final Logger LOGGER = LoggerFactory.getLogger(FieldValidatorsProvider.class);
	private static final Map<String,String> validationErrorMessagesCollection = new LinkedHashMap<>();
	
	static{
		
		setErrorMessages();
	}

	private static void setErrorMessages(){
		try{
			Properties properties = new Properties();
			// If the file is missing, load throws; the failure is logged, the map stays empty, and
			// every lookup falls back to the ID.
			InputStream inputStream = FieldValidatorsProvider.class.getResourceAsStream("/config/ErrorMessages.properties");
			properties.load(inputStream);
			
			Set<?> set=properties.keySet();
			for(Object key:set){
				 String errorID=(String)key;
				 String errorMessage=properties.getProperty(errorID);
				
				validationErrorMessagesCollection.put(errorID, errorMessage);
			}
			
			inputStream.close();
		}catch(Exception e1){
			LOGGER.error("exception occured");
		}
		
	}
	
	public static String getErrorMessage(String errorID){
		// An unknown ID returns the ID itself, so an unmapped code comes back unchanged and a
		// caller with a non-null ID always gets a non-null string.
		String message = errorID;
		if(validationErrorMessagesCollection.containsKey(errorID)){
			message=validationErrorMessagesCollection.get(errorID);
		}
		return message;
	}
}
