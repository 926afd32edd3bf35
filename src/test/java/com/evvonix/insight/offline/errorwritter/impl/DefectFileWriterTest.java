/*
 * Defect files through FileWritterBasicSetup.startFileWritterInBackground: the validation errors of
 * an ErrorFileMetaData become a CSV or .xlsx file with the @FileFields headers and one row per
 * defect, key columns taken from the @KeyField fields on the record's path; no errors deletes it.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvonix.insight.offilne.filewritter.constants.FieldType;
import com.evvonix.insight.offilne.filewritter.constants.FileType;
import com.evvonix.insight.offilne.filewritter.constants.KeyField;
import com.evvonix.insight.offilne.filewritter.models.DefectAndException;
import com.evvonix.insight.offilne.filewritter.models.DefectObject;
import com.evvonix.insight.offilne.filewritter.models.ErrorFileMetaData;
import com.evvonix.insight.offline.common.validation.ui.ErrorObject;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefectFileWriterTest {

	/**
	 * This is the column order every defect file must have. It is checked against the CSV header
	 * names and against the first Excel row, and the name/value pairs cover up to four levels of
	 * key fields.
	 */
	static final List<String> HEADERS = List.of("Report Serial No", "Target Id", "Error Type", "Error Code",
			"Error Message", "Error Field", "Key Field Name", "Key Field Value", "Subkey Field Name",
			"Subkey Field Value", "Grand Subkey Field Name", "Grand Subkey Field Value",
			"Great Grand Subkey Field Name", "Great Grand Subkey Field Value");

	@TempDir
	File dir;

	public static class Holder {
		/**
		 * A PartB child-field key with priority 1; it fills the Subkey pair only when a Holder is
		 * on the defect's path.
		 */
		@KeyField(partType = "PartB", name = "Holder Name", fieldType = FieldType.childField, priority = 1)
		String name = "Ann";
	}

	public static class Account {
		/**
		 * Two annotations sit on one field, and the DAO's part type picks between them: PartA
		 * yields "Old Number", PartB yields "Account Number".
		 */
		@KeyField(partType = "PartA", name = "Old Number", fieldType = FieldType.parentField, priority = 0)
		@KeyField(partType = "PartB", name = "Account Number", fieldType = FieldType.parentField, priority = 1)
		String number = "123";
		/**
		 * The expected rows never contain Branch, so this second PartB parent key takes no column
		 * in these cases.
		 */
		@KeyField(partType = "PartB", name = "Branch", fieldType = FieldType.parentField, priority = 2)
		String branch = "North";
		/**
		 * Added to the path only for target ids starting with "holder", which is how the E2 row
		 * gains its Holder Name subkey.
		 */
		Holder holder = new Holder();
	}

	public static class Report {
		Account account = new Account();
	}

	/** The caller's DAO: record 1 exists, any other serial number has no record; record 9 waits for gate. */
	public static class Dao {
		/**
		 * One shared Report is returned for serial 1, so every run and both DAOs read the same
		 * values.
		 */
		static final Report REPORT = new Report();
		/**
		 * The concurrency test replaces reached and gate before starting a run. With the default
		 * gate count of 0, await returns at once, so record 9 passes straight through in the other
		 * tests.
		 */
		static CountDownLatch reached = new CountDownLatch(1);
		static CountDownLatch gate = new CountDownLatch(0);

		/**
		 * The writer takes the part type from here to choose which KeyField annotations apply.
		 */
		public static String getPartType() {
			return "PartB";
		}

		/**
		 * Serials other than 1 get null. For serial 2 the expected row then shows "Statement
		 * Number:2" in the serial column and leaves every key column empty.
		 */
		public static Object fetchRecord(String srNo, String partType) throws InterruptedException {
			if ("9".equals(srNo)) {
				reached.countDown();
				gate.await(10, TimeUnit.SECONDS);
			}
			return "1".equals(srNo) ? REPORT : null;
		}

		public static DefectObject getHeaderTemplate() {
			return new DefectObject();
		}

		/**
		 * The returned task overrides how the path is built. Report and account are always added,
		 * and the holder only for target ids starting with "holder", so the E1 defect gets one key
		 * level and E2 gets two.
		 */
		public static DefaultFileWrittingTask getOverridenFileWrittingTask() {
			return new DefaultFileWrittingTask() {
				@Override
				public void populateTheErrorFiledPathToHashMap(Object obj, DefectAndException defect,
						HashSet<Object> path) {
					Report report = (Report) obj;
					path.add(report);
					path.add(report.account);
					if (defect.getTargetID().startsWith("holder")) {
						path.add(report.account.holder);
					}
				}
			};
		}
	}

	/** The same records seen as PartA. */
	public static class PartADao extends Dao {
		/**
		 * Redeclared so that runs given PartADao choose the PartA annotations, making the key name
		 * "Old Number". fetchRecord is inherited unchanged, so the records are the same.
		 */
		public static String getPartType() {
			return "PartA";
		}

		public static DefectObject getHeaderTemplate() {
			return new DefectObject();
		}

		/**
		 * Delegates to Dao, so both DAOs build the same object path and differ only in part type.
		 */
		public static DefaultFileWrittingTask getOverridenFileWrittingTask() {
			return Dao.getOverridenFileWrittingTask();
		}
	}

	/**
	 * The varargs are read in triples of target id, error id and severity; a count not divisible
	 * by three runs past the array end. For example, ("account.number", "E1", "error") gives one
	 * error with message "bad account.number", stored under its target id.
	 */
	private static ErrorObject errors(String srNo, String... targetIdSeverity) {
		ErrorObject errorObject = new ErrorObject();
		errorObject.setSrNo(srNo);
		for (int i = 0; i < targetIdSeverity.length; i += 3) {
			ValidationError error = new ValidationError();
			error.setTargetID(targetIdSeverity[i]);
			error.setErrorID(targetIdSeverity[i + 1]);
			error.setSeverity(targetIdSeverity[i + 2]);
			error.setErrorMessage("bad " + targetIdSeverity[i]);
			errorObject.getValidationErrorCollection().put(targetIdSeverity[i], error);
		}
		return errorObject;
	}

	/** Starts the writer and waits for its background thread. */
	private static void write(Set<ErrorObject> errorObjects, File file, FileType type) throws Exception {
		// startFileWritterInBackground returns before the file is written. Every thread that
		// appears after this snapshot with a default "Thread-" name is taken as the worker and
		// joined for up to ten seconds.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		FileWritterBasicSetup.startFileWritterInBackground(
				new ErrorFileMetaData(errorObjects, file.getPath(), type, Dao.class));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
				thread.join(10000);
			}
		}
	}

	/**
	 * Uses the same filter as write, but returns the new default-named threads so the caller can
	 * decide when and how to wait on them.
	 */
	private static Set<Thread> newWorkers(Set<Thread> before) {
		Set<Thread> workers = new HashSet<>(Thread.getAllStackTraces().keySet());
		workers.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith("Thread-"));
		return workers;
	}

	private static Map<String, List<String>> csvRows(File file) throws Exception {
		Map<String, List<String>> rows = new HashMap<>();
		// setHeader() with no names takes the first record as the header, so cells can be read by
		// column name. Rows are keyed by Error Code, so a repeated code would replace an earlier
		// row.
		try (CSVParser parser = CSVFormat.DEFAULT.builder().setHeader().get().parse(new FileReader(file))) {
			for (CSVRecord record : parser.getRecords()) {
				rows.put(record.get("Error Code"), record.toList());
			}
		}
		return rows;
	}

	/**
	 * Three defects over two records. Serial 1 has an error on account.number and a defect on
	 * holder.name; serial 2, which has no record, has an exception on amount. The set's order is
	 * not fixed, which is why the tests key rows by Error Code.
	 */
	private static Set<ErrorObject> threeDefects() {
		return new HashSet<>(List.of(
				errors("1", "account.number", "E1", "error", "holder.name", "E2", "defect"),
				errors("2", "amount", "E3", "exception")));
	}

	@Test
	void csvDefectFileHasHeadersAndOneRowPerDefectAndIsDeletedWithoutErrors() throws Exception {
		File file = new File(dir, "defects.csv");
		write(threeDefects(), file, FileType.CSV);

		Map<String, List<String>> rows = new HashMap<>();
		try (CSVParser parser = CSVFormat.DEFAULT.builder().setHeader().get().parse(new FileReader(file))) {
			assertEquals(HEADERS, parser.getHeaderNames());
			for (CSVRecord record : parser.getRecords()) {
				rows.put(record.get("Error Code"), record.toList());
			}
		}
		assertEquals(3, rows.size());
		// Severity "error" is written as "Mandatory Error" and Error Field stays empty. Only
		// Account Number fills the key pair, because the holder is not on this defect's path.
		assertEquals(List.of("1", "account.number", "Mandatory Error", "E1", "bad account.number", "",
				"Account Number", "123", "", "", "", "", "", ""), rows.get("E1"));
		assertEquals(List.of("1", "holder.name", "Defect", "E2", "bad holder.name", "", "Account Number", "123",
				"Holder Name", "Ann", "", "", "", ""), rows.get("E2"));
		assertEquals(List.of("Statement Number:2", "amount", "Exception", "E3", "bad amount", "", "", "", "", "",
				"", "", "", ""), rows.get("E3"));

		// A run with no error objects, aimed at the same path, removes the file written above.
		write(new HashSet<>(), file, FileType.CSV);
		assertFalse(file.exists());
	}

	@Test
	void excelDefectFileHasHeaderRowAndOneRowPerDefect() throws Exception {
		File file = new File(dir, "defects.xlsx");
		write(threeDefects(), file, FileType.EXCEL);

		try (XSSFWorkbook workbook = new XSSFWorkbook(file)) {
			Sheet sheet = workbook.getSheetAt(0);
			// Four rows: the header plus one for each of the three defects.
			assertEquals(4, sheet.getPhysicalNumberOfRows());
			List<String> header = new ArrayList<>();
			sheet.getRow(0).forEach(cell -> header.add(cell.getStringCellValue()));
			assertEquals(HEADERS, header);
			boolean holderRow = false;
			for (Row row : sheet) {
				// Column 3 is Error Code, and columns 8 and 9 are the Subkey name and value,
				// matching HEADERS.
				if (row.getCell(3).getStringCellValue().equals("E2")) {
					holderRow = row.getCell(8).getStringCellValue().equals("Holder Name")
							&& row.getCell(9).getStringCellValue().equals("Ann");
				}
			}
			assertTrue(holderRow);
		}
	}

	@Test
	void aRunStartedWhileAnotherIsWritingLeavesBothFilesWhole() throws Exception {
		File first = new File(dir, "first.csv");
		File second = new File(dir, "second.csv");
		// Fresh latches for this test: reached signals that the first run is inside
		// fetchRecord("9"), and gate holds it there until released.
		Dao.reached = new CountDownLatch(1);
		Dao.gate = new CountDownLatch(1);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		FileWritterBasicSetup.startFileWritterInBackground(new ErrorFileMetaData(new HashSet<>(List.of(
				errors("1", "account.number", "E1", "error"), errors("9", "amount", "E9", "defect"))),
				first.getPath(), FileType.CSV, Dao.class));
		// Waits until the first run is stuck mid-write, so the second run starts while the first
		// is still writing.
		assertTrue(Dao.reached.await(10, TimeUnit.SECONDS));
		// This snapshot already includes the first run's worker, so newWorkers(running) returns
		// only the second run's threads.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		FileWritterBasicSetup.startFileWritterInBackground(new ErrorFileMetaData(
				new HashSet<>(List.of(errors("1", "account.number", "A1", "error"))), second.getPath(), FileType.CSV,
				PartADao.class));
		// The second run either finishes or waits for the first before the first goes on.
		for (Thread thread : newWorkers(running)) {
			// NEW and RUNNABLE count as still going. Blocked, waiting or terminated threads end
			// the poll, which covers both outcomes the comment above allows.
			while (thread.getState() == Thread.State.NEW || thread.getState() == Thread.State.RUNNABLE) {
				Thread.sleep(10);
			}
		}
		// Releases record 9. Threads new since the first snapshot cover both runs, so joining them
		// waits for both files.
		Dao.gate.countDown();
		for (Thread thread : newWorkers(before)) {
			thread.join(10000);
		}

		Map<String, List<String>> rows = csvRows(first);
		// The first file keeps PartB keys, and E9 is present even though record 9 is null. The
		// second file uses PartA's "Old Number", so neither run's part type leaked into the other.
		assertEquals(Set.of("E1", "E9"), rows.keySet());
		assertEquals("Account Number", rows.get("E1").get(6));
		rows = csvRows(second);
		assertEquals(Set.of("A1"), rows.keySet());
		assertEquals("Old Number", rows.get("A1").get(6));
	}
}
