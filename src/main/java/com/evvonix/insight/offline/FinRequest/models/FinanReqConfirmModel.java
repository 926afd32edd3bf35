/*
 * Plain mutable holder, with no binding annotations, for a confirmation answer, a request serial
 * number, a report serial number and remarks. Each setter stores the given reference and each
 * getter returns it, with no copying or checks.
 */
package com.evvonix.insight.offline.FinRequest.models;

import java.math.BigInteger;

public class FinanReqConfirmModel {
	/**
	 * Kept as free text; nothing here limits it to particular values.
	 */
	private String confirmYesOrNo;
	/**
	 * BigInteger matches the serial number type in FinancialRequestRecords, so values can be moved
	 * between the two without conversion.
	 */
	private BigInteger requestSerialNum;
	private BigInteger reportSerialNum;
	private String remarks;
	/**
	 * @return the confirmYesOrNo
	 */
	public String getConfirmYesOrNo() {
		return confirmYesOrNo;
	}
	/**
	 * @param confirmYesOrNo the confirmYesOrNo to set
	 */
	public void setConfirmYesOrNo(String confirmYesOrNo) {
		this.confirmYesOrNo = confirmYesOrNo;
	}	
	/**
	 * @return the requestSerialNum
	 */
	public BigInteger getRequestSerialNum() {
		return requestSerialNum;
	}
	/**
	 * @param requestSerialNum the requestSerialNum to set
	 */
	public void setRequestSerialNum(BigInteger requestSerialNum) {
		this.requestSerialNum = requestSerialNum;
	}
	/**
	 * @return the reportSerialNum
	 */
	public BigInteger getReportSerialNum() {
		return reportSerialNum;
	}
	/**
	 * @param reportSerialNum the reportSerialNum to set
	 */
	public void setReportSerialNum(BigInteger reportSerialNum) {
		this.reportSerialNum = reportSerialNum;
	}
	/**
	 * @return the remarks
	 */
	public String getRemarks() {
		return remarks;
	}
	/**
	 * @param remarks the remarks to set
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}	
	
}
