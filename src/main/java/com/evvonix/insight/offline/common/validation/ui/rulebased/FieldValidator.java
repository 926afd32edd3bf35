/*
 * Holds one field-validator element read by JAXB from the validation XML: its type, severity,
 * alert and short-circuit attributes, a message and a list of param elements.
 * assignValidationImplementor turns this description into a working ValidatorInteface. It looks up
 * the implementation for type, passes on the error code, severity and alert, then sets each param
 * through reflection. It must run after unmarshalling, since it reads type, message and params.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import com.evvonix.insight.offline.common.AccessorGetter;

import java.lang.reflect.Method;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name="field-validator")
@XmlAccessorType(XmlAccessType.FIELD)
public class FieldValidator {
	@XmlElement(name="param")
	List<Param> params;
	@XmlElement(name="message")
	Message message;
	@XmlAttribute(name="type")
	String type;
	@XmlAttribute(name="severity")
	String severity;
	@XmlAttribute(name="short-circuit")
	String shortCircuit;
	/**
	 * Marked transient so JAXB neither reads nor writes it; it stays null until
	 * assignValidationImplementor sets it.
	 */
	@XmlTransient
	ValidatorInteface validator;

	

	@XmlAttribute(name="alert")
	String alert;
	

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public FieldValidator() {
		super();
	}
	
	public List<Param> getParams() {
		return params;
	}
	public void setParams(List<Param> list) {
		this.params = list;
	}
	public Message getMessage() {
		return message;
	}
	public void setMessage(Message message) {
		this.message = message;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getShortCircuit() {
		return shortCircuit;
	}
	public void setShortCircuit(String shortCircuit) {
		this.shortCircuit = shortCircuit;
	}
	
	public ValidatorInteface getValidator() {
		return validator;
	}

	public void setValidator(ValidatorInteface validatorInteface) {
		this.validator = validatorInteface;
	}

	public void assignValidationImplementor () {
		
		validator = ValidationClassProvider.getValidationImplementor(type);

		// The message key wins as the error code; the message value is used only when no key is
		// given.
		if(message.key!=null) {
			
			validator.setErrorCode(message.key);
		}
		else
			validator.setErrorCode(message.value);

		if (severity != null) {
			validator.setSeverity(severity);
		}
		if (alert != null) {
			validator.setShowalert(alert);
		}
		
		
				
		Method getterMethod;
		Method setterMethod;

	// each param is applied to the validator through its setter
	try {	if (params != null) {
		for(Param param:params) {
			
			String parameterName=param.getName();
			String parameterValue=param.getValue();
	

		 // AccessorGetter resolves the getter and then the setter for the param name on the
		 // validator, and the param value is always passed in as a String.
		 getterMethod=AccessorGetter.getGetter(validator, parameterName);

		 setterMethod=AccessorGetter.getSetter(validator, parameterName, getterMethod);
		 setterMethod.invoke(validator, parameterValue);
		 
		}
	}
	}catch (Exception e) {
		e.printStackTrace();
	 }
			
	}


	
}
