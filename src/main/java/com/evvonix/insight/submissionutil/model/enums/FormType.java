/*
 * Maps a statement form type between an integer code, a string label and JSON: Jackson writes
 * the label and reads it back, and code 0 (DEFAULT) or an unknown code gives null.
 */
package com.evvonix.insight.submissionutil.model.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum FormType {

	DEFAULT(0, ""),
	FORM_61(1, "61"),
	FORM_61A(2, "61A"),
	FORM_61B(3, "61B");

	int code = -1;
	String strValue = null;

	FormType(int code, String strValue) {
		this.code = code;
		this.strValue = strValue;
	}

	public int getCode() {
		return code;
	}

	@JsonValue
	public String getStrValue() {
		return strValue;
	}

	public static FormType getEnum(int code) {
		if (code == 0) return null;
		for (FormType me : values()) {
			if (me.getCode() == code) return me;
		}
		return null;
	}

	@JsonCreator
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
