/*
 * Builds accessor-style method names by joining a prefix to a property name whose first letter is
 * upper-cased; for example, "get" and "name" give "getName".
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The StringOperations class manages String operation for generating method
 * names
 *
 */
public class StringOperations {

    private static final Logger LOGGER = LoggerFactory.getLogger(StringOperations.class);

    public static String methodNameGenerator(String prefix, String propertyName) throws ObjectGeneratorException {
        try {
            // An empty or null propertyName makes substring fail. The failure is logged both here
            // and in upperCaseGenerator, and it surfaces as ObjectGeneratorException.
            return prefix + upperCaseGenerator(propertyName) + propertyName.substring(1);
        } catch (final Exception e) {
            LOGGER.error("methodNameGenerator::Exception" + e.getMessage());
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }
    }

    private static String upperCaseGenerator(String propertyName) throws ObjectGeneratorException {
        try {
            // Locale.US keeps the capital letter independent of the default locale.
            return propertyName.substring(0, 1).toUpperCase(Locale.US);
        } catch (Exception e) {
            LOGGER.error("upperCaseGenerator::Exception" + e.getMessage());
            throw new ObjectGeneratorException(e.getMessage(), e.getCause());
        }
    }
}
