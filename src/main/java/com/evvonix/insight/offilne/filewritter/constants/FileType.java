/*
 * The kind of defect file to write: CSV or Excel (.xlsx).
 */
package com.evvonix.insight.offilne.filewritter.constants;

public enum FileType {
	CSV, EXCEL
}
