/*
 * Writes the rows collected in FileWritterFactory.defectObjList, under the CommanTask column
 * headers, to a defect file, and deletes that file.
 */
package com.evvonix.insight.offilne.filewritter.constants;

import com.evvonix.insight.offilne.filewritter.models.DefectObject;
import com.evvonix.insight.offline.errorwritter.impl.FileWritterFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class FileWritter {

	public abstract void writeFile(String fileName);

	public void deleteFile(String fileName) {
		new File(fileName).delete();
	}

	/**
	 * One list of cell texts per defect row, in the order of the column headers; null is blank.
	 */
	protected List<List<String>> getRows(Field[] fields) throws IllegalAccessException {
		List<List<String>> rows = new ArrayList<>();
		for (DefectObject defectObject : FileWritterFactory.defectObjList) {
			List<String> row = new ArrayList<>();
			for (Field field : fields) {
				if (field.isAnnotationPresent(FileFields.class)) {
					field.setAccessible(true);
					Object value = field.get(defectObject);
					row.add(value == null ? "" : value.toString());
				}
			}
			rows.add(row);
		}
		return rows;
	}
}
