/*
 * Copies every non-static field declared directly on the source object's class to the field with the same
 * name on the target object, finding each target field by name through reflection. On the cloning
 * branch, each value is deep-copied through Java serialization, so the target does not share
 * mutable objects with the source. Any reflective or serialization failure is logged and rethrown
 * as a SystemException. The copy can stop part-way, and fields written before the failure stay on
 * the target.
 */
package com.evvonix.insight.offline.common.util;

import com.evvonix.insight.offline.common.exception.SystemException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.commons.lang.SerializationUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility For Deep Copy of Objects.
 */
public class BeanUtils {

    /** The constant LOGGER. */
    private static final Logger LOGGER = LoggerFactory.getLogger(BeanUtils.class);

    /**
     * Deep Copy Util With Support of Non-Primitive Deep Copy.
     *
     * @param target target Object
     * @param source Source Object
     * @throws SystemException System Exception.
     */
    public static void deepCopy(Object target, Object source) throws SystemException {
        Field source_field;
        Field destination_field;
        try {
            // Only fields declared on the source's runtime class are visited, so inherited fields
            // are not copied. The target must declare a field for each of these names, or
            // getDeclaredField throws NoSuchFieldException.
            Field[] source_fields = getFieldsArray(source);
            for (Field source_field_loop : source_fields) {
                source_field = source_field_loop;
                // Static fields, such as serialVersionUID, belong to the class and are not copied.
                if (Modifier.isStatic(source_field.getModifiers())) {
                    continue;
                }
                if (isFieldPrimitive(source_field)) {
                    destination_field = getDestinationField(source_field, target);
                    source_field.setAccessible(true);
                    destination_field.setAccessible(true);
                    Object origionalValue = source_field.get(source);
                    destination_field.set(target, origionalValue);
                } else {
                    // Private fields need setAccessible before get and set, on both the source and
                    // the target field.
                    source_field.setAccessible(true);
                    Object cloned_value = source_field.get(source);
                    // A value whose class does not implement Serializable fails this cast with a
                    // ClassCastException, which ends the whole copy through the catch below.
                    cloned_value = SerializationUtils.clone((Serializable) cloned_value);
                    destination_field = getDestinationField(source_field, target);
                    destination_field.setAccessible(true);
                    destination_field.set(target, cloned_value);
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // Fields copied before the failure stay written, so the target is left partly updated.
            throw new SystemException(e.getMessage(), e);
        }
    }

    /**
     * Is field primitive boolean.
     *
     * @param source_field the source field
     * @return the boolean
     */
    private static boolean isFieldPrimitive(final Field source_field) {
        return source_field.getType().isPrimitive();
    }

    /**
     * Gets destination field.
     *
     * @param source_field the source field
     * @param target       the target
     * @return the destination field
     * @throws NoSuchFieldException the no such field exception
     * @throws SecurityException    the security exception
     */
    private static Field getDestinationField(final Field source_field, final Object target)
            throws NoSuchFieldException, SecurityException {
        // The lookup is by name on the target's own class only, so a matching field declared in a
        // superclass of the target is not found.
        return target.getClass().getDeclaredField(source_field.getName());
    }

    /**
     * Gets fields array.
     *
     * @param source the source
     * @return the fields array
     */
    private static Field[] getFieldsArray(final Object source) {
        return source.getClass().getDeclaredFields();
    }
}
