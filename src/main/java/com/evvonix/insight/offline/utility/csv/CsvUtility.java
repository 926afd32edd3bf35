/*
 * Turns each data record of an imported CSV into a new instance of a model class that is loaded by
 * name, following the column mappings looked up for the import type. The public method first
 * checks that the mapped headers sit in the CSV in exactly the mapping order. For each record it
 * then sets plain fields directly and fills list fields from caret-separated cell values. Columns
 * that carry a group id are instead collected into a per-record map, which is spread over a list
 * once every mapping has run. Records with a failed conversion or an empty unique identifier are
 * dropped, with messages going to a CsvLogger and to the caller's buffer, and counters of read and
 * kept records decide the SUCCESS, PARTIAL or INVALID status.
 */
package com.evvonix.insight.offline.utility.csv;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.utility.csv.mappermodel.ImportCsvMappingType;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvUtility {
	private static final Logger LOGGER = LoggerFactory.getLogger(CsvUtility.class);

	/**
	 * Converts the records of an imported csv into a list of model objects.
	 * 
	 * @param modelActualPath,
	 *            class name of model.
	 * @param csvFile
	 *            imported csv.
	 * @param importCsvDtlTypeString,
	 *            import type used to look up the csv mapping.
	 * @param message
	 *            collects the error messages.
	 * @return CsvOutput
	 * @throws Exception
	 */
	public static CsvOutput convertCsvIntoJaxBModelList(String modelActualPath, File csvFile,
			String importCsvDtlTypeString, StringBuffer message) throws Exception {

		LOGGER.debug("convertIntoJaxBModelList started");
		CsvLogger csvLogger = new CsvLogger();
		CsvOutput csvOutput = new CsvOutput();

		// Get Imported Csv Mapping xml.
		List<ImportCsvMappingType> importedCsvMapping = CsvMapper.getImportCsvMapping(importCsvDtlTypeString,
				"/importcsvmapper.xml");
		LOGGER.debug("importedCsvMapping : {} ", importedCsvMapping);
		// Get CSV Header Map
		Map<String, Integer> csvHeaderMap = CsvMapperUtils.returnCsvHeaderMap(csvFile);
		LOGGER.debug("csvHeaderMap count: {} ", csvHeaderMap.size());

		// Get data from csv.
		List<CSVRecord> csvDataList = CsvMapperUtils.returnCsvDataList(csvFile);
		LOGGER.debug("csvDataList count : {} ", csvDataList.size());

		// Get unique identifier path.
		String uniqueIdentifier = CsvMapper.getUniqueIdentifier(importCsvDtlTypeString);

		// validateCsvHeaders returns true on a mismatch, so this branch rejects the whole file
		// before any record is read and never sets the data list.
		if (validateCsvHeaders(importedCsvMapping, csvHeaderMap)) {
			csvLogger.logErrorInFile("Invalid csv file.");
			csvOutput.setCsvStatus(CsvStatus.INVALID);
			csvOutput.setErrorStatus(true);
			return csvOutput;
		}

		// recordCounter is the line number used in messages and starts at 2 so that the first data
		// record follows the header line. recordAddCounter is always one more than the number of
		// records kept.
		int recordCounter = 2;
		int recordAddCounter = 1;
		List<Object> dataList = new ArrayList<Object>();
		LOGGER.debug("Before Loop!");

		// Shared by all mappings of one record and cleared after each record, so grouped values
		// never carry over into the next model.
		HashMap<String, CsvMultiRecordMapping> mappingGroupList = new HashMap<>();
		// This For Loop will Execute till total no. of record in csv.
		for (CSVRecord csvRecord : csvDataList) {
			boolean errorFlag = false;

			// Instantiating Model.
			Class<?> c = Class.forName(modelActualPath);
			// The model class needs a public no-argument constructor, and a fresh instance is
			// built for every record. Reflection failures are not caught and leave the method as
			// exceptions.
			Constructor<?> cons = c.getConstructor();
			Object newInstanceModelObject = cons.newInstance();
			LOGGER.debug("csvRecord : " + csvRecord);

			CsvMultiRecordMapping multiRecordMapping = null;
			// Forloop to process mapping for Single record.
			for (ImportCsvMappingType importCsvMappingType : importedCsvMapping) {
				// Multi Record Mapping implementation starts here
				{
					String groupID = importCsvMappingType.getGroupID();
					// For a grouped mapping, the first mapping seen for a group id fixes the
					// group's element class, value type, header and list path. Later mappings in
					// the same group only add values under their field name. An empty cell is kept as
					// an empty value, so each value keeps the position of its column's slot.
					if (isGroupIDPresent(groupID)) {
						multiRecordMapping = mappingGroupList.get(groupID);
						String data = csvRecord.get(importCsvMappingType.getColNum());
						String elementClassName = importCsvMappingType.getListType();
						String element = importCsvMappingType.getFieldName();
						String listPath = importCsvMappingType.getListPath();
						String type = importCsvMappingType.getType();
						String headerName = importCsvMappingType.getHeaderName();

						if (multiRecordMapping == null) {
							multiRecordMapping = new CsvMultiRecordMapping(elementClassName, new HashMap<String, List<String>>());
							multiRecordMapping.setType(type);
							multiRecordMapping.setHeaderName(headerName);
							multiRecordMapping.setListPath(listPath);
							mappingGroupList.put(groupID, multiRecordMapping);
						}

						// If two mappings in one group share a field name, their values pile into
						// one list. For example, cells "x" and "y" both mapped to field "code"
						// give ["x","y"], which later fill list positions 0 and 1.
						boolean isElementPresent = multiRecordMapping.getElementList().containsKey(element);
						if (isElementPresent) {
							if (data != null)
								multiRecordMapping.getElementList().get(element).add(data);
						}
						else {
							List<String> listData = new ArrayList<>();
							if (data != null)
								listData.add(data);
							multiRecordMapping.getElementList().put(element, listData);
						}
						// Grouped values are set once all mappings of the record have run, below.
						continue;
					}
				}
				// Multi Record Mapping implementation ends here

				LOGGER.debug("importCsvMappingType Fieldname: {} ", importCsvMappingType.getFieldName());
				Object valueTyped = null;
				// Get App Model target List.
				String listPath = importCsvMappingType.getListPath();
				LOGGER.debug("listPath : {} ", listPath);

				Object localListTarget;

				// Check if list is null then set Object Data
				if (listPath == null) {
					LOGGER.debug("listPath == null");
					LOGGER.debug("importCsvMappingType.getType() : {} ", importCsvMappingType.getType());
					// When a conversion fails, a date-specific or generic message is written and
					// errorFlag is set, and only this mapping is skipped. The model keeps being
					// filled, but it is dropped at the end.
					try {

						valueTyped = CsvMapperUtils.getTypedValue(csvRecord.get(importCsvMappingType.getColNum()),
								importCsvMappingType.getType());
					} catch (Exception e) {
						e.printStackTrace();
						LOGGER.debug("error occured in valueTyped typed in row {} ", recordAddCounter);
						if (importCsvMappingType.getType() != null
								&& importCsvMappingType.getType().equalsIgnoreCase("Date")) {
							csvLogger.logErrorInFile("Invalid date present in "
									+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
									+ ". Expected date must be in DD-MM-YYYY format, data provided in csv is : "
									+ csvRecord.get(importCsvMappingType.getColNum()));
						message.append("Invalid date present in "
								+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
								+ ". Expected date must be in DD-MM-YYYY format, data provided in csv is : "
								+ csvRecord.get(importCsvMappingType.getColNum()) + "\n");
						} else {
							csvLogger.logErrorInFile("Invalid data present in "
									+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
									+ ".");
							message.append("Invalid data present in "
									+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
									+ ".\n");
						}
						errorFlag = true;
						continue;
					}

					// Check if data is empty or not.
					if (!CsvMapperUtils.isObjectEmpty(valueTyped)) {
						// Values that isObjectEmpty treats as empty are not set, so the model
						// field keeps its default.
						CsvMapperUtils.SetCsvDataToObject(newInstanceModelObject, importCsvMappingType.getFieldName(),
								valueTyped);
					}

				} else {

					// If listpath is not null, then get list object, convert data
					// range to data object,
					// setting data into modal object using obj.

					LOGGER.debug("Data Setting!");
					// getting list object type.
					LOGGER.debug("Getting list object type.");
					// For list mappings, getListType holds the class name of the list elements,
					// not a value, and valueTyped is reused to carry it.
					valueTyped = importCsvMappingType.getListType();

					// getting targeted list from JaxBModel.
					LOGGER.debug("Getting targeted list from JaxBModel.");
					// The object at listPath must already exist in the new model and be a List,
					// because it is cast without a check below.
					localListTarget = ObjectGenerator.getObjectFromPath(newInstanceModelObject, listPath);

					// Get list data from csv
					LOGGER.debug("Getting list data from csv.");

					// Split data by (^) symbol.
					String[] recordList = csvRecord.get(importCsvMappingType.getColNum()).split("\\^");
					LOGGER.debug("Data Setting Done!");
					LOGGER.debug("recordList.length " + recordList.length);

					// Loop will run till recordList size.
					for (int i = 0; i < recordList.length; i++) {
						Object typedValueObject;
						String typedData = recordList[i];
						LOGGER.debug("typedData {}", typedData);
						LOGGER.debug("valueTyped {}", valueTyped);
						if (typedData != null && !typedData.toString().equals("")) {
							// The element class is always instantiated once through its
							// no-argument constructor. If that instance is a String, the element
							// is rebuilt from the cell piece, so String lists receive the raw
							// text. Other element types get a blank instance whose field is set
							// below.
							if (Class.forName((String) valueTyped).newInstance().getClass().equals(String.class)) {

								Constructor<?> Cons = Class.forName((String) valueTyped)
										.getConstructor(String.class);
								typedValueObject = Cons.newInstance(typedData);
							} else {
								typedValueObject = Class.forName((String) valueTyped).newInstance();
							}
							LOGGER.debug("typedValueObject {}", typedValueObject.getClass());
							// An element already at position i is reused, so several mappings with
							// the same listPath fill different fields of the same elements. For
							// example, "name" with "a^b" and "age" with "1^2" first add two
							// elements, and the second mapping then sets age on both of them.
							// Empty pieces before i get blank elements, so "a^^c" keeps c third.
							while (((List) localListTarget).size() < i) {
								((List) localListTarget).add(Class.forName((String) valueTyped).newInstance());
							}
							if (((List) localListTarget).size() > i) {
								typedValueObject = ((List) localListTarget).get(i);
							} else {
								((List) localListTarget).add(typedValueObject);
							}
							typedValueObject = ((List) localListTarget).get(i);
							Object localTypedvalue = null;
							// A failed conversion flags the record and skips only this piece,
							// leaving the element already added to the list.
							try {
								localTypedvalue = CsvMapperUtils.getTypedValue(typedData,
										importCsvMappingType.getType());

							} catch (Exception e) {
								LOGGER.debug("error occured in valueTyped typed in row " + recordAddCounter);
								if (importCsvMappingType.getType() != null
										&& importCsvMappingType.getType().equalsIgnoreCase("Date")) {
									csvLogger.logErrorInFile("Invalid date present in "
											+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
											+ ". Expected date must be in DD-MM-YYYY format, data provided in csv is : "
											+ typedData);
								message.append("Invalid date present in "
										+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
										+ ". Expected date must be in DD-MM-YYYY format, data provided in csv is : "
										+ typedData + "\n");
								} else {
									csvLogger.logErrorInFile("Invalid data present in "
											+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
											+ ".");
									message.append("Invalid data present in "
											+ importCsvMappingType.getHeaderName() + " on line no. " + recordCounter
											+ ".\n");
								}
								errorFlag = true;
								continue;
							}
							// checking data is empty or not.
							if (!CsvMapperUtils.isObjectEmpty(localTypedvalue)
									&& !typedValueObject.getClass().equals(String.class)) {
								// if not empty then set object into model
								LOGGER.debug("importCsvMappingType.getFieldName() : {}",
										importCsvMappingType.getFieldName());
								// String elements are not set here, because their value was
								// already given through the constructor.
								ObjectGenerator.setObjectToPath(typedValueObject, importCsvMappingType.getFieldName(),
										localTypedvalue);
							}
						}
					}
				}
			}
			// Multi Record Mapping implementation starts here
			if (!mappingGroupList.isEmpty()) {
				// Runs after all mappings of the record, spreading each grouped field's collected
				// values over the group's list in order, with the same reuse-or-append rule by
				// position; empty values set nothing but keep their position.
				for (Map.Entry<String, CsvMultiRecordMapping> mappingGroup : mappingGroupList.entrySet()) {
					for (Map.Entry<String, List<String>> elementMapping : mappingGroup.getValue().getElementList()
							.entrySet()) {
						Object valueTyped = null;
						// Get App Model target List.
						String listPath = mappingGroup.getValue().getListPath();
						LOGGER.debug("listPath : {} ", listPath);

						Object localListTarget = null;

						// Get list object, convert data
						// range to data object,
						// setting data into modal object using obj.

						LOGGER.debug("Data Setting!");
						// getting list object type.
						LOGGER.debug("Getting list object type.");
						// The element class name comes from the first mapping seen for this group.
						valueTyped = mappingGroup.getValue().getElementClassName();

						// getting targeted list from JaxBModel.
						LOGGER.debug("Getting targeted list from JaxBModel.");
						localListTarget = ObjectGenerator.getObjectFromPath(newInstanceModelObject, listPath);

						// Get list data from csv
						LOGGER.debug("Getting list data from csv.");

						int dataListSize = elementMapping.getValue().size();

						LOGGER.debug("Data Setting Done!");
						LOGGER.debug("recordList.length " + dataListSize);

						// Loop will run till data list size.
						for (int noOfValues = 0; noOfValues < dataListSize; noOfValues++) {
							Object typedValueObject;
							String typedData = elementMapping.getValue().get(noOfValues);
							LOGGER.debug("typedData {}", typedData);
							LOGGER.debug("valueTyped {}", valueTyped);
							if (typedData != null && !typedData.toString().equals("")) {
								if (Class.forName((String) valueTyped).newInstance().getClass().equals(String.class)) {

									Constructor<?> Cons = Class.forName((String) valueTyped)
											.getConstructor(String.class);
									typedValueObject = Cons.newInstance(typedData);
								} else {
									typedValueObject = Class.forName((String) valueTyped).newInstance();
								}
								LOGGER.debug("typedValueObject {}", typedValueObject.getClass());
								while (((List) localListTarget).size() < noOfValues) {
									((List) localListTarget).add(Class.forName((String) valueTyped).newInstance());
								}
								if (((List) localListTarget).size() > noOfValues) {
									typedValueObject = ((List) localListTarget).get(noOfValues);
								} else {
									((List) localListTarget).add(typedValueObject);
								}
								typedValueObject = ((List) localListTarget).get(noOfValues);
								Object localTypedvalue = null;
								try {
									localTypedvalue = CsvMapperUtils.getTypedValue(typedData,
											mappingGroup.getValue().getType());

								} catch (Exception e) {
									LOGGER.debug("error occured in valueTyped typed in row " + recordAddCounter);
									if (mappingGroup.getValue().getType() != null
											&& mappingGroup.getValue().getType().equalsIgnoreCase("Date")) {
										csvLogger.logErrorInFile("Invalid date present in "
												+ mappingGroup.getValue().getHeaderName() + " on line no. "
												+ recordCounter
												+ ". Expected date must be in DD-MM-YYYY format, data provided in csv is : "
												+ typedData);
										message.append("Invalid date present in "
												+ mappingGroup.getValue().getHeaderName() + " on line no. "
												+ recordCounter
												+ ". Expected date must be in DD-MM-YYYY format, data provided in csv is : "
												+ typedData + "\n");
									} else {
										csvLogger.logErrorInFile("Invalid data present in "
												+ mappingGroup.getValue().getHeaderName() + " on line no. "
												+ recordCounter + ".");
										message.append("Invalid data present in "
												+ mappingGroup.getValue().getHeaderName() + " on line no. "
												+ recordCounter + ".\n");
									}
									errorFlag = true;
									continue;
								}
								// checking data is empty or not.
								if (!CsvMapperUtils.isObjectEmpty(localTypedvalue)
										&& !typedValueObject.getClass().equals(String.class)) {
									// if not empty then set object into model
									LOGGER.debug("importCsvMappingType.getFieldName() : {}", elementMapping.getKey());
									ObjectGenerator.setObjectToPath(typedValueObject, elementMapping.getKey(),
											localTypedvalue);
								}
							}
						}
					}
				}
			}
			// After clearing, the first mapping of each group on the next record recreates the
			// group's entry from scratch.
			mappingGroupList.clear();
			// Multi Record Mapping implementation ends here
			Object uniqueIdentifierValue = ObjectGenerator.getObjectFromPath(newInstanceModelObject,
					uniqueIdentifier);
			// The identifier is read back from the filled model, so a null or empty value rejects
			// the record even when every conversion passed.
			if (uniqueIdentifierValue == null || uniqueIdentifierValue.toString().equalsIgnoreCase("")) {
				csvLogger.logErrorInFile("Report serial not present at line no. " + recordCounter + ".");
				message.append("Report serial not present at line no. " + recordCounter + ".\n");
				errorFlag = true;
			}

			// Only records with no error are kept. recordCounter still advances, so line numbers
			// in later messages stay correct.
			if (!errorFlag) {
				dataList.add(newInstanceModelObject);
				++recordAddCounter;
			}
			LOGGER.debug("Counter : {}", recordAddCounter);
			++recordCounter;
		}
		csvOutput.setDataList(dataList);
		// Both counters advance together when a record is kept, so they differ by exactly one only
		// when every record was kept. For example, with 3 records and 1 rejected, recordCounter
		// ends at 5 and recordAddCounter at 3, which gives PARTIAL. An empty CSV leaves them at 2
		// and 1, which gives SUCCESS with an empty list.
		if (recordCounter == recordAddCounter + 1) {
			csvOutput.setErrorStatus(false);
			csvOutput.setCsvStatus(CsvStatus.SUCCESS);
		} else if (recordAddCounter == 1) {
			// recordAddCounter starts at 1, so no record was added.
			csvOutput.setErrorStatus(true);
			csvOutput.setCsvStatus(CsvStatus.INVALID);
		} else {
			csvOutput.setErrorStatus(true);
			csvOutput.setCsvStatus(CsvStatus.PARTIAL);
		}
			
		return csvOutput;
	}

	/**
	 * Any non-null, non-empty id counts as a group, including one made only of whitespace.
	 */
	private static boolean isGroupIDPresent(String groupID) {
		if (groupID != null && !groupID.isEmpty())
			return true;
		return false;

	}

	/**
	 * Check header from CsvHeaderMap is present in order or not.
	 * 
	 * @param importedCsvMapping
	 * @param csvHeaderMap
	 * @return boolean (true if header is not in order)
	 */
	protected static boolean validateCsvHeaders(	List<ImportCsvMappingType> importedCsvMapping,
													Map<String, Integer> csvHeaderMap) {
		LOGGER.debug("Validating Headers!");
		// Each mapping's header must be in the header map at an index equal to the mapping's
		// position. For example, mappings [A,B] pass against {A:0,B:1} but fail against {B:0,A:1}.
		// CSV columns after the mapped ones are never checked, and the result is true on failure.
		int validaterCounter = 0;
		for (ImportCsvMappingType importCsvMappingType : importedCsvMapping) {
			if (csvHeaderMap.get(importCsvMappingType.getHeaderName()) != null) {
				int headerNo = csvHeaderMap.get(importCsvMappingType.getHeaderName());
				if (validaterCounter != headerNo) {
					LOGGER.error("Incorrect CSV file");
					return true;
				} else {
					++validaterCounter;
				}
			} else {
				LOGGER.error("Incorrect CSV file {} ", importCsvMappingType.getHeaderName());
				return true;
			}
		}
		LOGGER.debug("Validating Headers Complete!");
		return false;
	}

	/**
	 * This method will compare count of csv data with target list.
	 * 
	 * @param importCsvMappingType
	 * @param localListTarget
	 * @param recordList
	 * @return boolean (true if data is insufficient)
	 */
	protected static boolean checkInsufficientListData(	ImportCsvMappingType importCsvMappingType,
														Object localListTarget, String[] recordList) {
		// An empty target list always counts as sufficient. Otherwise the list size must equal the
		// number of split values, so 2 elements against "a^b^c" returns true.
		if (!((List) localListTarget).isEmpty() && ((List) localListTarget).size() != recordList.length) {
			LOGGER.debug("Insufficient data at {}", importCsvMappingType.getHeaderName());
			return true;
		}
		return false;
	}

}
