/*
 * Marks a DefectObject field as a defect-file column; name is the column's header text.
 */
package com.evvonix.insight.offilne.filewritter.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FileFields {
	String name();
}
