/*
 * A portal code with its description, such as an uploaded statement's type or error code.
 */
package com.evvonix.insight.submissionutil.model;

public class CodeDescription {

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
