/*
 * Supplies JavaFX table cells with values: each row object is passed, with this column's fixed
 * target path, to ObjectGenerator.getObjectFromPath, and the result is wrapped in a read-only
 * observable. When the target is validationErrorList and the result is a List, the list is first
 * flattened into one string of error messages so the cell shows text.
 */
package com.evvonix.insight.offline.ui.factory;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.common.validation.ui.ValidationError;

import java.util.List;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomTableCellValueFactory
		implements
		Callback<TableColumn.CellDataFeatures<Object, Object>, ObservableValue<Object>> {

	private final static Logger LOGGER = LoggerFactory
			.getLogger(CustomTableCellValueFactory.class);

	/**
	 * Path handed to ObjectGenerator for every row of this column; it is also compared, ignoring
	 * case, to choose the error-list formatting.
	 */
	private final String target;

	public CustomTableCellValueFactory(String target) {
		this.target = target;
	}

	@Override
	public ObservableValue<Object> call(
			TableColumn.CellDataFeatures<Object, Object> cellDataFeatures) {

		LOGGER.debug("CellDataFeatures<Object, Object> cellDataFeaturesObject"
				+ cellDataFeatures);

		ObservableValue<Object> cellData = null;
		LOGGER.debug("tableModelObject {} ", cellDataFeatures.getValue());
		try {
			cellData = getCellData(cellDataFeatures.getValue());
		} catch (ObjectGeneratorException e) {
			// call cannot declare checked exceptions, so the failure is rethrown as a new
			// exception with the same message and cause.
			throw new ObjectGeneratorException(e.getMessage(), e.getCause());
		}

		return cellData;
	}

	private ObservableValue<Object> getCellData(Object modelObject) throws ObjectGeneratorException {
		final Object value = ObjectGenerator.getObjectFromPath(modelObject,
				target);

		LOGGER.debug("value :: {} ", value);

		if (value instanceof List) {
			// Each element must be a ValidationError or the cast throws; two errors "A" and "B"
			// give "A; B; ", and an empty list gives "".
			if (target.equalsIgnoreCase("validationErrorList")) {
				final List valErrors = (List) value;
				final StringBuilder builder = new StringBuilder();
				for (Object valError : valErrors) {
					builder.append(((ValidationError) valError)
							.getErrorMessage() + "; ");

				}
				return new ReadOnlyObjectWrapper(builder.toString());
			} else {
				return new ReadOnlyObjectWrapper(value);
			}
		} else {
			// A null result also lands here and is wrapped as null, since instanceof is false for
			// null.
			return new ReadOnlyObjectWrapper(value);
		}

	}

}
