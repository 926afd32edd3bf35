/*
 * Holds the static set of DefectObject rows and picks the file writer. write makes a new CSV or
 * Excel writer and keeps it in a static field, which deleteFile uses later. Rows added by
 * putDefectToList stay until clearDefectList is called.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import com.evvonix.insight.offilne.filewritter.constants.FileType;
import com.evvonix.insight.offilne.filewritter.constants.FileWritter;
import com.evvonix.insight.offilne.filewritter.models.DefectObject;

import java.util.HashSet;

public class FileWritterFactory {
	
	static FileWritter writer = null;
	public static HashSet<DefectObject> defectObjList = new HashSet<>();

	/**
	 * Rows that are equal under DefectObject's equals and hashCode collapse into one entry.
	 */
	public static void putDefectToList(DefectObject defectObj) {
		System.out.println("hash code " + defectObj.hashCode());
		defectObjList.add(defectObj);
	}

	public static HashSet<DefectObject> getDefectList() {

		return defectObjList;
	}

	public static void clearDefectList() {
		defectObjList.clear();
	}

	/**
	 * A new writer is made on each call. For any other type the static field is left as it was, so
	 * the previous writer, or null, is returned.
	 */
	public static FileWritter write(FileType filetype) {
		switch (filetype) {
		case CSV:
			writer = new CSVFileWriter();
			break;
		case EXCEL:
			writer = new ExcelFileWriter();
			break;
		default:
			System.out.println("No Valid File Type is provided");
		}
		return writer;
	}

	/**
	 * Does nothing until write has been called at least once, since it relies on the remembered
	 * writer.
	 */
	public static void deleteFile(String fileName) {
		if (writer != null) {
			writer.deleteFile(fileName);
		}

	}
}
