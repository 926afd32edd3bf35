/*
 * Walks a dot separated property path such as "a.b.c" on a model object through reflective getters
 * and setters found by AccessorGetter. Missing intermediate objects are created with their
 * no-argument constructors along the way. getObjectFromPath reads and setObjectToPath writes; both
 * resolve one segment per call and recurse on the rest. Both share a static cache of split paths
 * keyed by the full path string.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectGenerator {

	private static final Logger LOGGER = LoggerFactory.getLogger(ObjectGenerator.class);

	/**
	 * Static, unsynchronised and shared by every caller. Entries are never removed, so it grows
	 * with each distinct path string, including the shorter suffixes passed in by recursion.
	 */
	private static HashMap<String, String[]> cachedTargetArray = new HashMap<>();

	/**
	 * Returns the object at the dot separated path targetString in modelObject, instantiating missing intermediate objects
	 *
	 * @param modelObject
	 * @param targetString
	 * @param ignoreError
	 *            when set to true the object found so far is returned instead of throwing an exception.
	 * @return
	 * @throws ObjectGeneratorException
	 */
	public static Object getObjectFromPath(Object modelObject, String targetString, boolean ignoreError) throws ObjectGeneratorException {

		LOGGER.debug("Getting Object from model : {}, with targetString : {}  ", modelObject.getClass(), targetString);
		Object targetObject = null;
		try {
			String targetSplitArray[] = cachedTargetArray.get(targetString);
			if (targetSplitArray == null) {
				targetSplitArray = targetString.split("[.]");
				cachedTargetArray.put(targetString, targetSplitArray);
			}

			// below is the utility to get lower hierarchical object
			Method targetMethod = AccessorGetter.getGetter(modelObject, targetSplitArray[0]);
			// Only the first segment is resolved at this level; the recursive call below handles
			// the rest of the path.
			targetObject = targetMethod.invoke(modelObject);

			/* If this object is not instantiated then do it. */
			if (targetObject == null) {

				Class<?> returnType = targetMethod.getReturnType();

				boolean isInstantiable = isReturnTypeInstantiable(returnType);
				// A null value whose type cannot be created here ends the walk with null, even
				// when more segments follow.
				if (!isInstantiable) {
					return null;
				}

				// A null Date is written back as null rather than constructed.
				if (returnType.equals(Date.class)) {
					targetObject = null;
				} else {
					targetObject = targetMethod.getReturnType().newInstance();
				}

				Method targetSetMethod = AccessorGetter.getSetter(modelObject, targetSplitArray[0], targetMethod);

				/* add an instance */
				targetSetMethod.invoke(modelObject, targetObject);
			}

			if (targetSplitArray.length <= 1) {
				return targetObject;
			} else {
				// ignoreError is passed down, so with ignoreError true a deeper failure returns the
				// deepest object reached.
				return ObjectGenerator.getObjectFromPath(targetObject, targetString.substring(targetString.indexOf(".") + 1), ignoreError);
			}

		} catch (Exception e) {
			if (ignoreError) {
				return targetObject;
			}
			// For a reflective call the exception thrown inside the getter or setter is wrapped;
			// an exception without a cause is wrapped itself.
			throw new ObjectGeneratorException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
		}

	}

	/**
	 * Returns the object at the dot separated path targetString in modelObject, with ignoreError set to false
	 *
	 * @param modelObject
	 * @param targetString
	 * @return
	 * @throws ObjectGeneratorException
	 */
	public static Object getObjectFromPath(Object modelObject, String targetString) throws ObjectGeneratorException {
		return getObjectFromPath(modelObject, targetString, false);
	}

	/**
	 * isInstance asks whether a sample value fits the return type. BigDecimal, BigInteger,
	 * XMLGregorianCalendar and String therefore count as not instantiable, and so does any
	 * supertype of them, such as Number or Object.
	 */
	private static boolean isReturnTypeInstantiable(Class<?> returnType) throws DatatypeConfigurationException {
		BigDecimal bigDecimal = BigDecimal.ZERO;
		BigInteger bigInteger = BigInteger.ZERO;
		XMLGregorianCalendar xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar();

		if (returnType.isInstance(bigDecimal)) {
			return false;
		} else if (returnType.isInstance(bigInteger)) {
			return false;
		} else if (returnType.isInstance(xmlGregorianCalendar)) {
			return false;
		} else if (returnType.isInstance(new String(""))) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sets targetValue to the path targetString in modelObject
	 *
	 * @param modelObject
	 * @param targetString
	 * @param targetValue
	 * @throws ObjectGeneratorException
	 */
	public static void setObjectToPath(Object modelObject, String targetString, Object targetValue) throws ObjectGeneratorException {

		try {

			String targetSplitArray[] = cachedTargetArray.get(targetString);
			if (targetSplitArray == null) {
				targetSplitArray = targetString.split("[.]");
				cachedTargetArray.put(targetString, targetSplitArray);
			}

			Method targetGetMethod = AccessorGetter.getGetter(modelObject, targetSplitArray[0]);
			Method targetSetMethod = AccessorGetter.getSetter(modelObject, targetSplitArray[0], targetGetMethod);

			// Intermediate segments are created without the instantiable check used when reading,
			// so every type on the path before the last segment needs an accessible no-argument
			// constructor.
			if (targetSplitArray.length > 1) {
				Object targetObject = targetGetMethod.invoke(modelObject);
				if (targetObject == null) {
					targetObject = targetGetMethod.getReturnType().newInstance();
					targetSetMethod.invoke(modelObject, targetObject);
				}

				setObjectToPath(targetObject, targetString.substring(targetString.indexOf(".") + 1), targetValue);
			} else {
				// The last segment receives targetValue as given, including null.
				targetSetMethod.invoke(modelObject, targetValue);
			}
			return;

		} catch (Throwable throwable) {
			throwable.printStackTrace();
			throw new ObjectGeneratorException(throwable.getMessage(), throwable.getCause() != null ? throwable.getCause() : throwable);
		}
	}

}
