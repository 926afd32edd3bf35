/*
 * Static helpers that open a JavaFX file dialog with extension filters built from a
 * comma-separated list. They return the chosen file, or files, and remember the last chosen file's
 * parent directory. The single-file open and save methods share getFileFromFileChooser. The
 * multi-file open goes through getFilesFromFileChooser, which builds the same filters. Each dialog
 * starts in the user's home directory, and a save appends the extension when the chosen name lacks
 * it.
 */
package com.evvonix.insight.offline.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomFileChooser {
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomFileChooser.class);

	/** Parent directory of the last chosen file. */
	private static File parentFile = null;

	/**
	 * Always opens a multi-select open dialog. The isMultiple argument is not read.
	 */
	public static List<File> getFile(String extentionType, String operationType, boolean isMultiple) {
		return getFilesFromFileChooser(extentionType, operationType, "", false);
	}

	/**
	 * Single-file open dialog. Returns null when the dialog is cancelled.
	 */
	public static File getFile(String extentionType, String operationType) {
		return getFileFromFileChooser(extentionType, operationType, "", false);
	}

	/**
	 * Save dialog with no suggested name. The extension is appended if missing.
	 */
	public static File saveFile(String extentionType, String operationType) {
		return getFileFromFileChooser(extentionType, operationType, "", true);
	}

	/**
	 * Save dialog that pre-fills outputFileName when it is non-empty.
	 */
	public static File saveFile(String extentionType, String operationType, String outputFileName) {
		return getFileFromFileChooser(extentionType, operationType, outputFileName, true);
	}

	/**
	 * Each comma-separated entry is tested case-insensitively, in the order written, for keywords
	 * such as DRAFT, PFX/P12 or ZIP. The first keyword found picks the filter. For example, ".pdf"
	 * gives "*.pdf", while any entry containing XML always gives the fixed "*.xml" filter. An entry
	 * with no keyword, such as ".txt", gets its own "*.txt" filter.
	 */
	private static File getFileFromFileChooser(String extentionType, String operationType, String outputFileName,
			boolean isSave) {
		LOGGER.debug("extension : " + extentionType + " title : " + operationType);
		FileChooser fileChooser = new FileChooser();
		ExtensionFilter extFilter = null;
		// Entries are used exactly as written, without trimming. The entry text also becomes part
		// of both the filter pattern and its label.
		String[] extensions = extentionType.split(",");
		for (String extension : extensions) {

			if (extension.toUpperCase().indexOf("DRAFT") != -1) {
				extFilter = new ExtensionFilter("DRAFT File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("PFX") != -1
					|| extension.toUpperCase().indexOf("P12") != -1) {
				extFilter = new ExtensionFilter(".PFX/.P12 File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("ZIP") != -1) {
				extFilter = new ExtensionFilter("ZIP File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("PDF") != -1) {
				extFilter = new ExtensionFilter("PDF File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("EXE") != -1) {
				extFilter = new ExtensionFilter("EXE File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("CSV") != -1) {
				extFilter = new ExtensionFilter("CSV File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("XML") != -1) {
				extFilter = new ExtensionFilter("XML File (*.xml)", "*.xml");
			} else if (extension.toUpperCase().indexOf("OPEN") != -1) {
				if (".zip".equals(".zip")) {
					extFilter = new ExtensionFilter("File (*.zip,*.draft)", "*.zip", "*.draft");
				} else {
					extFilter = new ExtensionFilter("XML File (*.xml,*.draft)", "*.xml", "*.draft");
				}
			} else if (extension.toUpperCase().indexOf("JKS") != -1) {
				extFilter = new ExtensionFilter("JKS File (*.jks)", "*.jks");
			} else if (extension.toUpperCase().indexOf("DSC") != -1) {
				extFilter = new ExtensionFilter("DSC File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf(".TAR.GZ") != -1) {
				extFilter = new ExtensionFilter("TARGZ File (*.tar.gz)", "*.tar.gz");
			}else if (extension.toUpperCase().indexOf("COMPRESS") != -1) {
				extFilter = new ExtensionFilter("COMPRESSED File (*.zip,*.tar.gz)", "*.zip","*.tar.gz");
			} else if (extension.toUpperCase().indexOf("XLSX") != -1) {
				extFilter = new ExtensionFilter("EXCEL File " + "(" + extension + ")", "*" + extension);
			} else {
				extFilter = new ExtensionFilter("File " + "(" + extension + ")", "*" + extension);
			}
			fileChooser.getExtensionFilters().add(extFilter);
		}
		

		// Every dialog starts in the user's home directory.
		fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));

		// The initial file name is set only for a non-null, non-empty name.
		if (outputFileName != null && !"".equalsIgnoreCase(outputFileName)) {
			fileChooser.setInitialFileName(outputFileName);
		}

		if (operationType != null) {
			fileChooser.setTitle(operationType);
		}

		File file = null;
		// The save dialog is owned by a new Stage, while the open dialog has no owner.
		if (isSave) {
			file = fileChooser.showSaveDialog(new Stage());

			// Append the extension when the chosen name lacks it
			if (file != null && !file.getAbsolutePath().toUpperCase().endsWith(extentionType.toUpperCase())) {
				file = new File(file.getAbsolutePath() + extentionType);
			}
		} else {
			
			file = fileChooser.showOpenDialog(null);
		}

		// Stores the chosen file's parent directory in parentFile whenever a file was chosen.
		if (file != null && file.getParentFile().isDirectory()) {
			parentFile = file.getParentFile();
		}
		return file;
	}

	/**
	 * Builds the same filters, initial directory, name and title as getFileFromFileChooser.
	 */
	private static List<File> getFilesFromFileChooser(String extentionType, String operationType, String outputFileName,
			boolean isSave) {
		LOGGER.debug("extension : " + extentionType + " title : " + operationType);
		FileChooser fileChooser = new FileChooser();
		ExtensionFilter extFilter = null;
		String[] extensions = extentionType.split(",");
		for (String extension : extensions) {

			if (extension.toUpperCase().indexOf("DRAFT") != -1) {
				extFilter = new ExtensionFilter("DRAFT File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("PFX") != -1
					|| extension.toUpperCase().indexOf("P12") != -1) {
				extFilter = new ExtensionFilter(".PFX/.P12 File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("ZIP") != -1) {
				extFilter = new ExtensionFilter("ZIP File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("PDF") != -1) {
				extFilter = new ExtensionFilter("PDF File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("EXE") != -1) {
				extFilter = new ExtensionFilter("EXE File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("CSV") != -1) {
				extFilter = new ExtensionFilter("CSV File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf("XML") != -1) {
				extFilter = new ExtensionFilter("XML File (*.xml)", "*.xml");
			} else if (extension.toUpperCase().indexOf("OPEN") != -1) {
				if (".zip".equals(".zip")) {
					extFilter = new ExtensionFilter("File (*.zip,*.draft)", "*.zip", "*.draft");
				} else {
					extFilter = new ExtensionFilter("XML File (*.xml,*.draft)", "*.xml", "*.draft");
				}
			} else if (extension.toUpperCase().indexOf("JKS") != -1) {
				extFilter = new ExtensionFilter("JKS File (*.jks)", "*.jks");
			} else if (extension.toUpperCase().indexOf("DSC") != -1) {
				extFilter = new ExtensionFilter("DSC File " + "(" + extension + ")", "*" + extension);
			} else if (extension.toUpperCase().indexOf(".TAR.GZ") != -1) {
				extFilter = new ExtensionFilter("TARGZ File (*.tar.gz)", "*.tar.gz");
			}else if (extension.toUpperCase().indexOf("COMPRESS") != -1) {
				extFilter = new ExtensionFilter("COMPRESSED File (*.zip,*.tar.gz)", "*.zip","*.tar.gz");
			} else if (extension.toUpperCase().indexOf("XLSX") != -1) {
				extFilter = new ExtensionFilter("EXCEL File " + "(" + extension + ")", "*" + extension);
			} else {
				extFilter = new ExtensionFilter("File " + "(" + extension + ")", "*" + extension);
			}
			fileChooser.getExtensionFilters().add(extFilter);
		}
		

		fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));

		if (outputFileName != null && !"".equalsIgnoreCase(outputFileName)) {
			fileChooser.setInitialFileName(outputFileName);
		}

		if (operationType != null) {
			fileChooser.setTitle(operationType);
		}

		File file = null;
		List<File> filesList = new ArrayList<File>();
		if (isSave) {
			file = fileChooser.showSaveDialog(new Stage());

			if (file != null && !file.getAbsolutePath().toUpperCase().endsWith(extentionType.toUpperCase())) {
				file = new File(file.getAbsolutePath() + extentionType);
			}
		} else {
			// Returns the dialog's list directly, which is null when the user cancels.
			filesList = fileChooser.showOpenMultipleDialog(null);
		}
		return filesList;
	}

}
