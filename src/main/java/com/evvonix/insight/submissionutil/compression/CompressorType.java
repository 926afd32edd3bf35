/*
 * The compression formats a statement package can be made with.
 */
package com.evvonix.insight.submissionutil.compression;

public enum CompressorType {
	GZIP
}
