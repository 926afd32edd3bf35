/*
 * Loads the CSV column mappings from a mapping XML resource and caches them by import type. Each
 * <importType name=".." uniqueIdentifier=".."> lists its <mapping> elements in CSV column order;
 * absent attributes are null. A resource is read when one of its types is first asked for, and
 * every type it holds is cached then.
 */
package com.evvonix.insight.offline.utility.csv;

import com.evvonix.insight.offline.utility.csv.mappermodel.ImportCsvMappingType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CsvMapper {

	private static final Map<String, List<ImportCsvMappingType>> mappings = new HashMap<>();
	private static final Map<String, String> uniqueIdentifiers = new HashMap<>();

	public static synchronized List<ImportCsvMappingType> getImportCsvMapping(String importType, String resourcePath)
			throws Exception {
		if (!mappings.containsKey(importType)) {
			load(resourcePath);
		}
		return mappings.get(importType);
	}

	public static synchronized String getUniqueIdentifier(String importType) {
		return uniqueIdentifiers.get(importType);
	}

	private static void load(String resourcePath) throws Exception {
		try (InputStream in = CsvMapper.class.getResourceAsStream(resourcePath)) {
			NodeList types = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("importType");
			for (int t = 0; t < types.getLength(); t++) {
				Element type = (Element) types.item(t);
				List<ImportCsvMappingType> list = new ArrayList<>();
				NodeList columns = type.getElementsByTagName("mapping");
				for (int c = 0; c < columns.getLength(); c++) {
					Element column = (Element) columns.item(c);
					list.add(new ImportCsvMappingType(attribute(column, "headerName"),
							Integer.parseInt(column.getAttribute("colNum")), attribute(column, "fieldName"),
							attribute(column, "type"), attribute(column, "listPath"), attribute(column, "listType"),
							attribute(column, "groupID")));
				}
				mappings.put(type.getAttribute("name"), list);
				uniqueIdentifiers.put(type.getAttribute("name"), attribute(type, "uniqueIdentifier"));
			}
		}
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
