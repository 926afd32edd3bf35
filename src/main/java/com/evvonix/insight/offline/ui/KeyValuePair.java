/*
 * A mutable generic key/value holder that logs each get and set at debug level. toString shows
 * only the value, so a list of pairs displays labels, e.g. ("-1","Select") shows as "Select".
 */
package com.evvonix.insight.offline.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyValuePair<Key, Value> {
	private static final Logger LOGGER = LoggerFactory.getLogger(KeyValuePair.class);
	private Key key;
	private Value value;

	public KeyValuePair(Key key, Value value) {
		this.key = key;
		this.value = value;
	}

	public Key getKey() {
		LOGGER.debug("getting key : " + key + " from KeyValuePair...");
		return key;
	}

	public Value getValue() {
		LOGGER.debug("getting value : " + value + " from KeyValuePair...");
		return value;
	}

	public void setValue(Value value) {
		LOGGER.debug("setting value : " + value + " to KeyValuePair...");
		this.value = value;
	}

	public void setKey(Key key) {
		LOGGER.debug("setting key : " + key + " to KeyValuePair...");
		this.key = key;
	}

	@Override
	public String toString() {
		// A null value throws NullPointerException here.
		return value.toString();
	}

}
