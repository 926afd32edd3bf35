/*
 * UI settings: loads /config/UIConfiguration.properties once into MapOperations, which keeps the
 * combo-box options (target.n=code^label), the references between targets and the date format.
 */
package com.evvonix.insight.offline.ui;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UIConfiguration {

	private static final Logger LOGGER = LoggerFactory.getLogger(UIConfiguration.class);

	private static final String UI_CONFIG_FILE = "/config/UIConfiguration.properties";

	private static boolean loaded;

	/**
	 * Loads the settings on the first call; later calls do nothing. A missing or unreadable file is
	 * logged and leaves MapOperations empty.
	 */
	public static synchronized void loadConfiguration() {
		if (loaded) {
			return;
		}
		loaded = true;
		try (InputStream input = UIConfiguration.class.getResourceAsStream(UI_CONFIG_FILE)) {
			Properties properties = new Properties();
			properties.load(input);
			new MapOperations(properties).setPropertyDataInMap(properties.stringPropertyNames());
		} catch (Exception e) {
			LOGGER.error("Could not load {}", UI_CONFIG_FILE, e);
		}
	}

	/**
	 * The configured date pattern, in DateTimeFormatter and SimpleDateFormat syntax.
	 */
	public static String getDateFormat() {
		loadConfiguration();
		return MapOperations.getDateFormat();
	}
}
