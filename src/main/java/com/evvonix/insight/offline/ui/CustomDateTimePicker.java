/*
 * Date picker that binds its date to a property of a root object, addressed by a target path. It
 * exchanges values as XMLGregorianCalendar through DateConverter. The constructor starts the
 * picker on today's date and installs a focus listener. When focus is lost, the listener writes
 * the current value, or null, into root at target through ObjectGenerator. For that reason setRoot
 * and setTarget must be called before the user leaves the field.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.DatePicker;
import javafx.util.converter.LocalDateStringConverter;

import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomDateTimePicker extends DatePicker implements ICustomControl {
	private static final Logger LOGGER = LoggerFactory.getLogger(CustomDateTimePicker.class);
	/**
	 * Matches day-month-year text with optional leading zeros, such as 5-3-2021 or 05-03-2021, for
	 * years 1900 to 2099.
	 */
	private Pattern validDateFormat = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])-(0?[1-9]|1[012])-((19|20)\\d\\d)");
	private String rootType;
	private String stackID; // Instance Stacking
	private String tabID;
	private String target;
	private Object root;
	/**
	 * Converts between the picker's LocalDate and the XMLGregorianCalendar used by getData and
	 * setData.
	 */
	private DateConverter date_convert = new DateConverter();
	private String fieldName;

	public CustomDateTimePicker() throws IOException {

		// The style class used by CSS

		this.getStyleClass().add("custom-datepicker");
		this.setValue(LocalDate.now());
		// Round-trips today's date through the XMLGregorianCalendar conversion, so the starting
		// value is the one the converter produces.
		setData(getData());

		// On focus loss, write the picked date (or null) back to the bound object
		this.focusedProperty().addListener(new ChangeListener<Boolean>() {
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				// Acts only on the change from focused to unfocused, not when focus is gained.
				if (oldValue && !newValue) {
					try {
						// Empty editor text always writes null. Otherwise the converted value is
						// written, or null when the picker has no value.
						if (getEditor().getText().equals("")) {
							ObjectGenerator.setObjectToPath(getRoot(), getTarget(), null);

						} else if (getData() != null) {
							ObjectGenerator.setObjectToPath(getRoot(), getTarget(), getData());
						}

						else {
							ObjectGenerator.setObjectToPath(getRoot(), getTarget(), null);
						}

					} catch (ObjectGeneratorException e) {
						// Rethrows with the original message and cause. An exception thrown here
						// escapes the listener, so the style change below is skipped.
						throw new ObjectGeneratorException(e.getMessage(), e.getCause());
					}
					// Applies a fixed background colour and removes any effect once the value has
					// been written back.
					setStyle("-fx-control-inner-background: #afccef; -fx-background-color:#afccef;");
					setEffect(null);
					
				}
			}
		});
	    String dateTimePattern = UIConfiguration.getDateFormat();
	    LocalDateStringConverter ldsc= new LocalDateStringConverter(DateTimeFormatter.ofPattern(dateTimePattern), null);
		super.setConverter(ldsc);
	}

	@Override
	public String getStackID() {
		return stackID;
	}

	@Override
	public void setStackID(String stackID) {
		this.stackID = stackID;
	}

	@Override
	public String getTabID() {
		return tabID;
	}

	@Override
	public void setTabID(String tabID) {
		this.tabID = tabID;
	}

	@Override
	public String getRootType() {
		return rootType;
	}

	@Override
	public void setRootType(String type) {
		rootType = type;
	}

	@Override
	public void setTarget(String target) {
		LOGGER.debug("Setting target : " + target + " to CustomDatePicker...");
		this.target = target;
	}

	@Override
	public String getTarget() {
		LOGGER.debug("Getting target : " + target + " from CustomDatePicker...");
		return target;
	}

	/**
	 * Returns an XMLGregorianCalendar for the selected date, or null when no date is chosen.
	 */
	@Override
	public Object getData() {

		Object obj = null;
		if (this.getValue() != null) {
			LocalDate localDate = this.getValue();
			obj = date_convert.convertLocalDateToXMLGregorianCalender(localDate);
		}

		return obj;
	}

	/**
	 * Expects an XMLGregorianCalendar. Any other non-null type throws ClassCastException, and null
	 * clears the picker.
	 */
	@Override
	public void setData(Object value) {

		if (value != null) {
			XMLGregorianCalendar xmlGregorianCalendar = (XMLGregorianCalendar) value;
			LocalDate localDate = date_convert.convertXMLGregorianCalenderToLocalDate(xmlGregorianCalendar);
			this.setValue(localDate);
		} else {
			this.setValue(null);
		}
		}

	@Override
	public Object getRoot() {
		LOGGER.debug("getting root : " + root + " to CustomDatePicker...");
		return root;
	}

	@Override
	public void setRoot(Object root) {
		LOGGER.debug("Setting root : " + root + " to CustomDatePicker...");
		this.root = root;
	}

	@Override
	public void clearData() {
		LOGGER.debug("Clearing data...");
		this.setValue(null);

	}

	@Override
	public void addFieldForValidation(String targetid) {
		
	}

	/**
	 * Reports this control as bindable, unlike CustomPseudoTextArea.
	 */
	@Override
	public boolean isBindable() {
		return true;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName=fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}


}
