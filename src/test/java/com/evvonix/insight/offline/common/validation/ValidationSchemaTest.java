/*
 * XMLValidation.validateXML against a small schema, and DQRErrorFieldsProvider answering field
 * lookups from the shipped /validation/DQRerrordata.xml.
 */
package com.evvonix.insight.offline.common.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvonix.insight.offline.DQR.fieldmodels.DQRErrorField;
import com.evvonix.insight.offline.DQR.fieldmodels.DQRErrorFieldsProvider;
import com.evvonix.insight.offline.common.validation.xmlvalidation.SchemaException;
import com.evvonix.insight.offline.common.validation.xmlvalidation.XMLValidation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXParseException;

class ValidationSchemaTest {

	/**
	 * The schema has a single root, Header, whose sequence requires RequestId and then
	 * StatementNumber, typed xs:unsignedLong. So "four" breaks the type and an Extra element
	 * breaks the sequence.
	 */
	private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
			+ "<xs:element name='Header'><xs:complexType><xs:sequence>"
			+ "<xs:element name='RequestId' type='xs:string'/>"
			+ "<xs:element name='StatementNumber' type='xs:unsignedLong'/>"
			+ "</xs:sequence></xs:complexType></xs:element></xs:schema>";

	@TempDir
	Path dir;

	/**
	 * Both files are written into the per-test temporary directory under fixed names, so each call
	 * overwrites the last one. Their paths go to validateXML, which returns a list of problems
	 * rather than stopping at the first.
	 */
	private List<SchemaException> validate(String xml) throws Exception {
		Path xsd = Files.writeString(dir.resolve("header.xsd"), XSD);
		Path file = Files.writeString(dir.resolve("header.xml"), xml);
		return new XMLValidation().validateXML(xsd.toString(), file.toString());
	}

	@Test
	void validateXmlListsEveryProblem() throws Exception {
		// A document that matches the schema gives an empty list, not null.
		assertEquals(List.of(), validate("<Header><RequestId>R1</RequestId><StatementNumber>4</StatementNumber></Header>"));

		List<SchemaException> problems = validate(
				"<Header>\n<RequestId>R1</RequestId>\n<StatementNumber>four</StatementNumber>\n<Extra/>\n</Header>");
		List<Integer> lines = problems.stream()
				.map(problem -> ((SAXParseException) problem.getCause()).getLineNumber()).collect(Collectors.toList());
		// The check is at least two rather than exactly two, because one fault may be reported by
		// more than one message.
		assertTrue(problems.size() >= 2, problems.toString());
		assertTrue(lines.contains(3) && lines.contains(4), lines.toString());
		assertTrue(problems.stream().anyMatch(problem -> problem.getMessage().contains("four")), problems.toString());

		// A file that is not well formed is listed with its problem, not taken as valid.
		problems = validate("<Header><RequestId>R1</RequestId><StatementNumber>4</StatementNumber></Headerx>");
		// The closing tag Headerx does not match Header, so the document is not well formed, and
		// the parser's message names the end-tag.
		assertTrue(problems.stream().anyMatch(problem -> problem.getMessage().contains("end-tag")), problems.toString());
		// So is a file that cannot be read.
		assertEquals(1, new XMLValidation().validateXML(dir.resolve("header.xsd").toString(), dir.resolve("missing.xml").toString()).size());
	}

	@Test
	void dqrFieldLookupReturnsItsData() {
		// The provider comes from a static accessor, and the lookup of "ITDREIN" is answered from
		// the shipped DQR error data.
		DQRErrorFieldsProvider provider = DQRErrorFieldsProvider.getDQRErrorFieldsProvider();
		DQRErrorField field = provider.getDQRErrorFieldData("ITDREIN");
		assertEquals("ITDREIN", field.getFieldName());
		// An unknown field name yields null rather than an exception.
		assertNull(provider.getDQRErrorFieldData("NoSuchField"));
	}
}
