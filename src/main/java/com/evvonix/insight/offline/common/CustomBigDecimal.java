/*
 * The typed value of a CSV "BigDecimal" column.
 */
package com.evvonix.insight.offline.common;

import java.math.BigDecimal;

public class CustomBigDecimal extends BigDecimal {

	public CustomBigDecimal(String value) {
		super(value);
	}
}
