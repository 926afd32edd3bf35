/*
 * Loads the records in the classpath resource /validation/DQRerrordata.xml into a map keyed by
 * field name, once, when the single lazily created instance is first requested, and answers
 * lookups from that map. The map is static and keeps insertion order. A later record with the same
 * field name replaces the earlier one.
 */
package com.evvonix.insight.offline.DQR.fieldmodels;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

public class DQRErrorFieldsProvider {

	private static final Map<String, DQRErrorField> dqrErrorFieldsCollection = new LinkedHashMap<String, DQRErrorField>();

	private static DQRErrorFieldsProvider dqrErrorFieldsProvider;

	public static DQRErrorFieldsProvider getDQRErrorFieldsProvider() {
		if (dqrErrorFieldsProvider == null) {
			dqrErrorFieldsProvider = new DQRErrorFieldsProvider();

		}
		return dqrErrorFieldsProvider;
	}

	private DQRErrorFieldsProvider() {
		unmarshallDQRErrorFields();
	}

	private void unmarshallDQRErrorFields() {
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(DQRErrors.class);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			DQRErrors dqrErrors;
			try (InputStream inpt = DQRErrorFieldsProvider.class.getResourceAsStream("/validation/DQRerrordata.xml")) {
				dqrErrors = (DQRErrors) unmarshaller.unmarshal(inpt);
			}

			List<DQRErrorField> dqrErrorFields = dqrErrors.getDQRErrorField();
			for (DQRErrorField df : dqrErrorFields) {
				dqrErrorFieldsCollection.put(df.getFieldName(), df);
			}
		} catch (Exception e) {
			// Any failure, such as a missing resource or malformed XML, only prints the stack
			// trace. The map keeps whatever was loaded before the failure, so lookups for the rest
			// return null.
			e.printStackTrace();
		}
	}

	public DQRErrorField getDQRErrorFieldData(String fieldName) {

		System.out.println(dqrErrorFieldsCollection.get(fieldName));
		return dqrErrorFieldsCollection.get(fieldName);

	}
}
