/*
 * Root JAXB element RequestBatch: one MessageHeader followed by a sequence of Request entries,
 * each a FinancialRequestRecords. Because it carries @XmlRootElement, an unmarshaller returns this
 * object for a RequestBatch document, and nested objects are reached through its accessors.
 */
package com.evvonix.insight.offline.FinRequest.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MessageHeader" type="MessageHeader"/>
 *         &lt;element name="Request" type="FinancialRequestRecords" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "finRequestHeader", "finReqRec" })
@XmlRootElement(name = "RequestBatch")
public class RequestBatch {

	// The field is named finRequestHeader but binds to the MessageHeader element; propOrder uses
	// the field name.
	@XmlElement(name = "MessageHeader", required = true)
	protected MessageHeader finRequestHeader;
	// Starts as an empty ArrayList, so getFinReqRec never returns null for a new object.
	// Unmarshalling adds one entry per Request element, in document order. An empty list marshals
	// with no Request elements at all.
	@XmlElement(name = "Request", required = true)
	protected List<FinancialRequestRecords> finReqRec = new ArrayList<FinancialRequestRecords>();

	/**
	 * Gets the value of the finRequestHeader property.
	 * 
	 * @return possible object is {@link MessageHeader }
	 * 
	 */
	public MessageHeader getFinRequestHeader() {
		return finRequestHeader;
	}

	/**
	 * Sets the value of the finRequestHeader property.
	 * 
	 * @param value
	 *            allowed object is {@link MessageHeader }
	 * 
	 */
	public void setFinRequestHeader(MessageHeader value) {
		this.finRequestHeader = value;
	}

	/**
	 * Gets the value of the finReqRec property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFinReqRec().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FinancialRequestRecords }
	 * 
	 * 
	 */
	public List<FinancialRequestRecords> getFinReqRec() {
		return this.finReqRec;
	}

	/**
	 * Sets the value of the finReqRec property.
	 * @param finReqRec the finReqRec to set
	 */
	public void setFinReqRec(List<FinancialRequestRecords> finReqRec) {
		// Replaces the list reference without copying, so a list passed in stays shared with the
		// caller. Passing null makes getFinReqRec return null.
		this.finReqRec = finReqRec;
	}

}
