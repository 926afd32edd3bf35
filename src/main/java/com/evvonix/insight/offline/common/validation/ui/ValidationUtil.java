/*
 * Holds a static registry of the form controls to validate, keyed by target path, and runs each
 * target's configured validators against the control's current data. Failures are not returned by
 * validateForm: each validator records its own failure in the shared list held by
 * ValidatorInteface, which getValidationErrors exposes. Callers must register fields, validate,
 * read the errors and then refresh, before the next record is registered.
 */
package com.evvonix.insight.offline.common.validation.ui;

import com.evvonix.insight.offline.ui.ICustomControl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class collects all the data required for the validation of the UI fields.
 *
 */
public class ValidationUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(ValidationUtil.class);

    /**
     * Both maps use the same target keys and are filled and cleared together; LinkedHashMap makes
     * validators run in registration order.
     */
    private static final Map<String, ICustomControl> formFieldsCollection = new LinkedHashMap<>();

    private static final Map<String, Node> formFieldsNodeCollection = new LinkedHashMap<>();

    public ValidationUtil() {

    }

    /**
     * Adds field present on the formplayer to the fields collection in this class.
     *
     * @param target
     * @param iCustomControl
     */
    public static void addFieldForValidation(String target, ICustomControl iCustomControl) {
        // A null target skips registration, so that control is never validated. A repeated target
        // replaces the earlier control.
        if (target != null) {
            formFieldsCollection.put(target, iCustomControl);
        }
        if (target != null) {
            // The control must also be a JavaFX Node or this cast throws ClassCastException.
            formFieldsNodeCollection.put(target, (Node) iCustomControl);
        }

    }

    /* Refreshes formfieldsCollection and formFieldsNodeCollection for the next record of the object. */
    public static void refreshValidationFieldsCollection() {
        formFieldsCollection.clear();
        formFieldsNodeCollection.clear();

    }

    /**
     * Applies the field validators to the collected form fields.
     */
    public static void validateForm() {

        Iterator<String> it = formFieldsCollection.keySet().iterator();
        while (it.hasNext()) {

            String targetid = it.next();
            String data = null;
            // The control's data is passed to the validators as its toString, or null when the
            // control has no data.
            if (formFieldsCollection.get(targetid).getData() != null) {
                data = formFieldsCollection.get(targetid).getData().toString();
            }

            Node node = formFieldsNodeCollection.get(targetid);

            List<FieldValidator> formFieldsValidatorsCollection = FieldValidatorsProvider.getFieldValidators(targetid);

            if (targetid.equals("sourceOfFundsAndTaxIncome.sourceOfFunds.correctInfoValue.amount")) {
            }
            // Targets with no configured validators are skipped.
            if (formFieldsValidatorsCollection != null) {
                Iterator<FieldValidator> fieldValidatorsIterator = formFieldsValidatorsCollection.iterator();
                while (fieldValidatorsIterator.hasNext()) {
                    FieldValidator fieldValidator = fieldValidatorsIterator.next();
                    ValidatorInteface validatorInteface = fieldValidator.getValidator();
                    if (nodeHasValidationError(validatorInteface, targetid, data, node)) {
                        // After a failure, a validator flagged shortCircuit "true" stops the rest
                        // of that field's validators. With validators [A (short-circuit), B], a
                        // failing A means B never runs.
                        if (fieldValidator.getShortCircuit().equalsIgnoreCase("true")) {
                            break;
                        }
                    }
                }
            }

        }
        return;
    }

    /**
     * @param validatorInteface
     * @param targetid
     * @param data
     * @param node
     * @return true if the node has a validation error
     */
    public static boolean nodeHasValidationError(ValidatorInteface validatorInteface, String targetid, String data,
            Node node) {
        // Validators return true when the input passes, so the result is inverted.
        if (!validatorInteface.validate(targetid, data, node)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the list of all the validation errors
     */
    public static List<ValidationError> getValidationErrors() {
        // This is the shared static list itself, not a copy; clearing it empties the failures for
        // every validator.
        return ValidatorInteface.getValidationErrorsCollection();
    }

}
