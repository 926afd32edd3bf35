/*
 * JAXB binding for the ReportingEntity_FinType complex type nested in MessageHeader: three
 * required string elements, Name, ITDREIN and RegistrationNo, written in that order. FIELD access
 * means the protected fields are read and written directly during marshalling, bypassing the
 * accessors.
 */
package com.evvonix.insight.offline.FinRequest.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReportingEntity_FinType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ReportingEntity_FinType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ITDREIN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RegistrationNo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportingEntity_FinType", propOrder = { "name", "itdrein", "registrationNo"})
public class ReportingEntity_FinType {

	// Bound to the Name element; unmarshalling without a schema leaves it null if Name is absent,
	// despite required = true.
	@XmlElement(name = "Name", required = true)
	protected String name;
	// The Java field itdrein is lower case but binds to the element ITDREIN. propOrder refers to
	// the field name, so renaming the field means updating propOrder as well.
	@XmlElement(name = "ITDREIN", required = true)
	protected String itdrein;
	// Kept as a string with no format check.
	@XmlElement(name = "RegistrationNo", required = true)
	protected String registrationNo;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the itdrein property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getItdrein() {
		// Returns the stored value as is; no trimming or case change is applied.
		return itdrein;
	}

	/**
	 * Sets the value of the itdrein property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setItdrein(String value) {
		this.itdrein = value;
	}

	/**
	 * Gets the value of the registrationNo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRegistrationNo() {
		return registrationNo;
	}

	/**
	 * Sets the value of the registrationNo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRegistrationNo(String value) {
		this.registrationNo = value;
	}

}
