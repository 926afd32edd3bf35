/*
 * Reads CSV files whose first row is a header and turns cell text into typed values for target
 * objects. returnCsvHeaderMap and returnCsvDataList each open the file with a fresh parser.
 * getTypedValue first replaces non-printable characters through getPrintableChar, then converts by
 * a type keyword, with dates accepted only as dd-MM-yyyy through getDate, getDateFormat and
 * CheckDate. SetCsvDataToObject writes a converted value to a path on an object through
 * ObjectGenerator, and getKey builds a composite key from a record's leading columns. All methods
 * are static and share no state besides the logger.
 */
package com.evvonix.insight.offline.utility.csv;

import com.evvonix.insight.offline.common.CustomBigDecimal;
import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvMapperUtils {

	private final static Logger LOGGER = LoggerFactory
			.getLogger(CsvMapperUtils.class);

	/**
	 * Parses the file only to read its header; the map goes from column name to zero-based column
	 * position, and each call rereads the file.
	 */
	public static Map<String, Integer> returnCsvHeaderMap(final File fileName)
			throws Exception {

		FileReader fileReader = null;
		CSVParser csvFileParser = null;
		// withHeader() with no names makes the parser take the first record as the header, so it
		// is never returned as data.
		final CSVFormat csvFileFormat = CSVFormat.DEFAULT.withHeader();

		try {
			fileReader = new FileReader(fileName);
			csvFileParser = new CSVParser(fileReader, csvFileFormat);
			return csvFileParser.getHeaderMap();
		} catch (final Exception e) {
			LOGGER.debug("Error in CsvFileReader !!!");
			// The original exception is rethrown after logging, so callers see the real cause,
			// such as a missing file.
			throw e;
		} finally {
			try {
				if (fileReader != null) {
					fileReader.close();
				}
				if (csvFileParser != null) {
					csvFileParser.close();
				}
			} catch (final IOException e) {
				LOGGER.debug(
						"Error while closing fileReader/csvFileParser !!!");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Loads every data row into memory at once; because the header row is consumed by the format,
	 * element 0 is the first line after the header.
	 */
	public static List<CSVRecord> returnCsvDataList(final File fileName)
			throws Exception {

		FileReader fileReader = null;
		CSVParser csvFileParser = null;
		final CSVFormat csvFileFormat = CSVFormat.DEFAULT.withHeader();

		try {
			fileReader = new FileReader(fileName);
			csvFileParser = new CSVParser(fileReader, csvFileFormat);
			return csvFileParser.getRecords();
		} catch (final Exception e) {
			LOGGER.debug("Error in CsvFileReader !!!");
			throw e;
		} finally {
			try {
				if (fileReader != null) {
					fileReader.close();
				}
				if (csvFileParser != null) {
					csvFileParser.close();
				}
			} catch (final IOException e) {
				LOGGER.debug(
						"Error while closing fileReader/csvFileParser !!!");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Null counts as empty, as does any object whose toString is ""; whitespace-only text is not
	 * empty.
	 */
	public static boolean isObjectEmpty(final Object object) {
		if (object != null) {
			return object.toString().isEmpty();
		} else {
			return true;
		}
	}

	/**
	 * The argument must not be null, since calling isEmpty on null throws NullPointerException.
	 */
	public static boolean isStringEmpty(final String string) {

		return string.isEmpty();
	}

	/**
	 * Returns the text with every character outside printable ASCII turned into a space, keeping
	 * its length; a tab or an accented letter becomes ' '. replace swaps all occurrences at once,
	 * so a repeated bad character is already a space when the loop reaches it again.
	 */
	public static String getPrintableChar(final String string) {

		if (isStringEmpty(string)) {
			return string;
		}

		String result = string;
		final char[] chars = string.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			final char ch = chars[i];
			if (!checkNonSpecialCharacters(ch)) {
				LOGGER.debug("invalid Char for value {} ", result);
				result = result.replace(ch, ' ');
				LOGGER.debug("valid Char for value {} ", result);
			}
		}
		return result;
	}

	/**
	 * True only for space (32) through tilde (126); tabs, newlines and all non-ASCII characters
	 * give false.
	 */
	public static boolean checkNonSpecialCharacters(final char ch) {

		// printable ASCII range
		if ((ch >= ' ') && (ch <= '~')) {
			return true;
		} else {
			LOGGER.debug("nonSpecialCharacters : {} ", Character.valueOf(ch));
			return false;
		}

	}

	/**
	 * A null typeParameter returns the cleaned text as is, even when empty. Otherwise empty text
	 * gives null, "Date" a Date, "BigDecimal" a CustomBigDecimal, "BigInteger" (any case) a
	 * BigInteger, "AUTOCAPS" upper-cased text, and any other keyword falls through to null. Number
	 * parse failures propagate.
	 */
	public static Object getTypedValue(final String csvRecord,
			final String typeParameter) throws Exception {

		try {
			String value = csvRecord;
			// Cleaning runs before the type checks, so even untyped values lose non-printable
			// characters.
			value = getPrintableChar(value);

			LOGGER.debug("String in getTypedValue : {} ", value);

			if (typeParameter == null) {
				return value;
			} else if (isObjectEmpty(value)) {
				return null;
			} else if ("Date".equals(typeParameter)) {
				return getDate(value);
			} else if ("BigDecimal".equals(typeParameter)) {
				return new CustomBigDecimal(value);
			} else if ("BigInteger".equalsIgnoreCase(typeParameter)) {
				return new BigInteger(value);
			} else if ("AUTOCAPS".equals(typeParameter)) {
				return value.toUpperCase();
			}

		} catch (final Exception e) {
			throw e;
		}
		return null;

	}

	/**
	 * Text that CheckDate rejects leaves getDateFormat returning null, which becomes a
	 * message-less Exception. Accepted text is parsed again strictly in the default locale, giving
	 * midnight of that day in the default time zone.
	 */
	public static Date getDate(final Object csvDateRecord) throws Exception {
		LOGGER.debug("getDate started!");

		final String dateFormat = getDateFormat(csvDateRecord);

		try {
			if (dateFormat == null) {
				throw new Exception();
			} else {

				try {

					final GregorianCalendar cal = new GregorianCalendar();
					final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							dateFormat);
					simpleDateFormat.setLenient(false);
					cal.setTime(simpleDateFormat.parse(csvDateRecord.toString()));
					LOGGER.debug("getDate ended!");

					return cal.getTime();
				} catch (final ParseException e) {
					e.printStackTrace();
					throw e;

				}
			}
		} catch (final Exception e) {
			throw e;
		}

	}

	/**
	 * dd-MM-yyyy is the only pattern tried; the result is that pattern when the text matches it
	 * exactly, otherwise null.
	 */
	private static String getDateFormat(final Object csvDateRecord)
			throws Exception {

		String dateFormat = null;
		if (csvDateRecord != null) {
			if (CsvMapperUtils.CheckDate(csvDateRecord.toString(), "dd-MM-yyyy")) {
				dateFormat = "dd-MM-yyyy";
				return "dd-MM-yyyy";

			}
		}
		return dateFormat;

	}

	/**
	 * Empty text counts as valid. Otherwise the text is parsed leniently in Locale.US and
	 * formatted back, and passes only if the round trip reproduces it after trimming: 5-1-2020
	 * fails because it formats as 05-01-2020, and 32-01-2020 fails because it rolls over to
	 * 01-02-2020. Parse failures yield false rather than an exception.
	 */
	public static boolean CheckDate(final String objectToBeChecked,
			final String dateFormat) throws ParseException {
		LOGGER.debug("inside CheckDate");
		boolean boolValue = false;

		try {
			if (isStringEmpty(objectToBeChecked)) {
				boolValue = true;
			} else {
				final Calendar calendar = Calendar.getInstance();
				final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						dateFormat, Locale.US);
				calendar.setTime(simpleDateFormat.parse(objectToBeChecked));
				final String localDateformat = simpleDateFormat
						.format(calendar.getTime());
				if (objectToBeChecked.trim().equals(localDateformat.trim())) {
					boolValue = true;
				}

			}

		} catch (final ParseException e) {
			boolValue = false;

		}
		LOGGER.debug("Value of boolValue : {} : CheckDate ended!", boolValue);
		return boolValue;

	}

	/**
	 * A failure is logged with the path and rethrown as a new exception carrying the same message
	 * and cause.
	 */
	public static void SetCsvDataToObject(final Object targetObject,
			final String fieldName, final Object value)
			throws ObjectGeneratorException {
		LOGGER.debug("Method Started!");

		try {
			ObjectGenerator.setObjectToPath(targetObject, fieldName,value);
		} catch (ObjectGeneratorException e) {
			LOGGER.debug("Error While transferDataToBean for path ... {} ", fieldName);
					
			throw new ObjectGeneratorException(e.getMessage(),e.getCause());
		}
		LOGGER.debug("Method Ended!");

	}

	/**
	 * Joins the first numberOfKeys columns, each followed by "|": a record a,b,c with numberOfKeys
	 * 2 gives "a|b|", and 0 gives "".
	 */
	public static String getKey(CSVRecord csvRecord, int numberOfKeys) {
		StringBuilder builder = new StringBuilder();
		for (int index = 0; index < numberOfKeys; index++) {
			builder.append(csvRecord.get(index)).append("|");
		}

		return builder.toString();
	}

}
