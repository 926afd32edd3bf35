/*
 * One scheduled statement upload: the statement file, the date (as the date picker gives it) and
 * the time (HH:mm:ss text, as the time spinner gives it). It has no static fields, because
 * BeanUtils.deepCopy copies every declared field. A new schedule starts at the current time, since
 * the time spinner cannot show an empty time.
 */
package com.evvonix.insight.submissionutil.model;

import java.io.Serializable;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javax.xml.datatype.XMLGregorianCalendar;

public class Scheduler implements Serializable {

	private String fileName;
	private XMLGregorianCalendar date;
	private String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));

	public Scheduler() {
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public XMLGregorianCalendar getDate() {
		return date;
	}

	public void setDate(XMLGregorianCalendar date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
