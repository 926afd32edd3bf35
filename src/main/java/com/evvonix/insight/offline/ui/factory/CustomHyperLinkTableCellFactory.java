/*
 * Creates table cells that show their value as a Hyperlink. A click selects the cell's row, and the
 * link's ActionEvent then bubbles up to the table, so the table's owner opens the selected row.
 */
package com.evvonix.insight.offline.ui.factory;

import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class CustomHyperLinkTableCellFactory implements Callback<TableColumn<Object, Object>, TableCell<Object, Object>> {

	@Override
	public TableCell<Object, Object> call(TableColumn<Object, Object> column) {
		return new TableCell<Object, Object>() {
			private final Hyperlink hyperlink = new Hyperlink();

			{
				hyperlink.setOnAction(event -> getTableView().getSelectionModel().select(getIndex()));
			}

			@Override
			protected void updateItem(Object item, boolean empty) {
				super.updateItem(item, empty);
				if (empty || item == null) {
					setGraphic(null);
				} else {
					hyperlink.setText(new CustomControlHelper().objectToStr(item));
					setGraphic(hyperlink);
				}
			}
		};
	}
}
