/*
 * Reads the positional index written in square brackets after a named step of a slash-separated
 * path, such as 3 for "b" in "a/b[3]/c".
 */
package com.evvonix.insight.offline.common;

/**
 * The XSDPathParser provides method to find index in an XSD path
 *
 */
public class XSDPathParser {

    /**
     * get index for intermediate nodes in xsd tree
     * 
     * @param xsdPath
     *            the xsd path
     * @param XPathIndexString
     *            the node name to look for
     * @return the index of the node, 0 if not found
     */
    public int getIndex(String xsdPath, String XPathIndexString) {
        final String[] xsdObjectsArray = splitXSDPath(xsdPath);
        return getIndexForObjID(xsdObjectsArray, XPathIndexString);
    }

    /**
     * split XSD path by "/"
     * 
     * @param xsdPath
     *            the xsd path
     * @return the path segments
     */
    private String[] splitXSDPath(String xsdPath) {
        return xsdPath.split("/");
    }

    /**
     * get Index for ObjID at the particular node
     * 
     * @param xsdObjectsArray
     *            the path segments
     * @param XPathIndexString
     *            the node name to look for
     * @return the index of the node, 0 if not found
     */
    private int getIndexForObjID(String[] xsdObjectsArray, String XPathIndexString) {
        int index = 0;
        for (String segment : xsdObjectsArray) {
            // The step's name before any bracket must equal the wanted name. The first matching
            // step with a bracket returns at once. A match without a bracket sets 1 and the scan
            // continues, so "a/b/c" with "b" gives 1, and no match gives 0.
            if (segment.split("\\[")[0].equals(XPathIndexString)) {
                if (segment.contains("[")) {
                    final int indexXSD = segment.indexOf("[") + 1;
                    final int closing = segment.indexOf("]", indexXSD);
                    // read all digits up to the closing bracket, if there is one
                    final String xpathIndex = closing > indexXSD ? segment.substring(indexXSD, closing)
                            : Character.toString(segment.charAt(indexXSD));
                    index = Integer.parseInt(xpathIndex);
                    return index;
                } else {
                    index = 1;
                }
            }
        }
        return index;
    }
}
