/*
 * Table cell that shows each item as a centred Text graphic, converting the item to a string
 * through CustomControlHelper.objectToStr.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.ui.factory.CustomControlHelper;

import javafx.scene.control.TableCell;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomTableCell extends TableCell<Object, Object> {

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomTableCell.class);
    private Text text;

    /**
     * The base cell records the item and empty flag; every call then builds a new helper and a new
     * Text node and replaces the graphic, even for rows with no item.
     */
    @Override
    protected void updateItem(Object item, boolean empty) {
	super.updateItem(item, empty);

	CustomControlHelper helper = new CustomControlHelper();
	String cellValue = helper.objectToStr(item);
	LOGGER.debug("cellValue :: " + cellValue);

	text = new Text(cellValue);
	text.setTextAlignment(TextAlignment.CENTER);
	setGraphic(text);
    }
}
