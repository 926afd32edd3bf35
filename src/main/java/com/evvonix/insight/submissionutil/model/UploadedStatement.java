/*
 * A statement uploaded to the portal, as the portal lists it: its transaction ID, statement type
 * and error code.
 */
package com.evvonix.insight.submissionutil.model;

public class UploadedStatement {

	private String transactionId;
	private CodeDescription statementType;
	private CodeDescription errorCode;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public CodeDescription getStatementType() {
		return statementType;
	}

	public void setStatementType(CodeDescription statementType) {
		this.statementType = statementType;
	}

	public CodeDescription getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(CodeDescription errorCode) {
		this.errorCode = errorCode;
	}
}
