/*
 * The field of a TimeSpinner that a spinner step changes: each mode steps its own unit and
 * selects its part of the HH:mm:ss editor text.
 */
package com.evvonix.insight.offline.ui;

import java.time.LocalTime;

public enum TimeModeEnum {

	HOURS {
		@Override
		public LocalTime increment(LocalTime time, int steps) {
			// LocalTime arithmetic wraps past midnight, so 23:00 plus two hours gives 01:00;
			// minutes and seconds wrap the same way.
			return time.plusHours(steps);
		}

		@Override
		public void select(TimeSpinner spinner) {
			// Selects from the start up to the first colon: "09:30:15" selects 0 to 2, the hours
			// "09".
			int index = spinner.getEditor().getText().indexOf(':');
			spinner.getEditor().selectRange(0, index);
		}
	},
	MINUTES {
		@Override
		public LocalTime increment(LocalTime time, int steps) {
			return time.plusMinutes(steps);
		}

		@Override
		public void select(TimeSpinner spinner) {
			String text = spinner.getEditor().getText();
			int hrIndex = text.indexOf(':');
			// Selects between the first and second colon: "09:30:15" selects 3 to 5, "30".
			spinner.getEditor().selectRange(hrIndex + 1, text.indexOf(':', hrIndex + 1));
		}
	},
	SECONDS {
		@Override
		public LocalTime increment(LocalTime time, int steps) {
			return time.plusSeconds(steps);
		}

		@Override
		public void select(TimeSpinner spinner) {
			String text = spinner.getEditor().getText();
			// Selects after the last colon to the end: "09:30:15" selects 6 to 8, "15".
			spinner.getEditor().selectRange(text.lastIndexOf(':') + 1, text.length());
		}
	};

	public abstract LocalTime increment(LocalTime time, int steps);

	public abstract void select(TimeSpinner spinner);

	/**
	 * Negating steps lets each mode define only increment.
	 */
	public LocalTime decrement(LocalTime time, int steps) {
		return increment(time, -steps);
	}
}
