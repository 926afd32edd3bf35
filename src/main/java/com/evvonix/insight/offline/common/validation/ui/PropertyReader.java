/*
 * Reads the application configuration from the classpath file /config/config.properties, once,
 * and answers its keys. A key that is not there gives null.
 */
package com.evvonix.insight.offline.common.validation.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PropertyReader {

	private static final Logger LOGGER = LoggerFactory.getLogger(PropertyReader.class);

	private static final String CONFIG_FILE = "/config/config.properties";

	private static PropertyReader propertyReader;

	private final Properties configProperties = new Properties();

	/**
	 * A missing file or a read error is only logged and leaves the properties empty. Every later
	 * lookup then returns null instead of the constructor throwing.
	 */
	private PropertyReader() {
		try (InputStream input = PropertyReader.class.getResourceAsStream(CONFIG_FILE)) {
			if (input != null) {
				configProperties.load(input);
			} else {
				LOGGER.error("{} is not on the classpath", CONFIG_FILE);
			}
		} catch (IOException e) {
			LOGGER.error("Could not read {}", CONFIG_FILE, e);
		}
	}

	/**
	 * Synchronized so that concurrent first calls still build a single instance. The file is read
	 * only on that first call, so later edits to it are not seen by this instance.
	 */
	public static synchronized PropertyReader getPropertyReader() {
		if (propertyReader == null) {
			propertyReader = new PropertyReader();
		}
		return propertyReader;
	}

	public String getConfigProperty(String key) {
		return configProperties.getProperty(key);
	}
}
