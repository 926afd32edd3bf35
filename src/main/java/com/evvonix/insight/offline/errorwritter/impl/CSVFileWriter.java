/*
 * Writes the defect rows as a CSV file whose first line holds the column headers.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import com.evvonix.insight.offilne.filewritter.constants.CommanTask;
import com.evvonix.insight.offilne.filewritter.constants.FileWritter;
import com.evvonix.insight.offline.common.exception.SystemException;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class CSVFileWriter extends FileWritter {

	@Override
	public void writeFile(String fileName) {
		Field[] fields = CommanTask.getAllFields();
		// The headers come from the same field array that is passed to getRows, so each header
		// lines up with the cell at its index in every row.
		CSVFormat format = CSVFormat.DEFAULT.builder()
				.setHeader(CommanTask.getColoumnHeaders(fields).toArray(new String[0])).get();
		// Try-with-resources closes the printer, which flushes and closes the FileWriter.
		// FileWriter overwrites an existing file with this name.
		try (CSVPrinter printer = new CSVPrinter(new FileWriter(fileName), format)) {
			for (List<String> row : getRows(fields)) {
				printer.printRecord(row);
			}
		} catch (Exception e) {
			// Any failure, including the IllegalAccessException that getRows can throw, is
			// rethrown as an unchecked exception that carries the file name.
			throw new SystemException("Could not write defect file " + fileName, e);
		}
	}
}
