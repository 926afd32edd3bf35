/*
 * JAXB model of the message element of a field-validator: the key attribute is the error code
 * looked up in ErrorMessages.properties, and the element text is used when there is no key.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Message {

	@XmlAttribute(name = "key")
	String key;

	@XmlValue
	String value;
}
