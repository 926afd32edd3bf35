/*
 * Contract for writing a report template of the given CSV kind, limited to listed report serial
 * numbers, into an output file.
 */
package com.evvonix.insight.offline.utility.csv;

import com.evvonix.insight.offline.common.exception.SystemException;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;

public interface IReportTemplateGenerator {
	void generateTemplate(File outputFile, CSVTemplateEnum csvEnum, ArrayList<BigInteger> listOfReportSerialnos) throws SystemException;

}
