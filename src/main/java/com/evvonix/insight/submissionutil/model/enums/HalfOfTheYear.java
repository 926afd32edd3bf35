/*
 * Maps a half-year between an integer code, a string label and JSON: Jackson writes the label and
 * reads an integer code, and code 0 (DEFAULT) or an unknown code gives null.
 */
package com.evvonix.insight.submissionutil.model.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum HalfOfTheYear {
	 
	DEFAULT (0,""),
	H1 (1, "H1" ),
	H2 ( 2, "H2" );
	int code=-1;
	String strValue =null;
	HalfOfTheYear(int code, String strValue){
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

		@JsonCreator
	    public static HalfOfTheYear getEnum(int code) {
			if(code == 0) return null;
	    	for(HalfOfTheYear me : values()) {
	    		if(me.getCode() == code) return me;
	    	}
	    	return null;
	    }

		public static HalfOfTheYear getEnumFromString(String code) {
			HalfOfTheYear halfOfTheYear = null;
			if(code == null || code.isEmpty()){
				return halfOfTheYear;
			} else {
				for(HalfOfTheYear me : values()) {
					// The loop does not stop at a match, so the last matching constant wins;
					// DEFAULT's empty label is never matched because empty input has already
					// returned null.
					if(me.getStrValue().equals(code)) halfOfTheYear = me;
				}
			}
			return halfOfTheYear;
		}
}
