/*
 * Finds and caches public getter and setter Method objects by reflection, so model objects can be
 * read and written by property name. Both lookups key their static caches by the model's class
 * name joined to targetString. getSetter needs the getter first, because it looks for a setter
 * whose parameter is exactly the getter's return type.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessorGetter {
	private static final Logger LOGGER = LoggerFactory.getLogger(AccessorGetter.class);
	private static HashMap<String, Method> getterMap = new HashMap<String, Method>();
	private static HashMap<String, Method> setterMap = new HashMap<String, Method>();

	public static Method getGetter(Object modelObject, String targetString) throws ObjectGeneratorException {
		LOGGER.debug("Getting getterMethod for targetString : {}", targetString);
		LOGGER.debug("Getting getterMethod from model type : {}", modelObject.getClass());

		String getterString = null;
		
		String methodKey = modelObject.getClass().getName() + targetString;
		Method getterMethod = getterMap.get(methodKey);
		if (getterMethod == null) {
			try {
				getterString = StringOperations.methodNameGenerator("get", targetString);
				// getMethod finds only public methods, inherited ones included; here it looks for
				// one with no parameters.
				getterMethod = modelObject.getClass().getMethod(getterString);
				getterMap.put(methodKey, getterMethod);
			} catch (Exception e) {
				// A missing method surfaces as ObjectGeneratorException and nothing is cached, so
				// the next call tries the lookup again.
				throw new ObjectGeneratorException(e.getMessage(), e.getCause());
			}
		}
		return getterMethod;
	}

	public static Method getSetter(Object modelObject, String targetString, Method getterMethod)
			throws ObjectGeneratorException {
		LOGGER.debug("Getting setterMethod for targetString : {}", targetString);
		LOGGER.debug("Getting setterMethod from model type : {}", modelObject.getClass());
		LOGGER.debug("Getting setterMethod whose getterMethod is : {}", getterMethod);

		String methodKey = modelObject.getClass().getName() + targetString;
		// On a cache hit, the getterMethod argument is not used.
		Method setterMethod = setterMap.get(methodKey);

		if (setterMethod == null) {
			try {
				String setterMethodString = StringOperations.methodNameGenerator("set", targetString);
				// Parameter types must match exactly. For example, a getter returning BigInteger
				// finds only a setter taking BigInteger, not one taking Number or long.
				setterMethod = modelObject.getClass().getMethod(setterMethodString, getterMethod.getReturnType());
				setterMap.put(methodKey, setterMethod);
			} catch (Exception e) {
				throw new ObjectGeneratorException(e.getMessage(), e.getCause());
			}

		}

		return setterMethod;

	}
}
