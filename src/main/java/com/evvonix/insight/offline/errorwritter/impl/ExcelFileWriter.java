/*
 * Writes the defect rows as an Excel (.xlsx) sheet whose first row holds the column headers.
 */
package com.evvonix.insight.offline.errorwritter.impl;

import com.evvonix.insight.offilne.filewritter.constants.CommanTask;
import com.evvonix.insight.offilne.filewritter.constants.FileWritter;
import com.evvonix.insight.offline.common.exception.SystemException;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelFileWriter extends FileWritter {

	@Override
	public void writeFile(String fileName) {
		Field[] fields = CommanTask.getAllFields();
		// The stream creates or truncates the file as soon as it opens. A failure after that
		// leaves an empty file, because nothing is written before workbook.write. The resources
		// close in reverse order: the stream first, then the workbook.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(fileName)) {
			Sheet sheet = workbook.createSheet("Defects");
			// The header row is written first, so it becomes row 0 and the data rows follow from
			// row 1.
			addRow(sheet, CommanTask.getColoumnHeaders(fields));
			for (List<String> row : getRows(fields)) {
				addRow(sheet, row);
			}
			workbook.write(out);
		} catch (Exception e) {
			throw new SystemException("Could not write defect file " + fileName, e);
		}
	}

	private static void addRow(Sheet sheet, List<String> values) {
		// The next row index is the number of rows already created. Rows are only appended, so
		// that count is always the next free index. For example, after a header and two data rows
		// the next row lands at index 3.
		Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
		for (int i = 0; i < values.size(); i++) {
			row.createCell(i).setCellValue(values.get(i));
		}
	}
}
