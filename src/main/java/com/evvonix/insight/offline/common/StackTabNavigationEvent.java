/*
 * Event payload for stack navigation. It carries a target id plus, depending on the constructor, a
 * source id, model object, node, single validation error or error list. Fields a constructor does
 * not set stay null until a setter fills them. Handlers use the target to choose the controller.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.validation.ui.ValidationError;

import java.util.List;

import javafx.scene.Node;

public class StackTabNavigationEvent implements IEvent {
	private String target;
	private String source;
	private Object modelObject;
	private Node node;
	private List<ValidationError> valErrorList;
	/**
	 * Package-private unlike the other fields, so classes in the same package can read it without
	 * the getter.
	 */
	ValidationError valError;

	public ValidationError getValError() {
		return valError;
	}

	public void setValError(ValidationError valError) {
		this.valError = valError;
	}

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public StackTabNavigationEvent(String source, String target, Object modelObject) {
		this.target = target;
		this.source = source;
		this.modelObject = modelObject;
	}

	public StackTabNavigationEvent(String source, String target) {
		this.target = target;
		this.source = source;
	}

	public StackTabNavigationEvent(String target) {

		this.target = target;
	}

	/**
	 * The target stays null, so a handler's map lookup for this event uses a null key unless
	 * setTarget is called first.
	 */
	public StackTabNavigationEvent(Object modelObject) {
		this.modelObject = modelObject;
	}

	public StackTabNavigationEvent(String target, Object modelObject, Node node) {
		this.target = target;
		this.modelObject = modelObject;
		this.node = node;
	}

	public StackTabNavigationEvent(String target, Object modelObject, ValidationError valError) {
		this.target = target;
		this.modelObject = modelObject;
		this.valError = valError;
	}

	/**
	 * Creates an event carrying a list of validation errors. The valError argument is not stored.
	 *
	 * @param stackid
	 * @param modelObject
	 * @param valErrorList
	 * @param valError
	 */
	public StackTabNavigationEvent(String stackid, Object modelObject, List<ValidationError> valErrorList, ValidationError valError) {
		this.target = stackid;
		this.modelObject = modelObject;
		this.valErrorList = valErrorList;

	}

	public StackTabNavigationEvent(String source, String target, Node node) {
		this.target = target;
		this.source = source;
		this.node = node;
	}

	public List<ValidationError> getValErrorList() {
		return valErrorList;
	}

	public void setValErrorList(List<ValidationError> valErrorList) {
		this.valErrorList = valErrorList;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Object getModelObject() {
		return modelObject;
	}

	public void setModelObject(Object modelObject) {
		this.modelObject = modelObject;
	}

	@Override
	public String toString() {
		// The node and validation errors are left out of the text.
		return "StackTabNavigationEvent [target=" + target + ", source=" + source + ", modelObject=" + modelObject + "]";
	}

}
