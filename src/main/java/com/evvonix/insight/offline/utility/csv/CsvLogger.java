/*
 * Appends CSV import errors, one line each, to CsvImportErrors.log in the system temp folder.
 */
package com.evvonix.insight.offline.utility.csv;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CsvLogger {

	public static final File LOG_FILE = new File(System.getProperty("java.io.tmpdir"), "CsvImportErrors.log");

	public void logErrorInFile(String message) throws IOException {
		try (PrintWriter writer = new PrintWriter(new FileWriter(LOG_FILE, true))) {
			writer.println(message);
		}
	}
}
