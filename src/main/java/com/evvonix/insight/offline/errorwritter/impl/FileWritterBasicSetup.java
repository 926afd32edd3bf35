/*
 * Turns the validation errors held by an ErrorFileMetaData into DefectObject rows and writes them
 * to a file on a background thread. The worker reflectively calls the static methods getPartType
 * and fetchRecord on the metadata's class. It converts each error object's ValidationErrors
 * through FileWritterDao, and builds one header row per defect in reportDetailsDefectList from the
 * key fields found along the defect's object path. Rows collect in FileWritterFactory's static
 * set, and the writer for the file type then writes the file. partType, the task object and the
 * lists in FileWritterDao and FileWritterFactory are static, so runs take turns: a worker waits
 * while another run fills or writes its file.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import com.evvonix.insight.offilne.filewritter.constants.FieldType;
import com.evvonix.insight.offilne.filewritter.constants.FileWritter;
import com.evvonix.insight.offilne.filewritter.constants.KeyField;
import com.evvonix.insight.offilne.filewritter.models.DefectAndException;
import com.evvonix.insight.offilne.filewritter.models.DefectObject;
import com.evvonix.insight.offilne.filewritter.models.ErrorFileMetaData;
import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileWritterBasicSetup {

	private static final Logger LOGGER = LoggerFactory.getLogger(FileWritterBasicSetup.class);

	/**
	 * Set by filePopulatingInBackground and read by DefaultFileWrittingTask when it matches
	 * annotations. If getPartType fails, it keeps whatever value the previous run left.
	 */
	public static String partType;
	/**
	 * Reassigned for every defect in reportDetailsDefectList; getValue reads it too, so it must
	 * stay set until the row is complete.
	 */
	static DefaultFileWrittingTask overridenFileWrittingTasskObj = null;

	public static void startFileWritterInBackground(ErrorFileMetaData erroFile) {
		// The copy is only used to test whether there is anything to write.
		HashSet<ErrorObject> tempObj = new HashSet<>();
		for (ErrorObject errorObject : erroFile.getErrorObjectHashSet()) {
			tempObj.add(errorObject);
		}
		if (tempObj.size() > 0) {
			Thread thread1 = new Thread(new Runnable() {
				@Override
				public void run() {
					filePopulatingInBackground(erroFile);
				}
			});
			thread1.start();
		} else {
			// With nothing to report the file is deleted through the last writer the factory made;
			// if no writer has been made yet this does nothing.
			FileWritterFactory.deleteFile(erroFile.getFileName());
		}
	}

	public static void initDefectAndExceptionList() {
		FileWritterDao.listDefectException.clear();
	}

	public static synchronized void filePopulatingInBackground(ErrorFileMetaData erroFile) {
		// Earlier rows are cleared once the previous run is done, so the new file holds only this
		// run's defects.
		FileWritterFactory.clearDefectList();
		try {
			Method getPartTypeMethod = erroFile.getClzObject().getMethod("getPartType");
			// invoke(null, null) calls a static method with no arguments.
			partType = (String) getPartTypeMethod.invoke(null, null);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e1) {
			System.out.println("Error " + e1.getMessage());
		}
		for (ErrorObject errorObject : erroFile.getErrorObjectHashSet()) {
			try {
				Method method = erroFile.getClzObject().getMethod("fetchRecord", String.class, String.class);
				// fetchRecord is static and looked up by serial number and part type. A null
				// result sends reportDetailsDefectList to its branch that only labels the
				// statement number.
				Object partReportDtl = method.invoke(null, errorObject.getSrNo(), partType);
				// The shared defect set is emptied for each error object so one record's defects
				// are never reported under another.
				initDefectAndExceptionList();
				Map<String, ValidationError> validationErrorCollection = errorObject.getValidationErrorCollection();
				for (Map.Entry<String, ValidationError> entry : validationErrorCollection.entrySet()) {
					ValidationError error = entry.getValue();
					FileWritterDao.addToDefectAndExceptionList(error);
				}
				HashSet<DefectAndException> listDefectException = FileWritterDao.getDefectAndExceptionList();
				for (DefectAndException defectAndException : listDefectException) {
					reportDetailsDefectList(partReportDtl, defectAndException, errorObject, erroFile.getClzObject());
				}
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException e) {
				System.out.println("Error " + e.getMessage());
			}
		}
		// An unknown file type makes write return the previously created writer, or null.
		FileWritter write = FileWritterFactory.write(erroFile.getFileType());
		write.writeFile(erroFile.getFileName());
	}

	/**
	 * Fills one header row for one defect. The common fields come from the error. If a record was
	 * found, the key, subkey, grand-subkey and great-grand-subkey name/value pairs come from the
	 * lowest-priority annotated fields along the defect's path. Otherwise the serial number is
	 * just labelled.
	 */
	public static void reportDetailsDefectList(Object object, DefectAndException defectAndException,
			ErrorObject errorObj, Class<?> daoObjet) {
		Method getterHeaderMethod = null;
		Object headerObject = null;
		Method overridenFileWrittingTask = null;
		try {
			// getDeclaredMethod only finds methods declared on that class itself, not inherited
			// ones; a new header object and task object are fetched for each defect.
			getterHeaderMethod = daoObjet.getDeclaredMethod("getHeaderTemplate");
			headerObject = getterHeaderMethod.invoke(null, null);
			overridenFileWrittingTask = daoObjet.getDeclaredMethod("getOverridenFileWrittingTask");
			overridenFileWrittingTasskObj = (DefaultFileWrittingTask) overridenFileWrittingTask.invoke(null, null);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e1) {
			System.out.println("Error " + e1.getMessage());
		}
		// Fills the common fields and blanks all key columns first, so any level with no matching
		// field stays empty.
		populateAllErrorFielddByDefault(defectAndException, errorObj, headerObject);
		if (object != null) {
			// TreeMaps keyed by annotation priority. A later field with the same priority replaces
			// the earlier one, and the smallest key is taken below.
			Map<Integer, HashMap<Object, Field>> parentList = new TreeMap<>();
			Map<Integer, HashMap<Object, Field>> childList = new TreeMap<>();
			Map<Integer, HashMap<Object, Field>> grantchildList = new TreeMap<>();
			Map<Integer, HashMap<Object, Field>> greatgrantchildList = new TreeMap<>();

			HashSet<Object> path = new HashSet<>();
			// The subclass collects the objects on the way to the failing field. The root record
			// is removed next so that only nested objects are searched for key fields.
			overridenFileWrittingTasskObj.populateTheErrorFiledPathToHashMap(object, defectAndException, path);
			path.remove(object);

			// The order comes from a HashSet, so when two fields tie on level and priority, which
			// one ends up in the map is not fixed.
			List<Object> listOfObjectPath = new ArrayList<>(path);

			for (Object pathObject : listOfObjectPath) {
				Field[] fields = overridenFileWrittingTasskObj.getFilterFieldsByPart(pathObject);
				for (Field field : fields) {
					field.setAccessible(true);
					Object fieldValue = null;
					try {
						fieldValue = field.get(pathObject);
					} catch (IllegalArgumentException | IllegalAccessException e1) {
						e1.printStackTrace();
					}
					KeyField annotationByPartType = overridenFileWrittingTasskObj.getFieldAnnotationByPartType(field);
					Object localval = null;
					try {
						localval = field.get(pathObject);

					} catch (IllegalArgumentException | IllegalAccessException e) {
						e.printStackTrace();
					}
					// Only fields whose value is non-null and has non-empty text can become key
					// columns.
					if (localval != null && !localval.toString().isEmpty()) {
						System.out.println("Field Name : " + field.getName());
						System.out.println("Field Name : " + field.getName() + "  value : " + localval.toString()
								+ " Form61bType " + annotationByPartType.modelType61B() + " level :"
								+ annotationByPartType.fieldType());

						HashMap<Object, Field> localHashMap = new HashMap<>();
						localHashMap.put(pathObject, field);
						// Fields are sorted into buckets by annotation level; for example, parent
						// fields with priorities 2 and 1 both go in, and priority 1 is chosen.
						if (annotationByPartType.fieldType().equals(FieldType.parentField)) {
							parentList.put(annotationByPartType.priority(), localHashMap);
						} else if (annotationByPartType.fieldType().equals(FieldType.childField)) {
							childList.put(annotationByPartType.priority(), localHashMap);
						} else if (annotationByPartType.fieldType().equals(FieldType.grantChildField)) {
							grantchildList.put(annotationByPartType.priority(), localHashMap);
						} else if (annotationByPartType.fieldType().equals(FieldType.greatgrantChildField)) {
							greatgrantchildList.put(annotationByPartType.priority(), localHashMap);
						}
					}
				}
			}

			// Each lookup yields a single-entry map of owning object to field, or null if no field
			// was found for that level.
			HashMap<Object, Field> parent_key_field = getSortedByPriorityFirstObject(parentList);
			HashMap<Object, Field> child_key_field = getSortedByPriorityFirstObject(childList);
			HashMap<Object, Field> grant_child_key_field = getSortedByPriorityFirstObject(grantchildList);
			HashMap<Object, Field> great_grant_child_key_field = getSortedByPriorityFirstObject(
					greatgrantchildList);
			if (parent_key_field != null) {
				// Index 0 holds the annotation name and index 1 the field value as text.
				String[] parent = getValue(parent_key_field);
				executeMethod("setKeyFieldName", String.class, parent[0], headerObject);
				executeMethod("setKeyFieldValue", String.class, parent[1], headerObject);
			}
			if (child_key_field != null) {
				String[] parent = getValue(child_key_field);
				executeMethod("setSubkeyFieldName", String.class, parent[0], headerObject);
				executeMethod("setSubkeyFieldValue", String.class, parent[1], headerObject);
			}
			if (grant_child_key_field != null) {
				String[] parent = getValue(grant_child_key_field);
				executeMethod("setGransubkeyFieldName", String.class, parent[0], headerObject);
				executeMethod("setGransubkeyFieldValue", String.class, parent[1], headerObject);
			}
			if (great_grant_child_key_field != null) {
				String[] parent = getValue(great_grant_child_key_field);
				executeMethod("setGreatgransubkeyFieldName", String.class, parent[0], headerObject);
				executeMethod("setGreatgransubkeyFieldValue", String.class, parent[1], headerObject);
			}
			FileWritterFactory.putDefectToList((DefectObject) headerObject);
		} else {
			// Without a record the serial number is replaced by a labelled form and the key
			// columns stay blank.
			executeMethod("setReportSerailNo", String.class, "Statement Number:" + errorObj.getSrNo(), headerObject);
			FileWritterFactory.putDefectToList((DefectObject) headerObject);
		}
	}

	private static void populateAllErrorFielddByDefault(DefectAndException defectAndException, ErrorObject errorObj,
			Object headerObject) {
		// Sets the raw serial number, target, friendly severity, code and message. It then blanks
		// the error field and all eight key columns so no values from an earlier defect remain.
		executeMethod("setReportSerailNo", String.class, errorObj.getSrNo(), headerObject);
		executeMethod("setTargetId", String.class, defectAndException.getTargetID(), headerObject);
		executeMethod("setErrorType", String.class,
				DefaultFileWrittingTask.getSeverityUserFriendly(defectAndException.getSeverity()), headerObject);
		executeMethod("setErrorCode", String.class, defectAndException.getErrorID(), headerObject);
		executeMethod("setErrorMessage", String.class, defectAndException.getErrorMessage(), headerObject);
		executeMethod("setErrorField", String.class, "", headerObject);
		executeMethod("setKeyFieldName", String.class, "", headerObject);
		executeMethod("setKeyFieldValue", String.class, "", headerObject);
		executeMethod("setSubkeyFieldName", String.class, "", headerObject);
		executeMethod("setSubkeyFieldValue", String.class, "", headerObject);
		executeMethod("setGransubkeyFieldName", String.class, "", headerObject);
		executeMethod("setGransubkeyFieldValue", String.class, "", headerObject);
		executeMethod("setGreatgransubkeyFieldName", String.class, "", headerObject);
		executeMethod("setGreatgransubkeyFieldValue", String.class, "", headerObject);

	}

	/**
	 * Calls a public one-String setter by name, inherited ones included. If the header type has no
	 * such setter, or the call fails, the column is silently skipped.
	 */
	private static void executeMethod(String methodName, Class<String> parameter, String value, Object headerObject) {
		try {
			Method declaredMethod = headerObject.getClass().getMethod(methodName, parameter);
			if (declaredMethod != null)
				declaredMethod.invoke(headerObject, value);

		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
		}
	}

	/**
	 * Returns the value of the first entry; for the TreeMaps used here that is the smallest
	 * priority, and an empty map gives null.
	 */
	private static HashMap<Object, Field> getSortedByPriorityFirstObject(
			Map<Integer, HashMap<Object, Field>> parentList) {
		Set set = parentList.entrySet();
		Iterator i = set.iterator();
		while (i.hasNext()) {
			Map.Entry oneByonItem = (Map.Entry) i.next();
			return (HashMap) oneByonItem.getValue();
		}

		return null;
	}

	/**
	 * Reads the single entry's field from its owner and pairs the value with the name from the
	 * annotation matching partType. If no annotation matches, both slots stay null.
	 */
	private static String[] getValue(HashMap<Object, Field> parent_key_field) {
		String[] values = new String[2];
		String object = null;
		for (Map.Entry<Object, Field> entry : parent_key_field.entrySet()) {
			Field f = entry.getValue();
			Object obj = entry.getKey();
			try {
				object = f.get(obj).toString();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			KeyField annotation = overridenFileWrittingTasskObj.getFieldAnnotationByPartType(f);
			if (overridenFileWrittingTasskObj.checkAnnotationTypeWithPartType(annotation.partType())) {
				values[0] = annotation.name();
				values[1] = object.toString();
			}

		}
		return values;
	}
}
