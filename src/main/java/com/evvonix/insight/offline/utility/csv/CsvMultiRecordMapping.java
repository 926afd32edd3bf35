/*
 * Collects, for one record, the values of the grouped columns of one group id: the class name of
 * the list elements, the value type, header and list path, and the values per element field.
 */
package com.evvonix.insight.offline.utility.csv;

import java.util.List;
import java.util.Map;

public class CsvMultiRecordMapping {

	private final String elementClassName;
	private final Map<String, List<String>> elementList;
	private String type;
	private String headerName;
	private String listPath;

	public CsvMultiRecordMapping(String elementClassName, Map<String, List<String>> elementList) {
		this.elementClassName = elementClassName;
		this.elementList = elementList;
	}

	public String getElementClassName() {
		return elementClassName;
	}

	public Map<String, List<String>> getElementList() {
		return elementList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	public String getListPath() {
		return listPath;
	}

	public void setListPath(String listPath) {
		this.listPath = listPath;
	}
}
