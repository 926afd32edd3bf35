/*
 * Supports a JavaFX submission tool by building paths under a temp folder next to the running jar,
 * naming and bundling package files, and reading config.properties. It also copies selected XML
 * header values into a Manifest file, reads them back from a tar.gz, and adds text-field filters
 * and a reporting-year list. Paths are joined with the platform's separator.
 * createMetaFile stores the parsed values in the shared static metaDataMap before writing them as
 * "key:value" lines, and getMetaFileMap reads those lines back from any archive entry whose name
 * contains "Manifest". compressFiles opens a directory dialog, so it has to run on the JavaFX
 * application thread.
 */
package com.evvonix.insight.submissionutil.utils;

import com.evvonix.insight.submissionutil.compression.CompressorFactory;
import com.evvonix.insight.submissionutil.compression.CompressorType;
import com.evvonix.insight.submissionutil.compression.ICompressor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.DirectoryChooser;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonUtils {

	private CommonUtils() {
		super();
	}

	/**
	 * Shared mutable state, empty until createMetaFile runs; each call replaces the map rather
	 * than adding to it.
	 */
	public static Map<String, String> metaDataMap = new HashMap<>();
	public static final Logger LOGGER = LoggerFactory.getLogger(CommonUtils.class);
	private static final String CONFIG_PROPERTIES = File.separator + "config_properties" + File.separator + "config.properties";

	// Returns the parent path of the current jar
	public static String getParentPath() throws UnsupportedEncodingException {

		URL url = CommonUtils.class.getProtectionDomain().getCodeSource().getLocation(); 
		// The code source URL escapes characters such as spaces as %20, so it is decoded before
		// being used as a file path.
		String jarPath = URLDecoder.decode(url.getFile(), "UTF-8");
		return new File(jarPath).getParentFile().getPath(); // Return Parent folder path
	}

	// Returns the temp path inside the parent path
	public static String getTempPath() throws IOException {
		// Example: a jar at C:\app\tool.jar gives "C:\app\temp\"; the trailing separator lets
		// callers append a file name directly.
		return getParentPath()+File.separator +"temp"+File.separator;
	}

	// Create a temp folder to contain generated compressed gz file
	public static void createTempFolder() throws IOException {         

		File dir = new File(getTempPath());
		if(!dir.exists()) {
			// mkdir creates only the last level, which works because the parent is the folder that
			// holds the jar; its boolean result is ignored.
			dir.mkdir();  // Create folder if not exists
		}
	}

	// Returns the file name without folder and extension
	public static String getOutputFile(String filePath) {
		// Example: "C:\in\data.xml" gives "data". The name needs a dot after the last separator,
		// otherwise the end index comes before the start index and substring throws.
		return filePath.substring(filePath.lastIndexOf(File.separator) + 1, filePath.lastIndexOf("."));
	}

	// Returns list of all filepath
	public static List<String> getAllFiles(File dir) throws IOException {
		List<String> fileList = new ArrayList<>();
		// listFiles returns null when dir is not a readable directory, and the loop would then
		// throw NullPointerException.
		File[] files = dir.listFiles();
		for (File file : files) {
			// Each directory is listed before its own contents, so the result is in pre-order.
			fileList.add(file.getAbsolutePath());
			if (file.isDirectory()) {
				fileList.addAll(getAllFiles(file)); //recursively call function from within 
			}
		}
		return fileList;
	}

	//Return Full Path of generated Gzip File
	public static String getGzipFilePath(File xmlFile) throws IOException {  
		createTempFolder();  //Create Temp folder

		// Example: data.xml gives C:\app\temp\data.gz; the temp folder is created first so the
		// path is ready to write to.
		return getTempPath() + getOutputFile(xmlFile.toString()) + ".gz"; 
	}

	//Return Full Path of Package File
	public static String getTarGzFilePath(File xmlFile) throws IOException {  
		//Create Temp folder
		createTempFolder();

		return getTempPath() + getOutputFile(xmlFile.toString()) + ".tar.gz"; 
	}

	// Return an arraylist of files to be included in Package File
	public static ArrayList<File> getPackageFiles(File encryptedFile,File manifestFile,File signatureFile){

		ArrayList<File> packetFileList = new ArrayList<>();
		// Files are listed in argument order: encrypted, manifest, signature.
		packetFileList.add(encryptedFile);
		packetFileList.add(manifestFile);
		packetFileList.add(signatureFile);
		return packetFileList;
	}

	// Return an arraylist of files to be included in Package File
	public static ArrayList<File> getPackageFiles(File compressedFile,File signatureFile ){

		ArrayList<File> packetFileList = new ArrayList<>();
		// Order here is compressed file, then signature.
		packetFileList.add(compressedFile);
		packetFileList.add(signatureFile);
		return packetFileList;
	}

	// Return an arraylist of files to be included in Package File
	public static ArrayList<File> getPackageFiles(File compressedFile,File signatureFile, File manifestFile, File metaFile){

		ArrayList<File> packetFileList = new ArrayList<>();
		// Unlike the three-file overload, the signature comes before the manifest here, followed
		// by the meta file.
		packetFileList.add(compressedFile);
		packetFileList.add(signatureFile);
		packetFileList.add(manifestFile);
		packetFileList.add(metaFile);
		return packetFileList;
	}

	//Compress File method
	public static File compressFile(File inputFile) throws Exception {
		CompressorFactory compressorFactory=new CompressorFactory();
		ICompressor compressor= compressorFactory.getCompressor(CompressorType.GZIP);

		// Always GZIP; the compressor chooses the output file.
		return compressor.compressFile(inputFile); 
	}

	//Compress Files method
	public static File compressFiles(ArrayList<File> packetFileList,String formType, String itdrein) throws Exception {
		CompressorFactory compressorFactory=new CompressorFactory();
		ICompressor compressor= compressorFactory.getCompressor(CompressorType.GZIP);

		String folderPath=null;

		DirectoryChooser directoryChooser
		= new DirectoryChooser();
		// With no owner window, the dialog blocks until the user picks a folder or cancels.
		File selectedDirectory
		= directoryChooser.showDialog(null);

		if (selectedDirectory == null) {
			LOGGER.info("No Directory selected");
		}else {
			folderPath=selectedDirectory.getAbsolutePath();
		}

		// If the user cancels, nothing is compressed and null is returned, so callers have to
		// check for null.
		if(folderPath!=null) {
			String fileName =getFileName(formType,itdrein);
			File finalPackageFile=new File(folderPath + File.separator + fileName );
			return compressor.compressFiles(packetFileList,finalPackageFile); 
		}

		return null;
	}

	//To Auto-generate the tar.gz file name
	private static String getFileName(String formType, String itdrein) {

		StringBuilder builder = new StringBuilder();
		// The timestamp runs day, month, year, hour, minute, second, so names for the same form
		// and ITDREIN differ only by the second they were made.
		SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyHHmmss");
		String strDate = formatter.format(new Date());
		return builder.append(formType).append("_").append(itdrein).append("_").append(strDate).append(".tar.gz").toString();

	}

	public static boolean isConfigPropertyPresent() throws URISyntaxException {
		// toURI().getPath() decodes the jar location; its parent folder holds
		// config_properties\config.properties.
		String propertyPath=(new File(CommonUtils.class.getProtectionDomain().getCodeSource().getLocation()
				.toURI().getPath())).getParent()+CONFIG_PROPERTIES;
		LOGGER.info("isConfigPropertyPresent::propertyPath: "+propertyPath);
		File propertyFile=new File(propertyPath);
		return propertyFile.exists();
	}
	
	public static String getUploadServiceURL() throws URISyntaxException, IOException {
		Properties property=new Properties();
		String propertyPath=(new File(CommonUtils.class.getProtectionDomain().getCodeSource().getLocation()
				.toURI().getPath())).getParent()+CONFIG_PROPERTIES;
		LOGGER.info("getTrustStoreValueFromProperty::propertyPath: "+propertyPath);
		FileInputStream input = new FileInputStream(propertyPath);
        // load a properties file
        property.load(input);
		input.close();
		// Returns null when the file has no "url.location" key.
		return property.getProperty("url.location");
	}
	
	public static String getPropertyValue(String id) throws IOException, URISyntaxException {
		Properties property=new Properties();
		String propertyPath=(new File(CommonUtils.class.getProtectionDomain().getCodeSource().getLocation()
				.toURI().getPath())).getParent()+CONFIG_PROPERTIES;
		FileInputStream input = new FileInputStream(propertyPath);
        // load a properties file
        property.load(input);
		input.close();
		return property.getProperty(id);
	}
	
	public static void addTextLengthLimiter(TextField textField, int maxLength) {
		// Calling setText inside the listener fires it again, but the trimmed text is within
		// maxLength, so the second pass changes nothing.
		textField.textProperty().addListener((ob, ov, nv) -> {
			if (textField.getText().length() > maxLength) {
				String str = textField.getText().substring(0, maxLength);
				textField.setText(str);
			}
		});
	}
	
	public static void addOnlyNumericLimiter(TextField textField) {
		textField.textProperty().addListener((ob, ov, nv) -> {
			// "\d*" accepts the empty string; other input has every non-digit removed, e.g. "12a3"
			// becomes "123".
			if (!nv.matches("\\d*")) {
				textField.setText(nv.replaceAll("[^\\d]", ""));
			}
		});
	}
	
	public static void addNoSpaceLimiter(TextField textField) {
		textField.textProperty().addListener((ob, ov, nv) -> {
			// \s matches spaces, tabs and line breaks, so pasted "a b\n" becomes "ab".
			textField.setText(nv.replaceAll("[\\s]", ""));
		});
	}
	
	public static boolean fileGreaterThanMaxSize(final File localFile, final long maxSize) {
		// The limit is inclusive: a file of exactly maxSize bytes counts as too large. A missing
		// file reports length 0 and so never exceeds it.
		if (localFile.length() >= maxSize) {
			return true;
		}
		return false;
	}
	// Parse Input XML for Meta file
	public static File createMetaFile(File inputFile)throws Exception{
		//Read MetaData values in the fly
		metaDataMap=parseXML(inputFile);
		// The map is empty when none of the recognised tags appear before StatementDetails closes;
		// then no manifest is written.
		if(metaDataMap.isEmpty()) {
			return null;
		}
		// If FormName or ITDREIN was not found, the map returns null and the file name contains
		// the text "null".
		String outputFilePath=getMetaDateFilePath(metaDataMap.get("FormName"),metaDataMap.get("ITDREIN"));

		(new File(getTempPath())).mkdirs();

		File metaOutputFilePath=new File(outputFilePath);

		BufferedWriter bw = new BufferedWriter(new FileWriter(metaOutputFilePath));
		// HashMap order is unspecified, so the manifest's line order can vary; getMetaFileMap
		// reads by key, so order does not matter there.
		for(String p:metaDataMap.keySet()) {//Iterate through the map
			bw.write(p+":"+metaDataMap.get(p));
			bw.newLine();
		}
		bw.flush(); 
		bw.close();
		LOGGER.info("Meta File Created");
		return metaOutputFilePath; 

	}

	// Return path for Meta File
	public static String getMetaDateFilePath(String formType, String itdrein)throws IOException{

		return getTempPath()+formType+"_"+itdrein+"_"+"Manifest"; //Manifest File Name
	}
	//Parse XML and extract information related to metadata
	private static Map<String,String> parseXML(File fileName) throws IOException, XMLStreamException { 

		Map<String,String> map = new HashMap<>();

		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		// Do not resolve DTDs or external entities from the input file
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		FileInputStream input = new FileInputStream(fileName);
		XMLEventReader xmlEventReader = xmlInputFactory.createXMLEventReader(input);   
		while(xmlEventReader.hasNext()) {
			XMLEvent xmlEvent  = xmlEventReader.nextEvent();
			if (xmlEvent.isStartElement()) {
				StartElement startElement = xmlEvent.asStartElement();
				if(startElement.getName().getLocalPart().equals("FormName")){
					// The value is the element's whole text, "" for an empty element such as
					// <FormName/>.
					map.put("FormName", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("SFTCode")){
					map.put("SFTCode", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("StatementType")){
					map.put("StatementType", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("OrgStatementId")){
					map.put("OrgStatementId", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("ReportingPeriod")){
					map.put("ReportingPeriod", xmlEventReader.getElementText());
				}
				else if(startElement.getName().getLocalPart().equals("ITDREIN")){
					map.put("ITDREIN", xmlEventReader.getElementText());
				}
				else if(startElement.getName().getLocalPart().equals("NoOfReports")){
					map.put("NoOfReports", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("CorrectionReason")){
					map.put("CorrectionReason", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("ReportingType")){
					map.put("ReportingType", xmlEventReader.getElementText());
				}else if(startElement.getName().getLocalPart().equals("GIIN")){
					map.put("GIIN", xmlEventReader.getElementText());
				}
			}

			// After a matched tag xmlEvent still holds its start event, so this check runs only on
			// other events. Parsing stops at the first closing StatementDetails; a repeated tag before
			// that overwrites the earlier value.
			if(xmlEvent.isEndElement()) {
				EndElement endElement = xmlEvent.asEndElement();
				if(endElement.getName().getLocalPart().equals("StatementDetails")) {
					input.close();
					return map;					
				}
			}			
		}
		input.close();
		return map;
	}
	//Retrieve map of meta data
	public static Map<String,String> getMetaFileMap(File inputFile) throws Exception{
		Map<String, String> map=new HashMap<>();

		TarArchiveEntry currentEntry;
		// Streams are layered as file bytes, then gunzip, then tar, so entries are read in archive
		// order.
		TarArchiveInputStream tarInput = new TarArchiveInputStream(new GzipCompressorInputStream(new FileInputStream(inputFile)));
		currentEntry = tarInput.getNextTarEntry();
		String line;   

		// The tar stream reports end of data at each entry boundary, so readLine returns null at
		// the end of the current entry.
		BufferedReader br = new BufferedReader(new InputStreamReader(tarInput));   

		while (currentEntry != null) {
			String[] parts;
			// Entries whose names lack "Manifest" are skipped without reading their data.
			if(currentEntry.getName().contains("Manifest")) {
				while((line=br.readLine()) != null) {  
					// The limit of 2 keeps later colons in the value, e.g. "Id:A:B" gives key "Id"
					// and value "A:B". Lines without a colon are ignored.
					parts = line.split("[:]", 2);              
					if (parts.length == 2) {
						String key = parts[0].replaceAll(" ", "");
						// All spaces are removed from both sides, so "Correction Reason : a b" is
						// stored as "CorrectionReason" mapped to "ab".
						String value = parts[1].replaceAll(" ", ""); 
						map.put(key, value);
					} 
				}
			}
			currentEntry = tarInput.getNextTarEntry();
		}   
		br.close();
		tarInput.close();
		return map;
	}
	
	public static void populateReportingYearCombo(final ComboBox<Integer> reportingYear)
			throws DatatypeConfigurationException {
		final GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		final XMLGregorianCalendar xmlDate = DatatypeFactory.newInstance().newXMLGregorianCalendarDate(
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
				DatatypeConstants.FIELD_UNDEFINED);
		// This is the current calendar year from the local clock; only the year is used.
		final int currentYear = xmlDate.getYear();

		// range is how many years the combo box offers; every list ends at next year.
		final int range = getCurrentRange(currentYear);

		final ObservableList<Integer> yearList = getYearList(range, currentYear);
		reportingYear.getItems().addAll(yearList);
	}

	private static ObservableList<Integer> getYearList(int range, int currentYear) {
		ObservableList<Integer> options;
		// Example: in 2019, 2019-4 is the first test below 2016, so range is 5 and the list is
		// 2016 to 2020.
		if (range == 2) {
			options = FXCollections.observableArrayList(currentYear, currentYear + 1);
		} else if (range == 3) {
			options = FXCollections.observableArrayList(currentYear - 1, currentYear, currentYear + 1);
		} else if (range == 4) {
			options = FXCollections.observableArrayList(currentYear - 2, currentYear - 1, currentYear,
					currentYear + 1);
		} else if (range == 5) {
			options = FXCollections.observableArrayList(currentYear - 3, currentYear - 2, currentYear - 1,
					currentYear, currentYear + 1);
		} else if (range == 6) {
			options = FXCollections.observableArrayList(currentYear - 4, currentYear - 3, currentYear - 2,
					currentYear - 1, currentYear, currentYear + 1);
		} else {
			// From range 7 on, the list holds seven years, currentYear-5 to currentYear+1, so 2016
			// drops out of the list once the current year passes 2021.
			options = FXCollections.observableArrayList(currentYear - 5, currentYear - 4, currentYear - 3,
					currentYear - 2, currentYear - 1, currentYear, currentYear + 1);
		}

		return options;
	}
	
	private static int getCurrentRange(int year) {
		int range;
		final int fiscalYear = 2016;
		// Each step checks one more year back; the first step whose result falls below 2016 sets
		// the range, so up to 2021 the list always starts at 2016.
		if (year - 1 < fiscalYear) {
			range = 2;
		} else if (year - 2 < fiscalYear) {
			range = 3;
		} else if (year - 3 < fiscalYear) {
			range = 4;
		} else if (year - 4 < fiscalYear) {
			range = 5;
		} else if (year - 5 < fiscalYear) {
			range = 6;
		} else {
			range = 7;
		}
		return range;
	}
}
