/*
 * Supplies hyperlink cells with the value read from each row object at this column's target path.
 */
package com.evvonix.insight.offline.ui.factory;

import com.evvonix.insight.offline.common.ObjectGenerator;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class CustomTableHiperLinkCellValueFactory
		implements Callback<TableColumn.CellDataFeatures<Object, Object>, ObservableValue<Object>> {

	private final String target;

	public CustomTableHiperLinkCellValueFactory(String target) {
		this.target = target;
	}

	@Override
	public ObservableValue<Object> call(TableColumn.CellDataFeatures<Object, Object> cellData) {
		return new ReadOnlyObjectWrapper<>(ObjectGenerator.getObjectFromPath(cellData.getValue(), target));
	}
}
