/*
 * Compresses one file, or bundles several files into one archive.
 */
package com.evvonix.insight.submissionutil.compression;

import java.io.File;
import java.util.ArrayList;

public interface ICompressor {

	File compressFile(File inputFile) throws Exception;

	File compressFiles(ArrayList<File> files, File outputFile) throws Exception;
}
