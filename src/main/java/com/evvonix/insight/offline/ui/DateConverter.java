/*
 * Converts dates between LocalDate, LocalDateTime, java.util.Date and XMLGregorianCalendar.
 * Conversions involving Date use the JVM's default time zone. Conversions to XMLGregorianCalendar
 * build an ISO text from a LocalDateTime and parse it with a new DatatypeFactory, so the result
 * carries no zone offset. The Date-to-XML path runs through the LocalDateTime-to-XML path,
 * so it keeps the Date's day and time of day in the default zone.
 */
package com.evvonix.insight.offline.ui;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Class DateConverter.
 */
public class DateConverter {
	
	private static final Logger LOGGER=LoggerFactory.getLogger(DateConverter.class);
	
	
	/**
	 * Convert xml gregorian calender to local date.
	 *
	 * @param inputDate the input date
	 * @return the local date
	 */
	public LocalDate convertXMLGregorianCalenderToLocalDate(XMLGregorianCalendar inputDate) {
		LOGGER.debug("Before converting into localdate - xmlGregorianCalendar date: " + inputDate);
		LocalDate localDate = null;
		// The calendar's own offset is kept through ZonedDateTime, so the day is the one in that
		// offset, not in the default zone; a null inputDate throws NullPointerException.
		localDate=inputDate.toGregorianCalendar().toZonedDateTime().toLocalDate();
		LOGGER.debug("After converting from xmlgregoriancalendar - localDate: " + localDate);
		return localDate;
	}
	
	/**
	 * Convert local date to xml gregorian calender.
	 *
	 * @param inputDate the input date
	 * @return the XML gregorian calendar
	 */
	public XMLGregorianCalendar convertLocalDateToXMLGregorianCalender(LocalDate inputDate) {
		LOGGER.debug("Before converting into xmlGregorianCalendar - localdate: " + inputDate);
		XMLGregorianCalendar xmlGregorianCalendar = null;
		try {
			// The stored time is the current wall-clock time, because a LocalDate has no time of
			// its own.
			LocalTime time =LocalTime.now();
			// Dropping nanoseconds makes dateTime.toString() end in whole seconds, e.g. 10:15:30
			// rather than 10:15:30.123456.
			time = LocalTime.of(time.getHour(),time.getMinute(),time.getSecond());
			// LocalDateTime.toString() leaves out the seconds when they are zero ("…T10:15"), so
			// 10:15:00 becomes 10:15:01 to keep a full hh:mm:ss form.
			if(time.getSecond() == 0)
				time=time.plusSeconds(1);
			LocalDateTime dateTime = LocalDateTime.of(inputDate, time);
			// Because of the adjustment above, the seconds are never zero here, so the calendar is
			// always built.
			if(dateTime.getSecond()!=0) {
				// The lexical form has no offset, so the calendar's timezone field is left
				// undefined.
				xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar( dateTime.toString());
				LOGGER.debug("After converting from localDate - xmlgregoriancalendar: " + xmlGregorianCalendar);
			}
		} catch (DatatypeConfigurationException e) {
			// On a factory failure the method returns null.
			e.printStackTrace();
		}
		return xmlGregorianCalendar;
	}
	
	/**
	 * Convert local date time to xml gregorian calender.
	 *
	 * @param inputDate the input date
	 * @return the XML gregorian calendar
	 */
	public XMLGregorianCalendar convertLocalDateTimeToXMLGregorianCalender(LocalDateTime inputDate) {
		LOGGER.debug("Before converting into xmlGregorianCalendar - localdate: " + inputDate);
		XMLGregorianCalendar xmlGregorianCalendar = null;
		try {
			DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
			// Unlike toString(), the ISO formatter always writes the seconds, so 10:15 becomes
			// 10:15:00 and the lexical form stays valid.
			xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar( inputDate.format(dateTimeFormatter));
			LOGGER.debug("After converting from localDate - xmlgregoriancalendar: " + xmlGregorianCalendar);
		} catch (DatatypeConfigurationException e) {
			e.printStackTrace();
		}
		return xmlGregorianCalendar;
	}
	
	/**
	 * Convert local date to date.
	 *
	 * @param inputDate the input date
	 * @return the date
	 */
	public Date convertLocalDateToDate(LocalDate inputDate)
	{
		// The Date is midnight at the start of that day in the default zone, e.g. 2020-03-01
		// becomes 00:00 local time.
		return Date.from(inputDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
	
	/**
	 * Convert date to local date.
	 *
	 * @param inputDate the input date
	 * @return the local date
	 */
	public LocalDate convertDateToLocalDate(Date inputDate) {
		// The time of day is dropped, and the calendar day depends on the default zone.
		return inputDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}
	
	/**
	 * Convert xml gregorian calendar to date.
	 *
	 * @param inputDate the input date
	 * @return the date
	 */
	public Date convertXMLGregorianCalendarToDate(XMLGregorianCalendar inputDate) {
		// The same instant is kept; only the GregorianCalendar's fields and zone are lost.
		return inputDate.toGregorianCalendar().getTime();
	}
	
	/**
	 * Convert date to xml gregorian calendar.
	 *
	 * @param inputDate the input date
	 * @return the XML gregorian calendar
	 */
	public XMLGregorianCalendar convertDateToXMLGregorianCalendar(Date inputDate) {
		// The Date's day and time of day in the default zone are kept.
		LocalDateTime localDateTime = inputDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
		return convertLocalDateTimeToXMLGregorianCalender(localDateTime);
	}
}
