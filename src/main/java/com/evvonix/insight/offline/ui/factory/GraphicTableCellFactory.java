/*
 * Creates table cells that show their item as the cell's graphic when it is a Node, and as text
 * otherwise.
 */
package com.evvonix.insight.offline.ui.factory;

import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class GraphicTableCellFactory implements Callback<TableColumn<Object, Object>, TableCell<Object, Object>> {

	@Override
	public TableCell<Object, Object> call(TableColumn<Object, Object> column) {
		return new TableCell<Object, Object>() {
			@Override
			protected void updateItem(Object item, boolean empty) {
				super.updateItem(item, empty);
				if (empty || item == null) {
					setGraphic(null);
					setText(null);
				} else if (item instanceof Node) {
					setGraphic((Node) item);
					setText(null);
				} else {
					setGraphic(null);
					setText(new CustomControlHelper().objectToStr(item));
				}
			}
		};
	}
}
