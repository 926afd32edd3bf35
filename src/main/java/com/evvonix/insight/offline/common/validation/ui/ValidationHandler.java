/*
 * Runs the UI validators over the form controls for one record or a list of records and keeps the
 * failures per record in a static map keyed by that record's serial-number value. Each pass
 * follows the same order: register the controls with ValidationUtil, run
 * ValidationUtil.validateForm, read the shared error list, then clear the control registry. The
 * errors are then merged into the record's ErrorObject, or pruned from it after a save or cancel,
 * and the shared list is cleared so the next record starts empty. Both collections are static, so
 * every ValidationHandler instance reads and writes the same error state.
 */
package com.evvonix.insight.offline.common.validation.ui;

import com.evvonix.insight.offline.common.FormObjectIdentifier;
import com.evvonix.insight.offline.common.NodeExtractorBinder;
import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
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

public class ValidationHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ValidationHandler.class);

    /**
     * Snapshot list built by getValidationErrorObjectList; each call refills it with the map's
     * current values.
     */
    private final static List<ErrorObject> validationErrorObjectsList = new ArrayList<>();

    /**
     * Keyed by the toString of the value found at the srNoTarget path of each record; the
     * LinkedHashMap keeps the order in which records first failed.
     */
    private final static Map<String, ErrorObject> validationErrorObjectsCollection = new LinkedHashMap<>();

    /**
     * Validates record.
     */
    public void validate(ICustomPane formPlayerRoot, Object objectToBeValidated, String srNoTarget) {
        try {
            // Collects every node under the pane; only ICustomControl nodes are registered, and
            // they keep whatever data they already hold instead of being rebound to the record.
            ObservableList<Node> nodeList = FXCollections.observableArrayList();
            NodeExtractorBinder extractor = new NodeExtractorBinder();
            extractor.populateNodeList(formPlayerRoot, nodeList);

            // Add form-player fields collection
            for (Node node : nodeList) {
                if (node instanceof ICustomControl) {
                    ValidationUtil.addFieldForValidation(((ICustomControl) node).getTarget(), ((ICustomControl) node));
                }
            }

            // Validate..
            ValidationUtil.validateForm();

            // Get validation errors
            List<ValidationError> errorList = ValidationUtil.getValidationErrors();

            // Refresh all validation fields collection
            ValidationUtil.refreshValidationFieldsCollection();

            // An entry already stored for the same serial number gains these errors under
            // sequence number 0; otherwise a new ErrorObject is stored.
            if (objectHasValidationErrors(errorList)) {
                ErrorObject errorObject = validationErrorObjectsCollection
                        .get(ObjectGenerator.getObjectFromPath(objectToBeValidated, srNoTarget, true).toString());
                if (errorObject == null) {
                    errorObject = new ErrorObject();
                }
                addObjectToErrorCollection(objectToBeValidated, srNoTarget, errorList, errorObject, 0);
                // errorList is the static list kept by ValidatorInteface, so clearing it resets
                // the shared failures; the ValidationError objects already copied into the
                // ErrorObject stay stored.
                errorList.clear();
            }

        } catch (Exception e) {
            // Any failure, including validator errors, is rethrown as ObjectGeneratorException.
            throw new ObjectGeneratorException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
        }
    }

    public void validate(ObservableList<Node> nodeList, List<?> objectListToBeValidated, String srNoTarget,
            boolean validationAfterSaveCancel) {
        for (Object objectToBeValidated : objectListToBeValidated) {
            // Each record is validated against the same nodes, which are rebound to that record's
            // data by addForValidation, so records are processed strictly one after another.
            validate(nodeList, objectToBeValidated, srNoTarget, validationAfterSaveCancel);
        }
    }

    // taking single childlistobject for validation
    public void validateChildList(ObservableList<Node> nodeList, List<?> objectListToBeValidated, String srNoTarget,
            boolean validationAfterSaveCancel) {
        for (Object objectToBeValidated : objectListToBeValidated) {
            // Each element must be a FormObjectIdentifier whenever it reaches a branch that reads
            // its sequence number.
            validateChildListObject(nodeList, objectToBeValidated, srNoTarget, validationAfterSaveCancel);
        }
    }

    /**
     * Returns the record's ErrorObject from the shared map, or a new one, or null when the record
     * has no stored entry and no current errors. The error keys use sequence number 0, so one
     * record per serial number is assumed.
     */
    public ErrorObject validate(ObservableList<Node> nodeList, Object objectToBeValidated, String srNoTarget,
            boolean validationAfterSaveCancel) {
        ErrorObject errorObject = null;
        try {
            // Add form-player fields collection
            addForValidation(nodeList, objectToBeValidated);

            // Validate..
            ValidationUtil.validateForm();

            // Get validation errors
            List<ValidationError> errorList = ValidationUtil.getValidationErrors();

            // Refresh all validation fields collection
            ValidationUtil.refreshValidationFieldsCollection();

            // The serial-number lookup happens after validation, so a bad srNoTarget path fails
            // only after the shared error list has already been filled.
            Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated, srNoTarget, true);

            errorObject = validationErrorObjectsCollection.get(object.toString());

            if (objectHasValidationErrors(errorList)) {

                // Object exists in the error collection
                if (errorObject != null) {
                    // New errors are merged first; pruning then drops every stored non-DQR error
                    // whose node+0 key is absent from this run's errors.
                    addErrorListToObjErrorCollection(errorObject, errorList, 0);
                    if (validationAfterSaveCancel) {// Get rid of corrected errors in case of modify (which means Save,
                                                    // cancel) case only
                        removeSomeCorrectedErrors(errorObject, errorList, nodeList, 0);
                    }
                } else { // Add object
                    errorObject = new ErrorObject();
                    addObjectToErrorCollection(objectToBeValidated, srNoTarget, errorList, errorObject, 0);
                }
            } else { // No validation errors returned by the validation framework
                if (validationAfterSaveCancel) { // If this method was invoked for Save/Cancel event and had error
                                                 // earlier
                    if (errorObject != null) {
                        // With no current errors, every non-DQR error keyed to a node in this form
                        // is dropped; the ErrorObject stays in the map even if its collection
                        // becomes empty.
                        removeAllCorrectedErrors(errorObject, nodeList, 0);
                    }
                }
            }
            // Clearing here, on every path, keeps errors from this record out of the next record's
            // result.
            errorList.clear();

        } catch (Exception e) {
            throw new ObjectGeneratorException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
        }

        return errorObject;

    }

    // used for child list
    public ErrorObject validateChildListObject(ObservableList<Node> nodeList, Object objectToBeValidated,
            String srNoTarget, boolean validationAfterSaveCancel) {
        // Same flow as the single-record validate, but error keys carry the row's sequence number,
        // so rows that share the same nodes stay separate, e.g. nodeA+3 and nodeA+4.
        ErrorObject errorObject = null;
        try {
            // Add form-player fields collection
            addForValidation(nodeList, objectToBeValidated);

            // Validate..
            ValidationUtil.validateForm();

            // Get validation errors
            List<ValidationError> errorList = ValidationUtil.getValidationErrors();

            // Refresh all validation fields collection
            ValidationUtil.refreshValidationFieldsCollection();

            Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated, srNoTarget, true);

            errorObject = validationErrorObjectsCollection.get(object.toString());

            if (objectHasValidationErrors(errorList)) {

                // Object exists in the error collection
                if (errorObject != null) {
                    addErrorListToObjErrorCollection(errorObject, errorList,
                            ((FormObjectIdentifier) objectToBeValidated).getSequenceNumber());
                    if (validationAfterSaveCancel) {// Get rid of corrected errors in case of modify (which means Save,
                                                    // cancel) case only
                        removeSomeCorrectedErrors(errorObject, errorList, nodeList,
                                ((FormObjectIdentifier) objectToBeValidated).getSequenceNumber());
                    }
                } else { // Add object
                    errorObject = new ErrorObject();
                    addObjectToErrorCollection(objectToBeValidated, srNoTarget, errorList, errorObject,
                            ((FormObjectIdentifier) objectToBeValidated).getSequenceNumber());
                }
            } else { // No validation errors returned by the validation framework
                if (errorObject != null && validationAfterSaveCancel) {

                    removeAllCorrectedErrors(errorObject, nodeList,
                            ((FormObjectIdentifier) objectToBeValidated).getSequenceNumber());
                }
            }
            errorList.clear();

        } catch (ObjectGeneratorException e) {
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }

        return errorObject;

    }

    /**
     * Builds a standalone ErrorObject that is never stored in the shared map. Its errors are keyed
     * by node.toString() with no sequence suffix.
     */
    public ErrorObject validateNodeList(ObservableList<Node> nodeList, Object objectToBeValidated, String srNoTarget) {
        // Validation runs outside the try below, so exceptions it raises propagate as they are.
        ErrorObject errorObject = new ErrorObject();
        // Add form-player fields collection
        addForValidation(nodeList, objectToBeValidated);

        // Validate..
        ValidationUtil.validateForm();

        // Get validation errors
        List<ValidationError> errorList = ValidationUtil.getValidationErrors();

        // Refresh all validation fields collection
        ValidationUtil.refreshValidationFieldsCollection();

        try {

            Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated, srNoTarget, true);

            errorObject.setSrNo(object.toString());
            errorObject.setFormRecordObject(objectToBeValidated);
            for (ValidationError valerror : errorList) {
                // Two failures on one node share a key, so the later one replaces the earlier. The
                // count below is the list size, e.g. 2, while the map holds 1 entry.
                errorObject.getValidationErrorCollection().put(valerror.getNode().toString(), valerror);
            }

            errorObject.setValidationErrorsCount(errorList.size());
            // The shared list is cleared, so these failures are not counted for the next record.
            errorList.clear();

        } catch (ObjectGeneratorException e) {
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }

        return errorObject;
    }

    /**
     * Keys are node.toString() plus the error's object identifier; an identical key replaces the
     * stored error instead of duplicating it.
     */
    private void addErrorListToObjErrorCollection(ErrorObject errorObject, List<ValidationError> errorList,
            int sequenceNumber) {
        for (ValidationError valError : errorList) {
            // Identifiers -1 and 0 are treated as unset and take the caller's sequence number. For
            // example, identifier 0 with sequence 3 on nodeA gives the key "nodeA3". A preset
            // identifier such as 5 is kept.
            if (valError.getObjectIdentifier() == -1 || valError.getObjectIdentifier() == 0) {
                valError.setObjectIdentifier(sequenceNumber);
            }
            String errorid = valError.getNode().toString() + valError.getObjectIdentifier();
            errorObject.getValidationErrorCollection().put(errorid, valError);
        }

    }

    /**
     * Removes stored errors that no longer fail in this run and belong to a node of this form with
     * this sequence number. DQR-flagged errors are kept.
     */
    private void removeSomeCorrectedErrors(ErrorObject errorObject, List<ValidationError> errorList,
            ObservableList<Node> nodeList, int sequenceNumber) {

        // Keys are copied to an array first because entries are removed from the map inside the
        // loop, which would otherwise break iteration of its key set.
        Object[] keys = errorObject.getValidationErrorCollection().keySet().toArray();

        for (Object key : keys) {

            String errorKey = (String) key;
            int flag = 0;
            String errorid = "";

            for (ValidationError valerror : errorList) {
                // Current errors are matched as node plus the caller's sequence number, so a
                // stored key built from a preset identifier different from sequenceNumber never
                // counts as still failing.
                errorid = valerror.getNode().toString() + sequenceNumber;
                if (errorid.equals(errorKey)) {
                    flag = 1;
                    break;
                }
            }

            // Not an error now, so remove
            if (flag == 0) {
                for (Node node : nodeList) {
                    String errormapkey = node.toString() + sequenceNumber;
                    if (errorObject.getValidationErrorCollection().containsKey(errormapkey)) {
                        // The key must both exist in the map and belong to a node in nodeList;
                        // errors for nodes outside this form are left alone.
                        if (errormapkey.equals(errorKey)) {

                            ValidationError valError = errorObject.getValidationErrorCollection().get(errormapkey);
                            // DQR errors are not removed
                            if (valError.getDqrError().equals("false")) {
                                errorObject.getValidationErrorCollection().remove(errormapkey);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every non-DQR error stored under node+sequenceNumber for the given nodes; other rows'
     * keys are not touched.
     */
    private void removeAllCorrectedErrors(ErrorObject errorObject, ObservableList<Node> nodeList, int sequenceNumber) {

        for (Node node : nodeList) {
            String errorid = node.toString() + sequenceNumber;
            if (errorObject.getValidationErrorCollection().containsKey(errorid)) {
                // this check is added to avoid deletion of dqr errors
                ValidationError valError = errorObject.getValidationErrorCollection().get(errorid);
                // Only errors whose DQR flag is exactly the string "false" are removed.
                if (valError.getDqrError().equals("false")) {
                    errorObject.getValidationErrorCollection().remove(errorid);
                }

            }
        }
    }

    /**
     * Gathers the pane's nodes once and reuses them for every record; isGlobalValidation is passed
     * through as validationAfterSaveCancel.
     */
    public void validate(ICustomPane formPlayerRoot, List<?> objectListToBeValidated, String srNoTarget,
            boolean isGlobalValidation) {
        ObservableList<Node> nodeList = FXCollections.observableArrayList();
        NodeExtractorBinder extractor = new NodeExtractorBinder();
        extractor.populateNodeList(formPlayerRoot, nodeList);
        validate(nodeList, objectListToBeValidated, srNoTarget, isGlobalValidation);

    }

    /**
     * Binds each control to its value at the control's target path on the record, then registers
     * it. Registration is keyed by target, so when two controls share a target the later one
     * replaces the earlier.
     */
    private void addForValidation(ObservableList<Node> nodeList, Object objectToBeValidated) {
        try {
            for (Node node : nodeList) {
                if (node instanceof ICustomControl) {

                    // Resolved for every control. Table controls use it only for debug logging.
                    Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated,
                            ((ICustomControl) node).getTarget(), true);

                    if (node instanceof CustomTableView) {// call validators on each row basis

                        final CustomTableView tableView = (CustomTableView) node;
                        // Non-validatable tables are neither refilled nor registered, so no
                        // validators run for them.
                        if (tableView.getValidatable()) {

                            // The value at the table's target must be an ArrayList, or the cast
                            // fails. The items are cleared before setData so rows from the
                            // previous record do not remain.
                            final ArrayList list =
                                    (ArrayList) ObjectGenerator.getObjectFromPath(objectToBeValidated,
                                            tableView.getTarget());
                            tableView.getItems().clear();
                            tableView.setData(list);
                            ValidationUtil.addFieldForValidation(((ICustomControl) node).getTarget(),
                                    ((ICustomControl) node));

                        }

                        LOGGER.debug("TableView ");
                        LOGGER.debug("node id is {} ", node.getId());
                        LOGGER.debug("target id is {} ", ((CustomTableView) node).getTarget());
                        LOGGER.debug("target id is ....{} ", ((CustomTableView) node).getTarget());
                        LOGGER.debug("TableView Object :: " + object);
                    } else {
                        ((ICustomControl) node).setData(object);
                        ValidationUtil.addFieldForValidation(((ICustomControl) node).getTarget(),
                                ((ICustomControl) node));
                    }
                }
            }

        } catch (ObjectGeneratorException e) {
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Stores the ErrorObject under the record's serial-number string and replaces any earlier
     * entry with the same key.
     */
    private void addObjectToErrorCollection(Object objectToBeValidated, String srNoTarget,
            List<ValidationError> errorList, ErrorObject errorObject, int sequenceNumber) {
        try {
            Object object = ObjectGenerator.getObjectFromPath(objectToBeValidated, srNoTarget, true);

            errorObject.setSrNo(object.toString());
            errorObject.setFormRecordObject(objectToBeValidated);
            addErrorListToObjErrorCollection(errorObject, errorList, sequenceNumber);
            validationErrorObjectsCollection.put(object.toString(), errorObject);
        } catch (ObjectGeneratorException e) {
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }
    }

    private boolean objectHasValidationErrors(List<ValidationError> errorList) {
        if (errorList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live static list, not a copy, refilled from the map on each call.
     */
    public List<ErrorObject> getValidationErrorObjectList() {

        validationErrorObjectsList.clear();

        for (String key : validationErrorObjectsCollection.keySet()) {
            validationErrorObjectsList.add(validationErrorObjectsCollection.get(key));
        }

        LOGGER.info("size of list is......" + validationErrorObjectsList.size());

        return validationErrorObjectsList;
    }

    /**
     * Returns the live shared map, so changes made by the caller alter the handler's state for all
     * instances.
     */
    public Map<String, ErrorObject> getValidationErrorObjectCollection() {
        return validationErrorObjectsCollection;
    }

    public void refreshvalidationErrorObjectsList() {

        clearAllErrorObjects();

    }

    /**
     * Extract all the values whose DQR validation was true and add them to the DQR errors collection
     *
     * @return dqrSasDataErrorObjectsCollection
     */
    private Map<String, ErrorObject> getDqrSASDataErros() {
        // Objects that hold at least one error flagged "true" are reduced in place to those
        // errors, and their defect and exception collections are emptied. This changes the shared
        // map's objects before they are returned, while objects with no DQR error are left out.
        Map<String, ErrorObject> dqrSasDataErrorObjectsCollection = new LinkedHashMap<>();
        for (String key : validationErrorObjectsCollection.keySet()) {
            ErrorObject errorObj = validationErrorObjectsCollection.get(key);
            Map<String, ValidationError> validationErrorCollection = errorObj.getValidationErrorCollection();
            Map<String, ValidationError> dqrValidationErrors = new LinkedHashMap<>();
            boolean objHasDqrErrors = false;
            for (String errorKey : validationErrorCollection.keySet()) {
                ValidationError valError = validationErrorCollection.get(errorKey);
                if (valError.getDqrError().equals("true")) {
                    objHasDqrErrors = true;
                    dqrValidationErrors.put(errorKey, valError);
                }
            }
            if (objHasDqrErrors) {
                errorObj.getValidationErrorCollection().clear();
                errorObj.getValidationDefectsCollection().clear();
                errorObj.getValidationExceptionsCollection().clear();
                errorObj.getValidationErrorCollection().putAll(dqrValidationErrors);
                dqrSasDataErrorObjectsCollection.put(key, errorObj);
            }

        }
        return dqrSasDataErrorObjectsCollection;
    }

    private void clearAllErrorObjects() {

        validationErrorObjectsCollection.clear();

        validationErrorObjectsList.clear();

    }

    /**
     * Adds or replaces entries by key in the shared map, so a given object wins over one already
     * stored under the same serial number.
     */
    private void addDQRSasDataErrorsToErrorObjsCollection(Map<String, ErrorObject> dqrSasDataErrorObjectsCollection) {

        for (String key : dqrSasDataErrorObjectsCollection.keySet()) {
            validationErrorObjectsCollection.put(key, dqrSasDataErrorObjectsCollection.get(key));
        }

    }

    /**
     * this method is added to add the DQR/SAS data errors
     */
    public void addDQRErrorsObjsToErrorCollection(Map<String, ErrorObject> DQRErrorObjectsCollection) {
        // Existing error objects under the same keys are replaced, not merged.
        for (String key : DQRErrorObjectsCollection.keySet()) {
            validationErrorObjectsCollection.put(key, DQRErrorObjectsCollection.get(key));
        }
    }

}
