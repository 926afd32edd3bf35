/*
 * Gives the compressor for a compression format.
 */
package com.evvonix.insight.submissionutil.compression;

public class CompressorFactory {

	public ICompressor getCompressor(CompressorType type) {
		switch (type) {
		case GZIP:
			return new GzipCompressor();
		default:
			throw new IllegalArgumentException("Unknown compressor type " + type);
		}
	}
}
