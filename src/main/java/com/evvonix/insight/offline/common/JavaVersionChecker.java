/*
 * Decides whether the running JRE is at least 1.8 update 101 by parsing the java.version system
 * property into a version number and an update number. isVersionCompatible stores both in static
 * fields, and the private comparison helpers read those fields, so the helpers only give
 * meaningful answers after it has run.
 */
package com.evvonix.insight.offline.common;

public class JavaVersionChecker {

	private static double currentVersion;
	private static int currentUpdate;

	/**
	 * Checks current JDK version to be greater than or equal to 1.8u101.
	 * */
	public static boolean isVersionCompatible() {
		/* Getting current JDK version in the system */
		String jdkVersion = System.getProperty("java.version");
		// For "1.8.0_101" this gives ["1.8.0", "101"]; the first three characters "1.8" become 1.8
		// and the update becomes 101, which passes the check.
		String[] jdkVersionSplit = jdkVersion.split("_");

		/*
		 * Initializing currentVersion attribute with JDK version and currentUpdate attribute with the update number of the JDK;
		 * versions without an update part count as update 0
		 */
		currentVersion = getVersionNumber(jdkVersionSplit[0]);
		currentUpdate = jdkVersionSplit.length > 1 ? getUpdateNumber(jdkVersionSplit[1]) : 0;

		if (isVersionGreaterThan(1.8)) {
			/* Returns true if the current version is greater than 1.8 */
			return true;
		} else if (isVersionEqualTo(1.8)) {
			/* Returns true if the current update is 101 or greater */
			if (isUpdateEqualOrGreaterThan(101)) {
				return true;
			} else {
				return false;
			}
		} else {
			/* Returns false if the version is lower than 1.8 */
			return false;
		}
	}

	/**
	 * Method to get current system JRE Version.
	 * */
	public static String getSystemJREVersion() {
		return System.getProperty("java.version");
	}

	/**
	 * Checks if the current JDK version is greater than the given minimum version.
	 * */
	private static boolean isVersionGreaterThan(double minJDKVersionUpdate) {
		return currentVersion > minJDKVersionUpdate;
	}

	/**
	 * Checks if the current JDK update is equal to or greater than the given minimum update.
	 * */
	private static boolean isUpdateEqualOrGreaterThan(int minJDKVersionUpdate) {
		return currentUpdate >= minJDKVersionUpdate;
	}

	/**
	 * Checks if the given minimum JDK version is equal to the current JDK version.
	 * */
	private static boolean isVersionEqualTo(double minJDKVersion) {
		// The exact double comparison holds for 1.8 because both sides come from the same decimal
		// text "1.8".
		return currentVersion == minJDKVersion;
	}

	/**
	 * Method to get version update number.
	 * */
	private static Integer getUpdateNumber(String update) {
		// An update part that is not purely digits throws NumberFormatException out of
		// isVersionCompatible.
		return Integer.parseInt(update);
	}

	/**
	 * Method to get version number.
	 * */
	private static Double getVersionNumber(String string) {
		// Only the first three characters are parsed, so "9.0.4" yields 9.0 and "11.0.2" yields
		// "11.", which parses as 11.0; both compare above 1.8.
		String version = string.substring(0, Math.min(3, string.length()));
		return Double.parseDouble(version);
	}

}
