/*
 * JAXB model of a param element of a field-validator: the name attribute is a String property of
 * the validator and the element text is the value given to it.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Param {

	@XmlAttribute(name = "name")
	private String name;

	@XmlValue
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
