/*
 * Holds the controls registered for the current validation run and runs each target's configured
 * validators against that control's data. Fields are registered first, then validateForm is called
 * and errors are read from the validators' shared list. refreshValidationFieldsCollection must be
 * called before the next object's fields are registered. All of this state is static and shared by
 * every caller.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.validation.ui.ValidationError;
import com.evvonix.insight.offline.ui.ICustomControl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationUtil {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ValidationUtil.class);
	
	/**
	 * Both maps use the same target keys; a repeated target replaces the earlier control but keeps
	 * its first position.
	 */
	private static final Map<String, ICustomControl> formFieldsCollection=new LinkedHashMap<>();
	private static final Map<String, Node> formFieldsNodeCollection=new LinkedHashMap<>();
	
	/**
	 * Null targets are ignored, and the control must also be a Node for the cast to succeed.
	 */
	public static void addFieldForValidation(String target, ICustomControl iCustomControl){
		if(target != null){
			formFieldsCollection.put(target, iCustomControl);
		}
		if(target!=null){
			formFieldsNodeCollection.put(target,(Node) iCustomControl);
		}
		
	}
	
	public static void refreshValidationFieldsCollection(){
		formFieldsCollection.clear();
		formFieldsNodeCollection.clear();
	}

	public static void validateForm(Object objToBeValidated){
		
		for(String targetid:formFieldsCollection.keySet()){
			String data = null;
			// The data is the control's value as a string, or null when it is unset.
			if(formFieldsCollection.get(targetid).getData() != null){
				data = formFieldsCollection.get(targetid).getData().toString();
			}
			
			Node node = formFieldsNodeCollection.get(targetid);
			// A target with no configured validators is skipped.
			List<FieldValidator> formFieldsValidatorsCollection = FieldValidatorsProvider.getFieldValidators(targetid);
			
			if(formFieldsValidatorsCollection != null){
				
				for(FieldValidator fieldValidator:formFieldsValidatorsCollection){
					ValidatorInteface validatorInteface = fieldValidator.getValidator();
					
					// Validators run in their configured order. The loop stops after the first
					// failing validator whose short-circuit flag is "true" in any letter case;
					// otherwise all of them run, and each may record its own error.
					if(nodeHasValidationError(validatorInteface,targetid,data,node, objToBeValidated) && fieldValidator.getShortCircuit().equalsIgnoreCase("true")){
						break;
					}
				}
			}
		}
	}
	
	public static boolean nodeHasValidationError(ValidatorInteface validatorInteface, String targetid, String data, Node node, Object objToBeValidated){
		if(!validatorInteface.validate(targetid,data,node, objToBeValidated)){ 
			return true;
		}
		return false;
	}
	
	public static List<ValidationError> getValidationErrors(){
		// This is the validators' static list itself, so clearing the returned list clears the
		// source.
		return ValidatorInteface.getValidationErrorsCollection();
	}
}
