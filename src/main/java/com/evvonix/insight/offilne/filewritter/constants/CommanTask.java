/*
 * Builds defect-file column headers by reflection. getAllFields takes the declared fields of the
 * class of the first object in FileWritterFactory.defectObjList. getColoumnHeaders keeps the
 * FileFields name of each annotated field, in the order of that array.
 */
package com.evvonix.insight.offilne.filewritter.constants;

import com.evvonix.insight.offilne.filewritter.models.DefectObject;
import com.evvonix.insight.offline.errorwritter.impl.FileWritterFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CommanTask {

	public static Field[] getAllFields() {
		// An empty defectObjList makes get(0) throw IndexOutOfBoundsException.
		ArrayList<DefectObject> defectObjectList = new ArrayList<>(
				FileWritterFactory.defectObjList);
		return defectObjectList.get(0).getClass()
				.getDeclaredFields();
	}
	 
	public static ArrayList<String> getColoumnHeaders(Field[] fields){
		ArrayList<String> columnHeaders = new ArrayList<>();
		for (Field field:fields){
			field.setAccessible(true);
			if(field.isAnnotationPresent(FileFields.class)) {
				FileFields annotation = field.getDeclaredAnnotation(FileFields.class);
				columnHeaders.add(annotation.name());
			}
		}
		return columnHeaders;
	}
}
