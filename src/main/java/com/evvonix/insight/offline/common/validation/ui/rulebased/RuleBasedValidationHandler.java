/*
 * Runs rule-based validation of form record objects against a form's custom controls and keeps the
 * error results for each record. Each entry point registers the relevant controls in
 * ValidationUtil, calls validateForm and reads the error list that the validators fill. It then
 * clears ValidationUtil's field maps so the next record starts with no registered fields. Records
 * with errors go into a static map keyed by the string of the value found at srNoTarget, so
 * results build up across calls and across handler instances until
 * refreshvalidationErrorObjectsList is called. The list overloads repeat the single-object methods
 * for each element.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.FormObjectIdentifier;
import com.evvonix.insight.offline.common.NodeExtractorBinder;
import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;
import com.evvonix.insight.offline.ui.CustomTableView;
import com.evvonix.insight.offline.ui.ICustomControl;
import com.evvonix.insight.offline.ui.ICustomPane;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuleBasedValidationHandler {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(RuleBasedValidationHandler.class);
	/**
	 * Filled from the map by getValidationErrorObjectList; it is static, so every handler shares
	 * it.
	 */
	private static final List<ErrorObject> validationErrorObjectsList = new ArrayList<>();
	/**
	 * Keyed by each record's serial number string; LinkedHashMap keeps records in the order they
	 * first failed.
	 */
	private static final Map<String, ErrorObject> validationErrorObjectsCollection = new LinkedHashMap<>();
	
	/**
	 * Validates one object against the controls found under formPlayerRoot. Unlike the node-list
	 * methods, it does not push the object's values into the controls, so the check runs on
	 * whatever data the controls already hold.
	 */
	public void validate(ICustomPane formPlayerRoot, Object objectToBeValidated, String srNoTarget) {
		
	    try{
			
	        ObservableList<Node> nodeList = FXCollections.observableArrayList();
			NodeExtractorBinder extractor = new NodeExtractorBinder();
			extractor.populateNodeList(formPlayerRoot,nodeList);

			for(Node node:nodeList){
	            
				if(node instanceof ICustomControl){
					
					ValidationUtil.addFieldForValidation((((ICustomControl) node).getTarget()), (ICustomControl) node);
				}
			}
			
			ValidationUtil.validateForm(objectToBeValidated);
			
			List<ValidationError> errorList = ValidationUtil.getValidationErrors();
			
			// Clearing the registered fields here stops this form's controls from being validated
			// again along with the next object.
			ValidationUtil.refreshValidationFieldsCollection();
			//add object having errors to validationErrorObjectsCollection
			if (objectHasValidationErrors(errorList)){
				ErrorObject errorObject=new ErrorObject();
	    		addObjectToErrorCollection(objectToBeValidated, srNoTarget, errorList, errorObject);
	    		// errorList is the validators' static collection itself, so clearing it resets the
	    		// errors for the next run; when nothing failed, it is already empty.
	    		errorList.clear();
	    		
			}
		}catch(Exception e){
			// Any failure, including one from the extractor or a validator, is rethrown as
			// ObjectGeneratorException with the caught exception's message and cause.
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
	}
	
	/**
	 * Builds a one-off ErrorObject for the object and returns it even when nothing failed, with a
	 * count of 0; it is never put in the shared map.
	 */
	public ErrorObject validateNodeList(ObservableList<Node> nodeList, Object objectToBeValidated, String srNoTarget) {
		
		ErrorObject errorObject=new ErrorObject();
		addForValidation(nodeList, objectToBeValidated);
		
		ValidationUtil.validateForm(objectToBeValidated);
		List<ValidationError> errorList = ValidationUtil.getValidationErrors();
		ValidationUtil.refreshValidationFieldsCollection();
		
		try{
			Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated,srNoTarget, true);
		    // The serial number is the string form of the value at srNoTarget, so a null value
		    // there throws NullPointerException.
		    errorObject.setSrNo(object.toString());
		    errorObject.setFormRecordObject(objectToBeValidated);
	    	for(ValidationError valerror:errorList){
	    		errorObject.getValidationErrorCollection().put(valerror.getNode().toString(), valerror);
	    	}
	    	errorObject.setValidationErrorsCount(errorList.size());
	    	return errorObject;
		}catch(ObjectGeneratorException e){
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
	}
	
	/**
	 * Works like the single-object validate, but for child-list rows: each error is tagged with
	 * the row's sequence number and keyed by the node string plus that number, so the same field
	 * in different rows gets separate entries. For example, node string N and sequence 3 give key
	 * N3. When errors exist, the object must implement FormObjectIdentifier or the cast throws
	 * ClassCastException.
	 */
	public ErrorObject validateChildListObject(ObservableList<Node> nodeList, Object objectToBeValidated, String srNoTarget, boolean validationAfterSaveCancel){
		
		ErrorObject errorObject=null;
		try{
			addForValidation(nodeList, objectToBeValidated);
			ValidationUtil.validateForm(objectToBeValidated);
			List<ValidationError> errorList = ValidationUtil.getValidationErrors();
			ValidationUtil.refreshValidationFieldsCollection();
			//add object having errors to validationErrorObjectsCollection
			Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated,srNoTarget, true);
			// This is null when the serial number has no stored errors yet, and that null is what
			// the method returns for a clean new record.
			errorObject = validationErrorObjectsCollection.get(object.toString());
			if (objectHasValidationErrors(errorList)){
				if(errorObject != null){
					
					for(ValidationError valerror:errorList){
						valerror.setObjectIdentifier(((FormObjectIdentifier)objectToBeValidated).getSequenceNumber());
		    			String errorid=valerror.getNode().toString()+valerror.getObjectIdentifier();
			    		errorObject.getValidationErrorCollection().put(errorid, valerror);
			    	}

					if(validationAfterSaveCancel){
						
						
						Object[] keys = errorObject.getValidationErrorCollection().keySet().toArray();
						
						for(Object key: keys){
							String errorKey = (String)key;
							int flag = 0;
							String errorid="";
							for(ValidationError valerror:errorList){
								 errorid=valerror.getNode().toString()+((FormObjectIdentifier)objectToBeValidated).getSequenceNumber();
				    			
								
								if(errorid.equals(errorKey)){
									flag = 1;
									break;
								}
							}
							
							if(flag == 0){
								for(Node node:nodeList){
									if(errorKey.equals(node.toString()+((FormObjectIdentifier)objectToBeValidated).getSequenceNumber())){
										
										errorObject.getValidationErrorCollection().remove(errorKey);
										
									}
								}
							}
						}
						
					}
					
					
		    		// The stored count follows the errors the record now holds.
			    	errorObject.setValidationErrorsCount(errorObject.getValidationErrorCollection().size());
				}else{
					
					errorObject=new ErrorObject();
					try{
						Object srNo = ObjectGenerator.getObjectFromPath(objectToBeValidated,srNoTarget, true);

			    		errorObject.setSrNo(srNo.toString());
			    		errorObject.setFormRecordObject(objectToBeValidated);
			    		List<ValidationError> myerrorList = new ArrayList<>(errorList);
			    		for(ValidationError valerr:myerrorList){
			    			valerr.setObjectIdentifier(((FormObjectIdentifier)objectToBeValidated).getSequenceNumber());
			    			String errorid=valerr.getNode().toString()+valerr.getObjectIdentifier();
				    		errorObject.getValidationErrorCollection().put(errorid, valerr);
				    	}
				    	errorObject.setValidationErrorsCount(errorList.size());
				    	// New records are stored under the serial number computed at the top;
				    	// srNo holds the same lookup result.
				    	validationErrorObjectsCollection.put(object.toString(), errorObject);
			    	}catch(ObjectGeneratorException e){
			    		throw new ObjectGeneratorException(e.getMessage(), e.getCause());
					}
				}
		    
			}else if(validationAfterSaveCancel && errorObject!=null){
				for(Node node:nodeList){
					String errorid=node.toString()+((FormObjectIdentifier)objectToBeValidated).getSequenceNumber();
					if(errorObject.getValidationErrorCollection().containsKey(errorid)){
						errorObject.getValidationErrorCollection().remove(errorid);
					}
				}
			}
	    	errorList.clear();
	    	return errorObject;
		}catch(ObjectGeneratorException e){
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
	}
	
	/**
	 * Validates a single object and merges the results into the shared map under the record's
	 * serial number. It returns that record's ErrorObject, or null if the record had no stored
	 * errors and none were found. Error keys are plain node strings, so a repeated error on the
	 * same node replaces the earlier entry.
	 */
	public ErrorObject validate(ObservableList<Node> nodeList, Object objectToBeValidated, String srNoTarget, boolean validationAfterSaveCancel) {
		
		ErrorObject errorObject=null;
		
		try{
			addForValidation(nodeList, objectToBeValidated);
			ValidationUtil.validateForm(objectToBeValidated);
			List<ValidationError> errorList = ValidationUtil.getValidationErrors();
			ValidationUtil.refreshValidationFieldsCollection();
			
			Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated,srNoTarget, true);
			errorObject = validationErrorObjectsCollection.get(object.toString());
			//add object having errors to validationErrorObjectsCollection

			if (objectHasValidationErrors(errorList)){
				// For an existing record, new errors overwrite or add entries, and the stored
				// count is left unchanged.
				if(errorObject != null){
					for(ValidationError valerror:errorList){
						errorObject.getValidationErrorCollection().put(valerror.getNode().toString(), valerror);
					}
					// Earlier errors that no longer occur are removed only after save or cancel.
					if(validationAfterSaveCancel){	
						removeSomeCorrectedErrors(errorObject, errorList, nodeList);
					}
				}else{
					
					errorObject=new ErrorObject();
		    		addObjectToErrorCollection(objectToBeValidated, srNoTarget, errorList, errorObject);
				}
		    
			}else if(validationAfterSaveCancel && errorObject!=null){
				removeAllCorrectedErrors(errorObject, nodeList);
			}
	    	errorList.clear();
	    	return errorObject;
		}catch(ObjectGeneratorException e){
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
	}


	/**
	 * Removes stored errors that did not recur in this run, but only for keys that match a node in
	 * nodeList. For example, with stored keys A and B, a current error only on A, and B in
	 * nodeList, B is removed and A is kept.
	 */
	private void removeSomeCorrectedErrors(ErrorObject errorObject, List<ValidationError> errorList, ObservableList<Node> nodeList) {
		
		// The keys are copied first so that entries can be removed while looping without a
		// ConcurrentModificationException.
		Object[] keys = errorObject.getValidationErrorCollection().keySet().toArray();
		
		for(Object key: keys){
			String errorKey = (String)key;
			int flag = 0;
			for(ValidationError valerror:errorList){
				if(valerror.getNode().toString().equals(errorKey)){
					flag = 1;
					break;
				}
			}
			if(flag == 0){
				for(Node node:nodeList){
					if(errorKey.equals(node.toString())){
						
						errorObject.getValidationErrorCollection().remove(errorKey);
						
					}
				}
			}
		}
		
	}
	
	/**
	 * Called only when the run found no errors, so every stored entry belonging to one of these
	 * nodes counts as corrected.
	 */
	private void removeAllCorrectedErrors(ErrorObject errorObject, ObservableList<Node> nodeList) {
		
		
		for(Node node:nodeList){	
			if(errorObject.getValidationErrorCollection().containsKey(node.toString())){
				errorObject.getValidationErrorCollection().remove(node.toString());
			}
		}
	}

	/**
	 * Every object reuses the same nodeList; addForValidation rebinds the controls to each object
	 * in turn.
	 */
	public void validateChildList(ObservableList<Node> nodeList, List<?> objectListToBeValidated, String srNoTarget, boolean validationAfterSaveCancel) {
		
		for(Object objectToBeValidated:objectListToBeValidated){
			validateChildListObject(nodeList,objectToBeValidated, srNoTarget, validationAfterSaveCancel);
		}
	}
	
	public void validate(ObservableList<Node> nodeList, List<?> objectListToBeValidated, String srNoTarget, boolean validationAfterSaveCancel) {

		for(Object objectToBeValidated:objectListToBeValidated){
			validate(nodeList, objectToBeValidated, srNoTarget, validationAfterSaveCancel);
		}
	}
	
	/**
	 * Extracts the controls once, then validates every object in the list against them.
	 */
	public void validate(ICustomPane formPlayerRoot, List<?> objectListToBeValidated, String srNoTarget, boolean validationAfterSaveCancel) {
		
		ObservableList<Node> nodeList = FXCollections.observableArrayList();
		NodeExtractorBinder extractor = new NodeExtractorBinder();
		extractor.populateNodeList(formPlayerRoot,nodeList);
		
		validate(nodeList,objectListToBeValidated, srNoTarget, validationAfterSaveCancel);
	}

	/**
	 * Binds each custom control to the object: the value at the control's target path becomes the
	 * control's data, and the control is registered for validation. Table views are only logged
	 * and never registered, so their contents are not checked here.
	 */
	private void addForValidation(ObservableList<Node> nodeList, Object objectToBeValidated) {
		
		try{
			for(Node node:nodeList){
				if(node instanceof ICustomControl){
					Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated,(((ICustomControl) node).getTarget()), true);
					if(node instanceof CustomTableView){
						LOGGER.debug("TableView ");
						LOGGER.debug("node id is {} ", node.getId());
						LOGGER.debug("target id is {} ", ((CustomTableView) node).getTarget());
						LOGGER.debug("target id is ....{} ", ((CustomTableView) node).getTarget());
						LOGGER.debug("TableView Object :: "+object);
					}else{
						((ICustomControl) node).setData(object);
						ValidationUtil.addFieldForValidation((((ICustomControl) node).getTarget()), (ICustomControl) node);
					}
				}
			}
		}catch(ObjectGeneratorException e){
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
	}
	
	/**
	 * Fills errorObject from the current errors, keyed by node string, and stores it in the shared
	 * map, replacing any record with the same serial number.
	 */
	private void addObjectToErrorCollection(Object objectToBeValidated, String srNoTarget, List<ValidationError> errorList, ErrorObject errorObject) {
		try{
			Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated,srNoTarget, true);
			errorObject.setSrNo(object.toString());
		    errorObject.setFormRecordObject(objectToBeValidated);
	    	for(ValidationError valerror:errorList){
	    		errorObject.getValidationErrorCollection().put(valerror.getNode().toString(), valerror);
	    	}
	    	errorObject.setValidationErrorsCount(errorList.size());
	    	validationErrorObjectsCollection.put(object.toString(), errorObject);
		}catch(ObjectGeneratorException e){
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}
	}
	
	private boolean objectHasValidationErrors(List<ValidationError> errorList){
		boolean result=false;
		if(errorList.size()>0)
			result=true;
		return result;
		
	}
	
	/**
	 * Refills the shared list with every stored ErrorObject in map insertion order and returns that
	 * list itself, not a copy.
	 */
	public List<ErrorObject> getValidationErrorObjectList(){
		//fill up the list with errorObject fetched from collection
		validationErrorObjectsList.clear();
		for(String key:validationErrorObjectsCollection.keySet()){
			validationErrorObjectsList.add(validationErrorObjectsCollection.get(key));
		}
		
		LOGGER.debug("size of list is......"+validationErrorObjectsList.size());
		return validationErrorObjectsList;
	}
	
	/**
	 * Returns the live static map, so any change a caller makes affects all handlers.
	 */
	public Map<String, ErrorObject> getValidationErrorObjectCollection(){
		return validationErrorObjectsCollection;
	}
	
	/**
	 * Empties both shared stores; nothing else in this class removes whole records.
	 */
	public void refreshvalidationErrorObjectsList(){
		validationErrorObjectsCollection.clear();
		validationErrorObjectsList.clear();
	}

}
