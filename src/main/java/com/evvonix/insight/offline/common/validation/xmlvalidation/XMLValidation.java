/*
 * Checks an XML file against an XSD file and returns the problems found as a list instead of
 * throwing them. validateXML loads the schema, makes a Validator and turns off external DTD and
 * schema access. It attaches a fresh SchemaErrorHandler, which records every warning, error and
 * fatal error as a SchemaException, and the handler's list is returned. If schema loading or
 * validation throws, for example on a file that is not well formed, the failure is logged and
 * the entries the handler recorded before it are still returned, or the failure itself when the
 * handler recorded none, as for a missing file.
 */
package com.evvonix.insight.offline.common.validation.xmlvalidation;

import java.io.File;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The Class XMLValidation.
 *
 */
public class XMLValidation {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = LoggerFactory.getLogger(XMLValidation.class);

    /**
     * Validates the XML passed to the function against the xsd passed.
     *
     * @param xsdPath the xsd path
     * @param xmlPath the xml path
     * @return the array list
     */
    public ArrayList<SchemaException> validateXML(String xsdPath, String xmlPath) {

        // A new handler is made on each call, so problems from one validation never carry over
        // into the next.
        SchemaErrorHandler errorHandler = new SchemaErrorHandler();
        ArrayList<SchemaException> exceptionList = new ArrayList<>();

        try {

            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            Schema schema = factory.newSchema(new File(xsdPath));
            Validator validator = schema.newValidator();
            // Block external DTDs and entities in the validated document
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            // Setting the allowed protocols to an empty string also stops the validator from
            // fetching schemas that the instance document refers to.
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
            // Because the handler records problems and does not rethrow, validation goes on past
            // recoverable errors and reports all of them.
            validator.setErrorHandler(errorHandler);
            StreamSource xmlFile = new StreamSource(new File(xmlPath));
            validator.validate(xmlFile);
            exceptionList = errorHandler.getExceptionList();

        } catch (Exception e) {
            // Only the message is logged; the handler's list, which holds a fatal error such as
            // malformed XML, is still returned. A failure the handler never saw, such as a missing
            // file, is listed itself.
            LOGGER.error("Exception in the validateXmlMethod: " + e.getMessage());
            exceptionList = errorHandler.getExceptionList();
            if (exceptionList.isEmpty()) {
                exceptionList.add(new SchemaException(e.getMessage(), e));
            }
        }
        return exceptionList;
    }

    /**
     * The Class SchemaErrorHandler.
     */
    private class SchemaErrorHandler implements ErrorHandler {

        /** The exception list. */
        private ArrayList<SchemaException> exceptionList;

        /**
         * Instantiates a new schema error handler.
         */
        public SchemaErrorHandler() {
            this.exceptionList = new ArrayList<SchemaException>();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.xml.sax.ErrorHandler#error(org.xml. sax.SAXParseException)
         */
        @Override
        public void error(SAXParseException exception) throws SAXException {
            // Errors, fatal errors and warnings are all wrapped the same way, so callers cannot
            // tell the severities apart from the list alone.
            exceptionList.add(new SchemaException(exception.getMessage(), exception));

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.xml.sax.ErrorHandler#fatalError(org. xml.sax.SAXParseException)
         */
        @Override
        public void fatalError(SAXParseException exception) throws SAXException {
            exceptionList.add(new SchemaException(exception.getMessage(), exception));
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.xml.sax.ErrorHandler#warning(org.xml. sax.SAXParseException)
         */
        @Override
        public void warning(SAXParseException exception) throws SAXException {
            exceptionList.add(new SchemaException(exception.getMessage(), exception));
        }

        /**
         * Gets the exception list.
         *
         * @return the exception list
         */
        public ArrayList<SchemaException> getExceptionList() {
            // Returns the handler's own list rather than a copy, so later callbacks would still
            // change what the caller holds.
            return exceptionList;
        }

    }
}
