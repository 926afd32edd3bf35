/*
 * JAXB root of a validation file: a validators element holding one field element per form field,
 * each naming the control target it applies to.
 */
package com.evvonix.insight.offline.common.validation.ui.rulebased;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "validators")
@XmlAccessorType(XmlAccessType.FIELD)
public class XMLValidators {

	@XmlElement(name = "field")
	private List<FormField> fieldRoots = new ArrayList<>();

	public List<FormField> getFieldRoots() {
		return fieldRoots;
	}
}
