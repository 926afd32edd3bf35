/*
 * JAXB binding for the MessageHeader complex type, the header of a RequestBatch. It holds seven
 * string elements and one nested ReportingEntity_FinType, marshalled in the propOrder sequence.
 * That sequence lists Java field names and must name every bound field, or creating the JAXB
 * context fails. FIELD access lets JAXB set the protected fields directly, so the setters run only
 * when application code calls them.
 */
package com.evvonix.insight.offline.FinRequest.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MessageHeader complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MessageHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RequestId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="InformationRequestType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="schemaVersion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ReportingEntity" type="ReportingEntity_FinType"/>
 *         &lt;element name="StatementId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StatementNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ReportingPeriod" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FormType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageHeader", propOrder = { "requestId", "informationRequestType", "schemaVersion",
		"reportingEntity", "statementId", "statementNumber", "reportingPeriod", "formType" })
public class MessageHeader {

	// Bound to RequestId; the value is kept as a plain string with no format check.
	@XmlElement(name = "RequestId", required = true)
	protected String requestId;
	// Free text; nothing here restricts it to a fixed set of values.
	@XmlElement(name = "InformationRequestType", required = true)
	protected String informationRequestType;
	// Unlike its siblings, this element name begins in lower case. XML names match
	// case-sensitively, so an input element spelled SchemaVersion would not bind here.
	@XmlElement(name = "schemaVersion", required = true)
	protected String schemaVersion;
	// The only structured child. It unmarshals into a ReportingEntity_FinType with its own Name,
	// ITDREIN and RegistrationNo elements, and stays null if the element is missing.
	@XmlElement(name = "ReportingEntity", required = true)
	protected ReportingEntity_FinType reportingEntity;
	// StatementId and StatementNumber are separate string elements. Because both stay strings,
	// leading zeros in a number such as 007 survive a round trip.
	@XmlElement(name = "StatementId", required = true)
	protected String statementId;
	@XmlElement(name = "StatementNumber", required = true)
	protected String statementNumber;
	// Kept as a string; no date parsing or range check happens in this class.
	@XmlElement(name = "ReportingPeriod", required = true)
	protected String reportingPeriod;
	// Last in propOrder, so it is written after ReportingPeriod.
	@XmlElement(name = "FormType", required = true)
	protected String formType;

	/**
	 * Gets the value of the requestId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestId() {
		// Returns the field directly; null means the element was absent or never set.
		return requestId;
	}

	/**
	 * Sets the value of the requestId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequestId(String value) {
		this.requestId = value;
	}

	/**
	 * Gets the value of the informationRequestType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInformationRequestType() {
		return informationRequestType;
	}

	/**
	 * Sets the value of the informationRequestType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInformationRequestType(String value) {
		this.informationRequestType = value;
	}

	/**
	 * Gets the value of the schemaVersion property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSchemaVersion() {
		return schemaVersion;
	}

	/**
	 * Sets the value of the schemaVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSchemaVersion(String value) {
		this.schemaVersion = value;
	}

	/**
	 * Gets the value of the reportingEntity property.
	 * 
	 * @return possible object is {@link ReportingEntity_FinType }
	 * 
	 */
	public ReportingEntity_FinType getReportingEntity() {
		// Returns the live nested object, so changes made through it alter this header.
		return reportingEntity;
	}

	/**
	 * Sets the value of the reportingEntity property.
	 * 
	 * @param value
	 *            allowed object is {@link ReportingEntity_FinType }
	 * 
	 */
	public void setReportingEntity(ReportingEntity_FinType value) {
		// Stores the given reference without copying. A null value leaves the element out when
		// marshalling.
		this.reportingEntity = value;
	}

	/**
	 * Gets the value of the statementId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatementId() {
		return statementId;
	}

	/**
	 * Sets the value of the statementId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatementId(String value) {
		this.statementId = value;
	}

	/**
	 * Gets the value of the statementNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatementNumber() {
		return statementNumber;
	}

	/**
	 * Sets the value of the statementNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatementNumber(String value) {
		// Any string is accepted, including non-numeric text.
		this.statementNumber = value;
	}

	/**
	 * Gets the value of the reportingPeriod property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReportingPeriod() {
		return reportingPeriod;
	}

	/**
	 * Sets the value of the reportingPeriod property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReportingPeriod(String value) {
		this.reportingPeriod = value;
	}

	/**
	 * Gets the value of the formType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormType() {
		return formType;
	}

	/**
	 * Sets the value of the formType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormType(String value) {
		this.formType = value;
	}

}
