/*
 * JAXB-bound model of one field-validator element: the type, severity, short-circuit and alert
 * attributes, plus nested param and message elements. After unmarshalling,
 * assignValidationImplementor turns this description into a working validator. It gets a fresh
 * ValidatorInteface for the type and copies the message key (or its text), severity and alert flag
 * onto it. It then applies each param by invoking a setter on the validator through reflection.
 * The validator field is transient to JAXB, so only that method or setValidator ever fills it.
 */
package com.evvonix.insight.offline.common.validation.ui;

import com.evvonix.insight.offline.common.AccessorGetter;

import java.lang.reflect.Method;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * This class maps attributes of tags declared inside a field-validator tag of
 * validation.xml file.
 *
 */
@XmlRootElement(name = "field-validator")
@XmlAccessorType(XmlAccessType.FIELD)
public class FieldValidator {

	/** The params. */
	@XmlElement(name = "param")
	List<Param> params;

	/** The message. */
	@XmlElement(name = "message")
	Message message;

	/** The type. */
	@XmlAttribute(name = "type")
	String type;

	/** The severity. */
	@XmlAttribute(name = "severity")
	String severity;

	/** The short circuit. */
	@XmlAttribute(name = "short-circuit")
	String shortCircuit;

	/** The validator. */
	@XmlTransient
	ValidatorInteface validator;

	/**
	 * Optional attribute. When present, assignValidationImplementor passes it to the validator
	 * through setShowalert.
	 */
	@XmlAttribute(name = "alert")
	String alert;

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	/**
	 * Gets the params.
	 *
	 * @return the params
	 */
	public List<Param> getParams() {
		return params;
	}

	/**
	 * Sets the params.
	 *
	 * @param list
	 *            the new params
	 */
	public void setParams(List<Param> list) {
		this.params = list;
	}

	/**
	 * Gets the message.
	 *
	 * @return the message
	 */
	public Message getMessage() {
		return message;
	}

	/**
	 * Sets the message.
	 *
	 * @param message
	 *            the new message
	 */
	public void setMessage(Message message) {
		this.message = message;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the severity.
	 *
	 * @return the severity
	 */
	public String getSeverity() {
		return severity;
	}

	/**
	 * Sets the severity.
	 *
	 * @param severity
	 *            the new severity
	 */
	public void setSeverity(String severity) {
		this.severity = severity;
	}

	/**
	 * Gets the short circuit.
	 *
	 * @return the short circuit
	 */
	public String getShortCircuit() {
		return shortCircuit;
	}

	/**
	 * Sets the short circuit.
	 *
	 * @param shortCircuit
	 *            the new short circuit
	 */
	public void setShortCircuit(String shortCircuit) {
		this.shortCircuit = shortCircuit;
	}

	/**
	 * Gets the validator.
	 *
	 * @return the validator
	 */
	public ValidatorInteface getValidator() {
		return validator;
	}

	/**
	 * Sets the validator.
	 *
	 * @param validatorInteface
	 *            the new validator
	 */
	public void setValidator(ValidatorInteface validatorInteface) {
		this.validator = validatorInteface;
	}

	/**
	 * This method assigns specifies the type of validation for validation
	 * process.
	 */
	public void assignValidationImplementor() {
		// Precondition: the type must be registered in ValidationClassProvider and the message
		// element must be present. Otherwise a NullPointerException ends this method before any
		// param is applied.
		this.validator = ValidationClassProvider
				.getValidationImplementor(this.type);
		// The message key takes precedence as the error code; the text is used only when the key
		// is null. ValidationErrorMessageProvider returns an unknown code unchanged, so in that
		// case the text comes back as the message itself.
		if (this.message.key != null) {
			this.validator.setErrorCode(this.message.key);
		} else {
			this.validator.setErrorCode(this.message.value);
		}
		if (this.severity != null) {
			this.validator.setSeverity(this.severity);

		}
		if (this.alert != null) {
			this.validator.setShowalert(this.alert);
		}
		try {
			if (this.params != null) {
				// Each param is applied by invoking the setter that AccessorGetter resolves for
				// the param name on this validator, always with the value as a single String
				// argument.
				for (Param param : this.params) {

					String parameterName = param.getName();
					String parameterValue = param.getValue();

					Method targetGetMethod = AccessorGetter.getGetter(
							this.validator, parameterName);

					Method targetSetMethod = AccessorGetter.getSetter(
							this.validator, parameterName, targetGetMethod);

					targetSetMethod.invoke(validator, parameterValue);

				}
			}
		} catch (Exception e) {

			// Any failure while applying params is printed and swallowed. Params after the failing
			// one are skipped, and the validator keeps its current values for them.
			e.printStackTrace();

		}

	}
}
