/*
 * CSV import through CsvUtility.convertCsvIntoJaxBModelList: the shipped FinancialRequest mapping
 * into RequestBatch models, and a test import type with a Date column.
 */
package com.evvonix.insight.offline.utility.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvonix.insight.offline.FinRequest.models.FinancialRequestRecords;
import com.evvonix.insight.offline.FinRequest.models.RequestBatch;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvImportTest {

	/**
	 * The model class is passed by its fully qualified name, as convertCsvIntoJaxBModelList takes
	 * it.
	 */
	private static final String MODEL = RequestBatch.class.getName();
	/**
	 * The header in the order the FinancialRequest mapping expects. Swapping two names makes the
	 * import INVALID, as the last test checks.
	 */
	private static final String HEADER = "RequestId,FormType,RequestSerialNum,ReportSerialNum,Confirmation1,Remarks1,Confirmation2,Remarks2\n";

	@TempDir
	File dir;

	/** A model for the Date test type in csv/datemapper.xml. */
	public static class DatedRecord {
		/**
		 * Filled from the Id and DueDate columns of the test mapping and read back through the
		 * getters.
		 */
		private String id;
		private Date dueDate;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public Date getDueDate() {
			return dueDate;
		}

		public void setDueDate(Date dueDate) {
			this.dueDate = dueDate;
		}
	}

	/**
	 * Writes the content to import.csv in the temporary directory, replacing it on each call.
	 * Validation messages are appended to the given buffer, and the importer's CsvOutput is
	 * returned.
	 */
	private CsvOutput importCsv(String model, String type, String content, StringBuffer message) throws Exception {
		File csv = new File(dir, "import.csv");
		Files.writeString(csv.toPath(), content);
		return CsvUtility.convertCsvIntoJaxBModelList(model, csv, type, message);
	}

	@Test
	void allGoodLinesGiveSuccessWithOneTypedModelPerLine() throws Exception {
		StringBuffer message = new StringBuffer();
		// Each line becomes one RequestBatch. "sft-2" comes back as "SFT-2", so the mapping
		// upper-cases FormType, and Remarks1 "late" lands in the first record's response.
		CsvOutput out = importCsv(MODEL, "FinancialRequest", HEADER + "R1,sft-1,7,70,Y,,,\nR2,sft-2,8,80,N,late,,\n",
				message);

		assertEquals(CsvStatus.SUCCESS, out.getCsvStatus());
		assertFalse(out.isErrorStatus());
		// When every line is good, nothing is appended, so the buffer stays empty.
		assertEquals("", message.toString());
		assertEquals(2, out.getDataList().size());
		RequestBatch second = (RequestBatch) out.getDataList().get(1);
		assertEquals("R2", second.getFinRequestHeader().getRequestId());
		assertEquals("SFT-2", second.getFinRequestHeader().getFormType());
		FinancialRequestRecords request = second.getFinReqRec().get(0);
		assertEquals(BigInteger.valueOf(8), request.getRequestSerialNum());
		assertEquals(BigInteger.valueOf(80), request.getReportSerialNum());
		assertEquals("late", request.getFinResponse().getRemarks());
	}

	@Test
	void caretAndGroupedColumnsFillTheModelsList() throws Exception {
		// Caret-separated cells split in parallel, so 1^2^3 and 10^20^30 give three records, with
		// record i taking the i-th part of each. Confirmation1/Remarks1 fill record 0's response
		// and Confirmation2/Remarks2 record 1's.
		CsvOutput out = importCsv(MODEL, "FinancialRequest", HEADER + "R1,SFT,1^2^3,10^20^30,Y,ok,N,late\n",
				new StringBuffer());

		RequestBatch batch = (RequestBatch) out.getDataList().get(0);
		assertEquals(3, batch.getFinReqRec().size());
		FinancialRequestRecords first = batch.getFinReqRec().get(0);
		FinancialRequestRecords second = batch.getFinReqRec().get(1);
		assertEquals(BigInteger.valueOf(3), batch.getFinReqRec().get(2).getRequestSerialNum());
		assertEquals(BigInteger.valueOf(20), second.getReportSerialNum());
		assertEquals("Y", first.getFinResponse().getConfirmation());
		assertEquals("ok", first.getFinResponse().getRemarks());
		assertEquals("N", second.getFinResponse().getConfirmation());
		assertEquals("late", second.getFinResponse().getRemarks());
	}

	@Test
	void emptyCellsKeepTheirPlaceInCaretAndGroupedColumns() throws Exception {
		// In 1^^3 the middle part is empty, yet 3 still reaches the third record and 20 the
		// second. The empty Confirmation1 leaves record 0's confirmation null while Remarks1 still
		// fills it.
		CsvOutput out = importCsv(MODEL, "FinancialRequest", HEADER + "R1,SFT,1^^3,10^20^30,,late,N,ok\n",
				new StringBuffer());

		RequestBatch batch = (RequestBatch) out.getDataList().get(0);
		FinancialRequestRecords first = batch.getFinReqRec().get(0);
		FinancialRequestRecords second = batch.getFinReqRec().get(1);
		assertEquals(BigInteger.valueOf(3), batch.getFinReqRec().get(2).getRequestSerialNum());
		assertEquals(BigInteger.valueOf(20), second.getReportSerialNum());
		assertEquals(null, first.getFinResponse().getConfirmation());
		assertEquals("late", first.getFinResponse().getRemarks());
		assertEquals("N", second.getFinResponse().getConfirmation());
		assertEquals("ok", second.getFinResponse().getRemarks());
	}

	@Test
	void badDateAndMissingIdDropTheirLinesAsPartial() throws Exception {
		// Caches the test type, so the import's lookup in /importcsvmapper.xml finds it.
		CsvMapper.getImportCsvMapping("DatedRecord", "/csv/datemapper.xml");
		StringBuffer message = new StringBuffer();
		CsvOutput out = importCsv(DatedRecord.class.getName(), "DatedRecord",
				"Id,DueDate\nA,01-02-2024\nB,31-02-2024\n,05-03-2024\n", message);

		assertEquals(CsvStatus.PARTIAL, out.getCsvStatus());
		assertTrue(out.isErrorStatus());
		assertEquals(1, out.getDataList().size());
		DatedRecord kept = (DatedRecord) out.getDataList().get(0);
		assertEquals("A", kept.getId());
		// Formatting the stored Date gives back the input, so the dd-MM-yyyy parse kept day and
		// month in place.
		assertEquals("01-02-2024", new SimpleDateFormat("dd-MM-yyyy").format(kept.getDueDate()));
		String dateError = "Invalid date present in DueDate on line no. 3. Expected date must be in DD-MM-YYYY format,"
				+ " data provided in csv is : 31-02-2024";
		assertEquals(dateError + "\nReport serial not present at line no. 4.\n", message.toString());
		// The date error is also written to CsvLogger's log file.
		assertTrue(Files.readString(CsvLogger.LOG_FILE.toPath()).contains(dateError));
	}

	@Test
	void wrongHeaderOrderOrNoGoodLineIsInvalid() throws Exception {
		StringBuffer message = new StringBuffer();
		String swapped = HEADER.replace("RequestId,FormType", "FormType,RequestId");
		// The data line itself is valid, so the wrong header order alone makes the result INVALID.
		CsvOutput out = importCsv(MODEL, "FinancialRequest", swapped + "SFT,R1,1,1,,,,\n", message);
		assertEquals(CsvStatus.INVALID, out.getCsvStatus());
		assertTrue(out.isErrorStatus());

		// The buffer is reused, and afterwards it holds only this message, so the header failure
		// appended nothing. "x" is not a number, and with no good line left the result is INVALID
		// with an empty list.
		out = importCsv(MODEL, "FinancialRequest", HEADER + "R1,SFT,x,1,,,,\n", message);
		assertEquals(CsvStatus.INVALID, out.getCsvStatus());
		assertTrue(out.getDataList().isEmpty());
		assertEquals("Invalid data present in RequestSerialNum on line no. 2.\n", message.toString());
	}
}
