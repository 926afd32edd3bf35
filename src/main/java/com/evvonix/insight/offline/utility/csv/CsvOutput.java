/*
 * The result of a CSV import: its status, whether any error occurred, and the model objects built
 * from the records that were kept.
 */
package com.evvonix.insight.offline.utility.csv;

import java.util.List;

public class CsvOutput {

	private CsvStatus csvStatus;
	private boolean errorStatus;
	private List<Object> dataList;

	public CsvStatus getCsvStatus() {
		return csvStatus;
	}

	public void setCsvStatus(CsvStatus csvStatus) {
		this.csvStatus = csvStatus;
	}

	public boolean isErrorStatus() {
		return errorStatus;
	}

	public void setErrorStatus(boolean errorStatus) {
		this.errorStatus = errorStatus;
	}

	public List<Object> getDataList() {
		return dataList;
	}

	public void setDataList(List<Object> dataList) {
		this.dataList = dataList;
	}
}
