/*
 * JAXB binding for the FinResponse complex type: a Confirmation string followed by a Remarks
 * string, marshalled in that order. FIELD access means JAXB reads and writes the protected fields
 * directly during marshalling and unmarshalling, so the accessors below serve only application
 * code.
 */
package com.evvonix.insight.offline.FinRequest.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FinResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FinResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Confirmation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Remarks" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinResponse", propOrder = { "confirmation", "remarks" })
public class FinResponse {

	// required = true shapes the generated schema and the output, but unmarshalling without a
	// schema still leaves the field null when Confirmation is absent.
	@XmlElement(name = "Confirmation", required = true)
	protected String confirmation;
	// XML element names match case-sensitively, so input must spell the element Remarks exactly.
	@XmlElement(name = "Remarks", required = true)
	protected String remarks;

	/**
	 * Gets the value of the confirmation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConfirmation() {
		// Returns null until the field is set or unmarshalled.
		return confirmation;
	}

	/**
	 * Sets the value of the confirmation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConfirmation(String value) {
		this.confirmation = value;
	}

	/**
	 * Gets the value of the remarks property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * Sets the value of the remarks property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemarks(String value) {
		this.remarks = value;
	}

}
