/*
 * Marks a model field as a key column of defect rows for one part type. A field may carry one per
 * part type; name becomes the key-column name, fieldType its level, and among fields of one level
 * the lowest priority wins.
 */
package com.evvonix.insight.offilne.filewritter.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Repeatable(KeyFields.class)
public @interface KeyField {
	String partType();

	String name();

	FieldType fieldType();

	int priority();

	String modelType61B() default "";
}
