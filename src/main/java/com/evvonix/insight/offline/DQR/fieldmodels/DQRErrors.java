/*
 * JAXB root of /validation/DQRerrordata.xml: the list of fields a data-quality report can name.
 */
package com.evvonix.insight.offline.DQR.fieldmodels;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DQRErrors")
@XmlAccessorType(XmlAccessType.FIELD)
public class DQRErrors {

	@XmlElement(name = "DQRErrorField")
	private List<DQRErrorField> dqrErrorField = new ArrayList<>();

	public List<DQRErrorField> getDQRErrorField() {
		return dqrErrorField;
	}
}
