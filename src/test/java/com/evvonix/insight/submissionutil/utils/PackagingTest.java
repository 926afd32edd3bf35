/*
 * Statement packaging through CommonUtils: the Manifest written from a statement's header, the
 * statement's gzip, and the named .tar.gz package in the chosen folder, read back by getMetaFileMap.
 */
package com.evvonix.insight.submissionutil.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.stage.DirectoryChooser;

import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;

class PackagingTest {

	/**
	 * Expected Manifest entries. The empty GIIN checks that an empty value is written as "GIIN:"
	 * and read back as "". Map.of has no fixed order, so the checks below ignore line order.
	 */
	static final Map<String, String> HEADER = Map.of("FormName", "SFT-005", "ITDREIN", "ABCDE1234F.XY123",
			"ReportingPeriod", "2024-03-31", "StatementType", "NB", "NoOfReports", "2", "GIIN", "");

	@TempDir
	Path dir;

	@Test
	void statementGivesManifestGzipAndPackageWithTheSameManifest() throws Exception {
		File statement = dir.resolve("statement.xml").toFile();
		// Copied into the temp dir so the outputs take their names from statement.xml.
		Files.copy(getClass().getResourceAsStream("/packaging/statement.xml"), statement.toPath());

		File manifest = CommonUtils.createMetaFile(statement);
		// Named FormName_ITDREIN_Manifest from the header values, in CommonUtils' temp path rather
		// than beside the statement.
		assertEquals(new File(CommonUtils.getTempPath(), "SFT-005_ABCDE1234F.XY123_Manifest"), manifest);
		List<String> lines = Files.readAllLines(manifest.toPath());
		// An equal line count plus each entry present means the Manifest holds no extra lines.
		assertEquals(HEADER.size(), lines.size());
		for (Map.Entry<String, String> entry : HEADER.entrySet()) {
			assertEquals(true, lines.contains(entry.getKey() + ":" + entry.getValue()), entry.getKey());
		}

		File gzip = CommonUtils.compressFile(statement);
		assertEquals(new File(CommonUtils.getTempPath(), "statement.gz"), gzip);
		try (GzipCompressorInputStream in = new GzipCompressorInputStream(new FileInputStream(gzip))) {
			// Decompressing must give back the statement's exact bytes.
			assertArrayEquals(Files.readAllBytes(statement.toPath()), in.readAllBytes());
		}

		// The folder dialog cannot open headless; the chosen folder comes from a mock.
		File made;
		// Every DirectoryChooser built inside this try is a mock whose showDialog(null) returns
		// the temp dir.
		try (MockedConstruction<DirectoryChooser> chooser = Mockito.mockConstruction(DirectoryChooser.class,
				(mock, context) -> Mockito.when(mock.showDialog(null)).thenReturn(dir.toFile()))) {
			made = CommonUtils.compressFiles(new ArrayList<>(List.of(gzip, manifest)), "SFT-005", "ABCDE1234F.XY123");
		}
		assertEquals(dir.toFile(), made.getParentFile());
		// Form name, ITDREIN (dot escaped) and 14 digits.
		assertTrue(made.getName().matches("SFT-005_ABCDE1234F\\.XY123_\\d{14}\\.tar\\.gz"), made.getName());
		// Reading the Manifest back out of the package must give the original header.
		assertEquals(HEADER, CommonUtils.getMetaFileMap(made));
	}
}
