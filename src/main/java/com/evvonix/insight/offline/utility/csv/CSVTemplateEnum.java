/*
 * Names the CSV template layouts for the Part B, C and D report sections.
 */
package com.evvonix.insight.offline.utility.csv;

public enum CSVTemplateEnum {

	PartBReportDetails, PartBAddressDetails, PartBFinancialDetails,
	PartCReportDetails, PartCAccountHolderDetails, PartCAddressDetails,
	PartDReportDetails, PartBReportIndividualDetails, PartBReportLegalDetails

}
