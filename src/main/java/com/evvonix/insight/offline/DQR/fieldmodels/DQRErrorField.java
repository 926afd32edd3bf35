/*
 * One field a data-quality report can name: the field name used in the report, the model path of
 * the statement value it refers to, and a description for the user.
 */
package com.evvonix.insight.offline.DQR.fieldmodels;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class DQRErrorField {

	private String fieldName;

	private String target;

	private String description;

	public String getFieldName() {
		return fieldName;
	}

	public String getTarget() {
		return target;
	}

	public String getDescription() {
		return description;
	}
}
