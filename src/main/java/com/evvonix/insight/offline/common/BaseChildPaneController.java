/*
 * Base for JavaFX child-pane controllers. It keeps one-shot mode flags (add, edit, copy, view,
 * validation-error click and two additional-info views) and decides from them whether a form needs
 * validation. It highlights or focuses the nodes that validation errors point to, through a
 * NodeStyleProvider. Subclasses supply the view and the event handling; a mode, once set, sticks
 * until resetState clears it.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.NodeStyleProvider;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;
import com.evvonix.insight.offline.common.validation.ui.ValidationHandler;
import com.evvonix.insight.offline.common.validation.ui.rulebased.RuleBasedValidationHandler;

import java.math.BigInteger;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
 
public abstract class BaseChildPaneController {

	protected boolean validationErrorClickAction;
	protected boolean editAction;
	protected boolean addAction;
	protected boolean copyAction;
	protected boolean viewAction;
	/**
	 * Not cleared by resetState, so once set it stays true for this controller unless a subclass
	 * clears it.
	 */
	protected boolean savePerformed;
	protected boolean verficationIssueAddnlInfoViewAction;
	protected boolean relatedInfoAddnlInfoViewAction;
	/**
	 * Default styling. setNodeStyleProvider can replace it, and every highlight, focus and reset
	 * call goes through whichever provider is current.
	 */
	private NodeStyleProvider nodeStyleProvider = new NodeStyleProvider();

	protected ValidationHandler validationHandler = new ValidationHandler();
	protected RuleBasedValidationHandler ruleBasedValidationHandler = new RuleBasedValidationHandler();
	protected List<ValidationError> validationErrorlist;
	protected ValidationError currentValidationError;

	/**
	 * Static, so these values are shared by every instance of every subclass rather than kept per
	 * pane.
	 */
	protected static BigInteger reportSlNo;
    protected static BigInteger requestSlNo;
    protected static boolean[] confirmationBlank;
	protected abstract Parent getView();

	protected abstract void handleAction(EventType eventType, IEvent eventObject);

	protected void setNodeStyleProvider(NodeStyleProvider customNodeStyleProvider) {
		this.nodeStyleProvider = customNodeStyleProvider;
	}

	/**
	 * True when any mode other than save is set. The setters below check it, so the first mode
	 * chosen wins.
	 */
	private boolean isStateAlreadySet() {
		if (editAction || addAction || validationErrorClickAction || copyAction || viewAction || verficationIssueAddnlInfoViewAction  || relatedInfoAddnlInfoViewAction ) {
			return true;
		}
		return false;
	}

	protected boolean isCopyState(){

		if(copyAction){
			return true;
		}
		return false;

	}

	protected void setSaveState() {
		savePerformed = true;
	}
	protected void setViewState() {
		if (!isStateAlreadySet()) {
			viewAction = true;
		}
	}

	protected void setEditState() {
		// For example, calling setAddState and then setEditState leaves addAction true and
		// editAction false.
		if (!isStateAlreadySet()) {
			editAction = true;
		}
	}
	protected void setAddState() {
		if (!isStateAlreadySet()) {
			addAction = true;
		}
	}

	protected void setCopyState() {
		if (!isStateAlreadySet()) {
			copyAction = true;
		}
	}
	
	protected void setVerificationIssueAddnlInfoViewState() {
		if (!isStateAlreadySet()) {
			verficationIssueAddnlInfoViewAction = true;
		}
	}	
	
	protected void setRelatedInfoAddnlInfoViewState() {
		if (!isStateAlreadySet()) {
			relatedInfoAddnlInfoViewAction = true;
		}
	}

	protected void setValidationErrorClickState() {

		if (!isStateAlreadySet()) {
			validationErrorClickAction = true;
		}
	}

	protected boolean objectHasErrors(ErrorObject currentFormErrorObj) {
		if (currentFormErrorObj != null) {
			if (currentFormErrorObj.getValidationErrorsCount() > 0) {
				return true;
			}
		}
		return false;
	}

	protected boolean validationRequired() {
		// Saving outside add mode, or arriving from a validation error, needs validation.
		// savePerformed true with addAction false gives true; with addAction true it gives false
		// unless validationErrorClickAction is set.
		if ((savePerformed && !addAction) || validationErrorClickAction) {
			return true;
		}

		return false;
	}

	protected void highlightAllErrorNodes(List<ValidationError> valErrorlist, ObservableList<Node> list) {
		// Unlike the ID overload, this keeps errors for any object and does not reset styles
		// first, so earlier highlights remain.
		nodeStyleProvider.highlightAllNodes(getNodesForCurrentForm(valErrorlist, list));
	}

	protected void highlightAllErrorNodes(List<ValidationError> valErrorlist, ObservableList<Node> list, int ID) {
		// Clears earlier styling on every node of the form first, so only errors belonging to
		// object ID stay highlighted.
		resetFormNodes(list);
		ObservableList<Node> nodeListToBeHighlighted = FXCollections.observableArrayList();
		for (ValidationError valError : valErrorlist) {
			for (Node node : list) {
				// Keeps an error only if its node is in this form and it belongs to object ID.
				// break stops at the first matching node, but two errors on one node add that node
				// twice.
				if (node.equals(valError.getNode()) && valError.getObjectIdentifier() == ID) {
					nodeListToBeHighlighted.add(valError.getNode());
					break;
				}
			}
		}
		nodeStyleProvider.highlightAllNodes(nodeListToBeHighlighted);
	}

	private ObservableList<Node> getNodesForCurrentForm(List<ValidationError> valErrorlist, ObservableList<Node> list) {
		ObservableList<Node> nodeListToBeHighlighted = FXCollections.observableArrayList();
		for (ValidationError valError : valErrorlist) {
			for (Node node : list) {
				if (node.equals(valError.getNode())) {
					nodeListToBeHighlighted.add(valError.getNode());
					break;
				}
			}
		}
		return nodeListToBeHighlighted;
	}

	protected void focusCurrentErrorNode(ValidationError ValError) {

		nodeStyleProvider.focusCurrentNode(ValError.getNode());

	}
	
	protected void focusCurrentColorNode(Node node) {

		nodeStyleProvider.focusCurrentNode(node);
		
	}
	
	protected void highlightColorNode(ObservableList<Node> list) {

		nodeStyleProvider.highlightAllNodes(list);
		
	}

	protected void resetState(){
		this.addAction = false;
		this.editAction = false;
		this.copyAction = false;
		this.viewAction = false;
		this.validationErrorClickAction = false;
		this.verficationIssueAddnlInfoViewAction=false;
		this.relatedInfoAddnlInfoViewAction=false;
		
	}
	protected void resetFormNodes(ObservableList<Node> list) {
		nodeStyleProvider.resetFormNodes(list);

	}

}
