/*
 * The portal user logged in through the Statement Upload tab: PAN, password and form type.
 */
package com.evvonix.insight.submissionutil.model;

import com.evvonix.insight.submissionutil.model.enums.FormType;

public class LoginDetails {

	private String pan;
	private String password;
	private FormType formType;

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public FormType getFormType() {
		return formType;
	}

	public void setFormType(FormType formType) {
		this.formType = formType;
	}
}
