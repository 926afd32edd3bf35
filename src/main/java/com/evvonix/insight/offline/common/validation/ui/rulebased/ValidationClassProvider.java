/*
 * Loads a mapping from validator type names to class names when the class initialises, then hands
 * out new validator instances by type.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.validation.ui.PropertyReader;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationClassProvider {

private static final Logger LOGGER = LoggerFactory.getLogger(ValidationClassProvider.class);
	
	/**
	 * Holds one prototype per type, used only to create new instances.
	 */
	private static final Map<String,ValidatorInteface> validationClassCollection = new LinkedHashMap<>();
	
	static{
		assignTypeBasedValidationClass(); 
	}
	
	private static void assignTypeBasedValidationClass(){
		
		// The file is read from the classpath root; each value must name a subclass of
		// ValidatorInteface that has a public no-argument constructor.
		try(InputStream inputStream = PropertyReader.class.getResourceAsStream("/config/RuleBasedValidatorclasses.properties")){
			
			
			
			Properties properties = new Properties();
			properties.load(inputStream);
			
			Set<?> set=properties.keySet();
			
			
			for(Object key:set){
				LOGGER.debug(key.toString());
				 
				String type=(String)key;
				String implementor=properties.getProperty(type);
				Class valClass=Class.forName(implementor);
				ValidatorInteface validatorInteface=(ValidatorInteface)valClass.newInstance();
				
				validationClassCollection.put(type, validatorInteface);
			}
		}catch(Exception e){
			LOGGER.error("exception occured");
			e.printStackTrace();
		}
	}
	
	public static ValidatorInteface getValidationImplementor(String type){
		// getImplementor gives each caller its own instance, so per-field settings never land on
		// the prototype. An unknown type makes get return null, and this call then throws
		// NullPointerException.
		return validationClassCollection.get(type).getImplementor();
		
	}

}
