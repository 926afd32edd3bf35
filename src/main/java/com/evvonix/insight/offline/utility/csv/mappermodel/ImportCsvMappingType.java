/*
 * One column mapping of an import type: the CSV header and its column number, the model path the
 * value goes to, its type (null, Date, BigDecimal, BigInteger or AUTOCAPS), and for list columns
 * the list path, the class name of the list elements and an optional group id.
 */
package com.evvonix.insight.offline.utility.csv.mappermodel;

public class ImportCsvMappingType {

	private final String headerName;
	private final int colNum;
	private final String fieldName;
	private final String type;
	private final String listPath;
	private final String listType;
	private final String groupID;

	public ImportCsvMappingType(String headerName, int colNum, String fieldName, String type, String listPath,
			String listType, String groupID) {
		this.headerName = headerName;
		this.colNum = colNum;
		this.fieldName = fieldName;
		this.type = type;
		this.listPath = listPath;
		this.listType = listType;
		this.groupID = groupID;
	}

	public String getHeaderName() {
		return headerName;
	}

	public int getColNum() {
		return colNum;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getType() {
		return type;
	}

	public String getListPath() {
		return listPath;
	}

	public String getListType() {
		return listType;
	}

	public String getGroupID() {
		return groupID;
	}
}
