/*
 * GZIP compressor: gzips one file into the temp folder (CommonUtils.getGzipFilePath), or writes
 * several files, each under its own name, into one .tar.gz.
 */
package com.evvonix.insight.submissionutil.compression;

import com.evvonix.insight.submissionutil.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

public class GzipCompressor implements ICompressor {

	@Override
	public File compressFile(File inputFile) throws Exception {
		// FileOutputStream truncates, so an existing file at that path is overwritten.
		File gzipFile = new File(CommonUtils.getGzipFilePath(inputFile));
		// Leaving the try closes the gzip stream, which writes the gzip trailer before the file is
		// returned.
		try (GzipCompressorOutputStream out = new GzipCompressorOutputStream(new FileOutputStream(gzipFile))) {
			Files.copy(inputFile.toPath(), out);
		}
		return gzipFile;
	}

	@Override
	public File compressFiles(ArrayList<File> files, File outputFile) throws Exception {
		// The tar stream wraps the gzip stream, which wraps the file, so closing the tar finishes
		// the archive, the gzip data and the file in that order.
		try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
				new GzipCompressorOutputStream(new FileOutputStream(outputFile)))) {
			for (File file : files) {
				// Entries are named by bare file name, so two inputs from different folders with
				// the same name give two entries with one name.
				tar.putArchiveEntry(new TarArchiveEntry(file, file.getName()));
				Files.copy(file.toPath(), tar);
				// Each entry must be closed before the next putArchiveEntry.
				tar.closeArchiveEntry();
			}
		}
		return outputFile;
	}
}
