/*
 * Describes one defect-file run: the validation errors, the file name and type, and the DAO class
 * whose static getPartType, fetchRecord, getHeaderTemplate and getOverridenFileWrittingTask
 * FileWritterBasicSetup calls.
 */
package com.evvonix.insight.offilne.filewritter.models;

import com.evvonix.insight.offilne.filewritter.constants.FileType;
import com.evvonix.insight.offline.common.validation.ui.ErrorObject;

import java.util.Set;

public class ErrorFileMetaData {

	private final Set<ErrorObject> errorObjectHashSet;
	private final String fileName;
	private final FileType fileType;
	private final Class<?> clzObject;

	public ErrorFileMetaData(Set<ErrorObject> errorObjectHashSet, String fileName, FileType fileType,
			Class<?> clzObject) {
		this.errorObjectHashSet = errorObjectHashSet;
		this.fileName = fileName;
		this.fileType = fileType;
		this.clzObject = clzObject;
	}

	public Set<ErrorObject> getErrorObjectHashSet() {
		return errorObjectHashSet;
	}

	public String getFileName() {
		return fileName;
	}

	public FileType getFileType() {
		return fileType;
	}

	public Class<?> getClzObject() {
		return clzObject;
	}
}
