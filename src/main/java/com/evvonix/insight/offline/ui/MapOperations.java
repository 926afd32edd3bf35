/*
 * Loads property entries into static lookup tables shared by every instance, for combo-box
 * options. Values containing '^' are split into a code/label pair and grouped under the property
 * name without its last dot segment. Values without '^' are stored as references from the full
 * property name to another target. Lookups follow references recursively before reading the
 * options, and repeated loads add to the same tables.
 */
package com.evvonix.insight.offline.ui;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapOperations {

	private static final Logger LOGGER = LoggerFactory.getLogger(MapOperations.class);
	/**
	 * Per-target option pairs in load order, used to fill combo lists.
	 */
	private static Map<String, List<KeyValuePair<String, String>>> comboOptionslist = new LinkedHashMap<String, List<KeyValuePair<String, String>>>();
	/**
	 * The same option pairs keyed by code for lookups; a repeated code keeps the last label.
	 */
	private static Map<String, Map<String, String>> comboOptionsMap = new LinkedHashMap<String, Map<String, String>>();
	/**
	 * Maps a full property name to the target name whose options it shares.
	 */
	private static Map<String, String> referencemap = new LinkedHashMap<String, String>();
	private Properties localProperties = null;
	private static String dateFormat;
	
	/**
	 * @return the dateFormat
	 */
	public static String getDateFormat() {
		return dateFormat;
	}

	/**
	 * @param dateFormat the dateFormat to set
	 */
	public static void setDateFormat(String dateFormat) {
		MapOperations.dateFormat = dateFormat;
	}

	
	/**
	 * @param localProperties
	 */
	public MapOperations(Properties localProperties) {
		this.localProperties = localProperties;
	}

	/**
	 * @param propertyNames
	 * @throws IOException
	 */
	public void setPropertyDataInMap(Set<String> propertyNames) throws IOException {
		String propertyName;
		String[] propertyValue;
		String target;
		// Sorting by name length, then text, fixes the option order, e.g. "gender.2" before
		// "gender.10".
		TreeMap<String, String> sortedProperties = new TreeMap<String, String>(Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));
		for (Iterator iterator = propertyNames.iterator(); iterator.hasNext();) {
			propertyName = (String) iterator.next();
			sortedProperties.put(propertyName, localProperties.getProperty(propertyName));
		}
		for (Iterator iterator = sortedProperties.keySet().iterator(); iterator.hasNext();) {
			propertyName = (String) iterator.next();
			// The dateformat entry also continues through the classification below, so its value
			// usually lands in referencemap as well.
			if (propertyName.equals("dateformat")) {
				String format = localProperties.getProperty(propertyName);
				setDateFormat(format);
			}
			target = convertPropertyToTargetName(propertyName);
			// The caret is escaped because split takes a regex; a name with no property value
			// gives null and split throws NullPointerException. "M^Male" gives ["M","Male"], while
			// "M^" drops the trailing empty part and becomes a reference.
			propertyValue = sortedProperties.get(propertyName).split("\\^");
			if (propertyValue.length == 1) {
				referencemap.put(propertyName, propertyValue[0]);	
			} else {
				// Only the first two parts are used; any further '^' parts are ignored.
				fillComboOptionsMap(target, propertyValue);
				fillComboOptionsList(target, propertyValue);
			}

		}
	}

	/**
	 * @param propertyName
	 * @return
	 */
	private static String convertPropertyToTargetName(String propertyName) {
		// Strips the last dot segment, e.g. "a.b.c" becomes "a.b"; a name without a dot is its own
		// target.
		if (propertyName.indexOf(".") != -1) {
			return propertyName.substring(0, propertyName.lastIndexOf("."));
		} else
			return propertyName;
	}

	/**
	 * @param target
	 * @param propertyValue
	 */
	private static void fillComboOptionsList(String target, String[] propertyValue) {
		if (!comboOptionslist.containsKey(target)) {
			comboOptionslist.put(target, new LinkedList<>());
		}
		
		// Duplicates are appended, so loading the same properties twice doubles the list.
		comboOptionslist.get(target).add(new KeyValuePair<String, String>(propertyValue[0], propertyValue[1]));
		
	}

	/**
	 * @param target
	 * @param propertyValue
	 */
	private static void fillComboOptionsMap(String target, String[] propertyValue) {

		if (!comboOptionsMap.containsKey(target)) {

			comboOptionsMap.put(target, new LinkedHashMap());

		}
		comboOptionsMap.get(target).put(propertyValue[0], propertyValue[1]);
		LOGGER.debug("comboOptionsMap" + comboOptionsMap);
	}

	/**
	 * @param target
	 * @param key
	 * @return
	 */
	 public static String getValue(String target, String key) {
			// Returns "" when the code is not found, also for a target with neither a reference nor
			// options.
			if (isKeyPresent(target, key)) {
				return getComboOptionsMap(target).get(key);
			} else {
				return "";
			}
		}

		/**
		 * @param target
		 * @param key
		 * @return
		 */
		public static boolean isKeyPresent(String target, String key) {
			return getComboOptionsMap(target).containsKey(key);
		}

		/**
		 * @param target
		 * @return
		 */
		private static Map<String, String> getComboOptionsMap(String target) {

			// A chain of references, e.g. A to B to C, resolves to C's map; the reference value is
			// trimmed, as in getComboOptionsList.
			if (referencemap.containsKey(target)) {
				String key = referencemap.get(target).trim();
				if (key == null | key.equals(""))
					LOGGER.error("Key is not present for target : " + target);
				return getComboOptionsMap(key);
			} else {
				Map<String, String> options = comboOptionsMap.get(target);
				if (options == null) {
					LOGGER.error("Key is not present for target : " + target);
					// Returns an empty map for an unknown target after logging the error.
					return new LinkedHashMap<String, String>();
				} else {
					return options;
				}
			}
		}

		/**
		 * @param target
		 * @return
		 */
		public static List<KeyValuePair<String, String>> getComboOptionsList(String target) {
			if (referencemap.containsKey(target)) {	
				// The reference value is trimmed before the recursive lookup.
				return getComboOptionsList(referencemap.get(target).trim());
				
			} else {
				if (comboOptionslist.containsKey(target)) {
					
					return comboOptionslist.get(target);
				} else {
					// A fresh one-item default list is built on each call and never stored, so an
					// unknown target always shows "Select" with code "-1".
					LinkedList<KeyValuePair<String, String>> defaultOptions = new LinkedList<>();
					defaultOptions.add(new KeyValuePair<String, String>("-1", "Select"));
					return defaultOptions;
				}
			}

		}
}
