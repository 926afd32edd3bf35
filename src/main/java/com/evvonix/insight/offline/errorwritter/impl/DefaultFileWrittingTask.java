/*
 * Base class for part-specific tasks that pick out annotated key fields by reflection. Subclasses
 * fill in the path of objects that lead to a defect, and the shared helpers filter a class's
 * fields and KeyField annotations by partType. Matching compares each annotation's partType with
 * the static FileWritterBasicSetup.partType, so that value must be set before any helper here is
 * used.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import com.evvonix.insight.offilne.filewritter.constants.KeyField;
import com.evvonix.insight.offilne.filewritter.models.DefectAndException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class DefaultFileWrittingTask {

	
	public abstract void populateTheErrorFiledPathToHashMap(Object obj, DefectAndException defectAndException,
			HashSet<Object> path);

	public KeyField getFieldAnnotationByPartType(Field field) {
		KeyField[] annotationsByType = field.getAnnotationsByType(KeyField.class);
		for (KeyField keyField : annotationsByType) {
			if (checkAnnotationTypeWithPartType(keyField.partType())) {
				return keyField;
			}
		}
		return null;
	}

	/**
	 * Looks only at fields declared on the object's own class, not inherited ones. A field with
	 * two matching annotations is added twice, and a null object gives null rather than an empty
	 * array.
	 */
	public Field[] getFilterFieldsByPart(Object obj) {
		if (obj != null) {
			Field[] field = obj.getClass().getDeclaredFields();
			ArrayList<Field> listOfFields = new ArrayList<>();
			for (int index = 0; index < field.length; index++) {
				KeyField[] annotationsByType = field[index].getAnnotationsByType(KeyField.class);
				for (KeyField keyField : annotationsByType) {
					if (checkAnnotationTypeWithPartType(keyField.partType())) {
						listOfFields.add(field[index]);
					}
				}
			}
			Field[] arr = new Field[listOfFields.size()];
			return listOfFields.toArray(arr);
		}
		return null;
	}

	/**
	 * Exact, case-sensitive comparison; it throws if the annotation's partType is null.
	 */
	public boolean checkAnnotationTypeWithPartType(String type) {
		return type.equals(FileWritterBasicSetup.partType);
	}
	
	/**
	 * Turns a raw severity into a label, for example "error" becomes "Mandatory Error". Any other
	 * value, including different letter case, gives null.
	 */
	public static String getSeverityUserFriendly(String severity) {
		HashMap<String, String> severityMap=new HashMap<>();
		severityMap.put("error", "Mandatory Error");
		severityMap.put("defect", "Defect");
		severityMap.put("exception", "Exception");
		return severityMap.get(severity);
	}

}
