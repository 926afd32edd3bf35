/*
 * Maps a statement form type to and from its string label.
 */
package com.evvonix.insight.submissionutil.model.enums;

public enum FormType {

	FORM_61("61"),
	FORM_61A("61A"),
	FORM_61B("61B");

	String strValue = null;

	FormType(String strValue) {
		this.strValue = strValue;
	}

	public String getStrValue() {
		return strValue;
	}

	public static FormType getEnumFromString(String code) {
		if (code == null || code.isEmpty()) {
			return null;
		}
		for (FormType me : values()) {
			if (me.getStrValue().equals(code)) return me;
		}
		return null;
	}
}
