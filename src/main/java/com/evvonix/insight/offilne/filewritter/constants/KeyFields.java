/*
 * Container of the KeyField annotations of a field that carries more than one.
 */
package com.evvonix.insight.offilne.filewritter.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KeyFields {
	KeyField[] value();
}
