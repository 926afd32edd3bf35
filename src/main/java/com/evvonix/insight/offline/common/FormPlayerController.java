/*
 * Base JavaFX controller for a form player: it loads one model object from an XML file with JAXB,
 * and writes that model back out either as a final XML file or as a draft. The model sits in a
 * static field shared by every instance. Toolbar buttons reach the @FXML methods, while opening
 * and navigation are announced through the EventBroker taken from ApplicationContext. Subclasses
 * supply the toolbar, the page label, the per-event toolbar state and the schema path. The model
 * must be set before generateXMLAction or saveDraftAction run, because both build their JAXB
 * context from the model's runtime class.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.common.exception.ExceptionHandler;
import com.evvonix.insight.offline.common.validation.ui.PropertyReader;
import com.evvonix.insight.offline.ui.CustomAlertBox;
import com.evvonix.insight.offline.ui.CustomAlertType;
import com.evvonix.insight.offline.ui.CustomFileChooser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public abstract class FormPlayerController {
	private static final Logger LOGGER = LoggerFactory.getLogger(FormPlayerController.class);

	private EventBroker eventBroker;

	private CustomAlertBox alertBox;

	/**
	 * Static, so the model loaded by openAction is what every controller instance reads and
	 * marshals; it stays null until something assigns it.
	 */
	protected static Object modelObject;

	@FXML
	protected VBox msgContainer;

	/**
	 * Collaborators are fetched from ApplicationContext here, so it must be ready before any
	 * subclass is constructed. An incompatible JRE only produces a warning alert, after which
	 * construction continues normally.
	 */
	public FormPlayerController() {
		this.eventBroker = ApplicationContext.getEventBroker();
		this.alertBox = ApplicationContext.getAlertBox();

		/* Check for a compatible Java version */
		boolean isJDKVersionCompatible = JavaVersionChecker.isVersionCompatible();
		if (!isJDKVersionCompatible) {
			String systemJREVersion = JavaVersionChecker.getSystemJREVersion();
			String aboutMessage = "Application works only with \n\"JRE Version 1.8 Update 101\" and above. \nYour system version is : "
					+ systemJREVersion + "\nClick \"OK\" to exit.";
			/* Displays the JRE version in a warning alert */
			alertBox.showAlert("/images/icon-error.png", "Incompatible JRE Version!", aboutMessage, CustomAlertType.WARNING);
		}
	}

	protected abstract ToolBar getToolBar();

	protected abstract Boolean getToolBarDisableProperty(EventType eventType);

	protected abstract Label getPageNoLabel();

	/**
	 * Reacts to every event it receives by recomputing the toolbar state. Subclasses decide per
	 * event type through getToolBarDisableProperty, which must not return null because its Boolean
	 * result is unboxed in the if test.
	 */
	protected IEventHandler handler = new IEventHandler() {
		@Override
		public void handleEvent(EventType eventType, IEvent event) {
			setToolBarState(eventType);
		}

		private void setToolBarState(EventType eventType) {
			/* Enables or disables the tool bar depending on the received event type */
			if (getToolBarDisableProperty(eventType)) {
				getToolBar().disableProperty().set(true);
			} else {
				getToolBar().disableProperty().set(false);
			}
		}

	};

	@FXML
	public void exitAction() {
		// Platform.exit stops the JavaFX toolkit, and System.exit(0) then ends the JVM even if
		// non-daemon threads are still running.
		Platform.exit();
		System.exit(0);

	}

	public boolean isValidFileSize(File file) {
		return true;
	}

	/**
	 * Returns true only when the user confirms the erase prompt, picks a file, the file passes
	 * isValidFileSize and unmarshalling completes. Cancelling at any step returns false and leaves
	 * the model untouched. Parse and binding errors are thrown to the caller rather than handled
	 * here.
	 */
	@FXML
	public boolean openAction() throws XMLStreamException, IOException, JAXBException {
		alertBox.showAlert("/images/icon-erase.png", "Open XML file",
				"Any data if present in the forms will be erased. \nDo you wish to continue?", CustomAlertType.CONFIRMATION);
		/* Checking whether user wishes to proceed */
		if (alertBox.proceed()) {

			/* Setting up file chooser */
			FileChooser fileChooser = new FileChooser();
			Stage stage = new Stage();

			File file;
			if ((file = fileChooser.showOpenDialog(stage)) != null) {

				/* Only files accepted by isValidFileSize are opened */
				if (isValidFileSize(file)) {
					/* Setting up context for unmarshalling */
					JAXBContext jaxbContext = JAXBContext.newInstance(FormPlayerController.modelObject.getClass());
					/* Configuring XML input factory for the selected input file */
					XMLInputFactory xif = XMLInputFactory.newFactory();
					// DTD support is switched off before the reader is created, so the parser does
					// not process a DTD declared in the chosen file.
					xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
					// The file's stream is closed once it has been read, whether or not unmarshalling succeeds.
					try (FileInputStream fileInputStream = new FileInputStream(file)) {
						XMLStreamReader xsr = xif.createXMLStreamReader(new StreamSource(fileInputStream));
						/* Unmarshalling input XML file to model object */
						Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
						// The context was built from the current model's class, so the file's root
						// element has to map to that class. The unmarshalled object then replaces the
						// shared static model for all instances before the open event is sent.
						modelObject = jaxbUnmarshaller.unmarshal(xsr);
						xsr.close();
					}
					/* After opening the xml file event is propagated to the sections which takes the appropriate action */
					eventBroker.notify(EventType.FORM_PLAYER_OPEN, null);

				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	protected Object getModelObject() {
		return FormPlayerController.modelObject;
	}

	protected abstract String getModelSchema();

	/**
	 * A missing property gives null, and Boolean.parseBoolean(null) is false, so validation stays
	 * off unless the configuration holds the value true.
	 */
	private boolean enforceSchemaValidation() {
		/* Reading property file */
		PropertyReader propertyFileReader = PropertyReader.getPropertyReader();
		/* Getting the schema validation setting */
		String performSchemaValidation = propertyFileReader.getConfigProperty("enforceschemavalidation");
		/* returns true only if the property is "true" (ignoring case), otherwise schema validation is not carried out */
		return Boolean.parseBoolean(performSchemaValidation);
	}

	/**
	 * Marshals the shared model to an XML file chosen by the user, validating against the schema
	 * from getModelSchema when enforceschemavalidation is true. Cancelling the save dialog writes
	 * nothing and shows no alert. A MarshalException, which is how a schema violation during
	 * marshalling surfaces, closes the stream, deletes the partly written file and reports the
	 * cause. Other JAXB, I/O or schema-loading errors close the stream and show a retry alert instead.
	 */
	@FXML
	public void generateXMLAction() {
		/* To check whether the marshaller operation is having any errors or not */
		boolean isSchemaValidated = false;
		/* Variable defined outside try-catch block to delete a half written file */
		File outputFile = null;
		/* Variable defined outside try-catch block to perform close operation before file delete operation */
		FileOutputStream fileOutputStreamObj = null;
		try {
			Object objToBeMarshalled = getModelObject();
			/* Setting up context for marshalling */
			JAXBContext contextObj = JAXBContext.newInstance(FormPlayerController.modelObject.getClass());
			/* Configuring marshaller for marshalling */
			Marshaller marshallerObj = contextObj.createMarshaller();

			/* Enables schema validation according to configuration. values can be true or false */
			if (enforceSchemaValidation()) {
				// The schema is resolved as a classpath resource, so getModelSchema must return a
				// path relative to the classpath root. Because this runs before the save dialog
				// opens, a bad schema raises SAXException before any file is chosen.
				marshallerObj.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
						.newSchema(getClass().getClassLoader().getResource(getModelSchema())));
			}

			/* done to ensure file content is formatted */
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			/* Marshalling into file if the saveFile method returns the selected file address otherwise returns null */
			outputFile = CustomFileChooser.saveFile(".xml", "XML file");
			if (outputFile != null) {
				fileOutputStreamObj = new FileOutputStream(outputFile);

				marshallerObj.marshal(objToBeMarshalled, fileOutputStreamObj);
				fileOutputStreamObj.close();
				isSchemaValidated = true;
				alertBox.showAlert("/images/icon-check.png", "Generate XML file", "XML has been generated successfully!",
						CustomAlertType.INFORMATION);
				LOGGER.info("XML Has been generated successfully...");
			}

		}

		catch (JAXBException | IOException | SAXException e) {
			LOGGER.info("Could not generate XML...");
			try {

				if (e instanceof MarshalException) {
					fileOutputStreamObj.close();
					if (outputFile.delete()) {
						LOGGER.info("{} is deleted!", outputFile.getName());
					} else {
						LOGGER.info("Delete operation is failed.");
					}
					ExceptionHandler.handle(e.getCause(), true);
				} else {
					/* Any non-MarshalException */
					if (fileOutputStreamObj != null) {
						fileOutputStreamObj.close();
					}
					alertBox.showAlert("/images/icon-error.png", "Generate XML file", "XML could not be generated. \nPlease try again.",
							CustomAlertType.INFORMATION);

					ExceptionHandler.handle(e);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@FXML
	public void nextAction() {
		this.eventBroker.notify(EventType.FORM_PLAYER_NAVIGATE_NEXT, null);
	}

	@FXML
	public void previousAction() {
		this.eventBroker.notify(EventType.FORM_PLAYER_NAVIGATE_PREVIOUS, null);
	}

	/**
	 * Writes the shared model with the .draft extension and never applies schema validation, so an
	 * incomplete form can still be saved. A JAXB or I/O failure is only logged and shown in an
	 * alert; nothing is thrown to the caller.
	 */
	@FXML
	public void saveDraftAction() {

		File outputFile = CustomFileChooser.saveFile(".draft", "XML file");
		if (outputFile != null) {
			try {
				/* Setting up context for marshalling */
				JAXBContext contextObj = JAXBContext.newInstance(FormPlayerController.modelObject.getClass());
				/* Configuring marshaller for marshalling */
				Marshaller marshallerObj = contextObj.createMarshaller();
				/* done to ensure file content is formatted */
				marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
					marshallerObj.marshal(FormPlayerController.modelObject, fileOutputStream);
				}
				alertBox.showAlert("/images/icon-check.png", "Save Draft", "Draft file has been generated successfully!",
						CustomAlertType.INFORMATION);
				LOGGER.info("Saved XML successfully...");

			} catch (JAXBException | IOException e) {
				LOGGER.info("Could not save XML...");
				try {
					alertBox.showAlert("/images/icon-check.png", "Save Draft", "Draft file could not be generated. \nPlease try again.",
							CustomAlertType.INFORMATION);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}

		}
	}

}
