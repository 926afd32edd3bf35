/*
 * Keeps a country combo box in step with a state combo box. When the state selection changes, the
 * country may be set, and the country control's value is then written into its model at its target
 * path through ObjectGenerator.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.ui.CustomComboBox;

import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class StateChangeListener implements ChangeListener {

	private CustomComboBox countryComboBox;
	private CustomComboBox stateComboBox;

	public StateChangeListener(CustomComboBox countryComboBox, CustomComboBox stateComboBox) {
		this.countryComboBox = countryComboBox;
		this.stateComboBox = stateComboBox;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		try {

			// The values passed to changed are ignored and the state box is read directly. Index 0
			// and no selection (-1) skip the update entirely.
			if (stateComboBox.getSelectionModel().getSelectedIndex() > 0) {

				if (!stateComboBox.getData().equals("XX")) {

					// any state other than "XX" sets the country combobox to "IN"
					countryComboBox.setData("IN");

				}

				// Also runs for the state "XX", in which case the country's current data is
				// written unchanged; a country with no value writes null.
				ObjectGenerator.setObjectToPath(countryComboBox.getRoot(), countryComboBox.getTarget(), Objects.toString(countryComboBox.getData(), null));
			}
		} catch (ObjectGeneratorException e) {
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}

	}

}
