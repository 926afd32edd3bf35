/*
 * JAXB binding for one Request entry of a RequestBatch: two serial numbers followed by an optional
 * Response. With FIELD access JAXB fills the protected fields directly. propOrder lists Java field
 * names, not element names, and fixes the marshalled order as RequestSerialNum, ReportSerialNum,
 * Response.
 */
package com.evvonix.insight.offline.FinRequest.models;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FinancialRequestRecords complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FinancialRequestRecords">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RequestSerialNum" type="{http://www.w3.org/2001/XMLSchema}unsignedLong"/>
 *         &lt;element name="ReportSerialNum" type="{http://www.w3.org/2001/XMLSchema}unsignedLong"/>
 *         &lt;element name="Response" type="FinResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinancialRequestRecords", propOrder = { "requestSerialNum", "reportSerialNum", "finResponse" })
public class FinancialRequestRecords {

	// Declared as XML Schema unsignedLong, whose range of 0 to 18446744073709551615 exceeds long,
	// hence BigInteger. Nothing here rejects a negative value set from code.
	@XmlElement(name = "RequestSerialNum", required = true)
	@XmlSchemaType(name = "unsignedLong")
	protected BigInteger requestSerialNum;
	// Same unsignedLong mapping as requestSerialNum; the two numbers are independent, and nothing
	// here links or compares them.
	@XmlElement(name = "ReportSerialNum", required = true)
	@XmlSchemaType(name = "unsignedLong")
	protected BigInteger reportSerialNum;
	// Optional element: the Java field finResponse binds to the XML name Response and stays null
	// when the element is absent.
	@XmlElement(name = "Response")
	protected FinResponse finResponse;

	/**
	 * Gets the value of the requestSerialNum property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getRequestSerialNum() {
		return requestSerialNum;
	}

	/**
	 * Sets the value of the requestSerialNum property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setRequestSerialNum(BigInteger value) {
		this.requestSerialNum = value;
	}

	/**
	 * Gets the value of the reportSerialNum property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getReportSerialNum() {
		return reportSerialNum;
	}

	/**
	 * Sets the value of the reportSerialNum property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setReportSerialNum(BigInteger value) {
		this.reportSerialNum = value;
	}

	/**
	 * Gets the value of the finResponse property.
	 * 
	 * @return possible object is {@link FinResponse }
	 * 
	 */
	public FinResponse getFinResponse() {
		// Callers must handle null, since a record may arrive without a Response element.
		return finResponse;
	}

	/**
	 * Sets the value of the finResponse property.
	 * 
	 * @param value
	 *            allowed object is {@link FinResponse }
	 * 
	 */
	public void setFinResponse(FinResponse value) {
		this.finResponse = value;
	}
}
