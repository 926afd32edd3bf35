/*
 * Outcome of a CSV import: every record kept, some kept, or none (or a bad header).
 */
package com.evvonix.insight.offline.utility.csv;

public enum CsvStatus {
	SUCCESS, PARTIAL, INVALID
}
