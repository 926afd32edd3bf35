/*
 * The nesting level of a key field: key, subkey, grand-subkey and great-grand-subkey column of a
 * defect row.
 */
package com.evvonix.insight.offilne.filewritter.constants;

public enum FieldType {
	parentField, childField, grantChildField, greatgrantChildField
}
