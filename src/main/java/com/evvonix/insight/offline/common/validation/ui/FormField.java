/*
 * JAXB model of one field element of a validation file: the name attribute is the target of the
 * control it validates, and its field-validator elements are run in the order they are written.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class FormField {

	@XmlAttribute(name = "name")
	private String name;

	@XmlElement(name = "field-validator")
	private List<FieldValidator> fieldValidatorList = new ArrayList<>();

	public String getName() {
		return name;
	}

	public List<FieldValidator> getFieldValidatorList() {
		return fieldValidatorList;
	}
}
