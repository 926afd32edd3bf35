/*
 * Framework pieces the screens stand on: the validation stack navigation handler, the state and
 * country combo listener, BeanUtils.deepCopy and XSDPathParser.
 */
package com.evvonix.insight.offline.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;

import com.evvonix.insight.offline.FinRequest.models.MessageHeader;
import com.evvonix.insight.offline.common.exception.ExceptionHandler;
import com.evvonix.insight.offline.common.util.BeanUtils;
import com.evvonix.insight.offline.ui.CustomComboBox;
import com.evvonix.insight.offline.ui.KeyValuePair;

import java.io.Serializable;
import java.util.HashMap;

import javafx.scene.Parent;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.testfx.framework.junit5.ApplicationExtension;

@ExtendWith(ApplicationExtension.class)
class FrameworkHelpersTest {

	@Test
	void validationStackNavigationReportsEveryFailureOfTheTarget() {
		// Its handleAction throws on every event, so the test can see what the navigation handler
		// does with an exception from the target pane.
		BaseChildPaneController failing = new BaseChildPaneController() {
			private final Pane view = new Pane();

			@Override
			protected Parent getView() {
				return view;
			}

			@Override
			protected void handleAction(EventType eventType, IEvent eventObject) {
				throw new IllegalStateException("broken pane");
			}
		};
		// The key "pane" is the name the StackTabNavigationEvent below carries to select this
		// controller.
		HashMap<Object, Object> controllers = new HashMap<>();
		controllers.put("pane", failing);
		// While the static mock is open, ExceptionHandler.handle records calls and runs no real
		// code; try-with-resources closes the mock.
		try (MockedStatic<ExceptionHandler> handler = Mockito.mockStatic(ExceptionHandler.class)) {
			new ValidationStackNavigationEventHandler(controllers).handleEvent(EventType.FORM_PLAYER_NAVIGATE_NEXT,
					new StackTabNavigationEvent("pane"));
			// Passes only if handle received an IllegalStateException, which is what the pane
			// threw.
			handler.verify(() -> ExceptionHandler.handle(any(IllegalStateException.class)));
		}
	}

	@Test
	void otherStateKeepsAnEmptyCountryEmpty() {
		MessageHeader header = new MessageHeader();
		CustomComboBox country = new CustomComboBox();
		country.setRoot(header);
		country.setTarget("formType");
		CustomComboBox state = new CustomComboBox();
		state.setRoot(header);
		state.setTarget("statementId");
		// Index 1 is the "XX" entry labelled Other; "-1" is the placeholder.
		state.getItems().setAll(new KeyValuePair<>("-1", "Select"), new KeyValuePair<>("XX", "Other"));
		state.getSelectionModel().select(1);

		// The observable and both values are null, so the listener has to read the combos
		// themselves.
		new StateChangeListener(country, state).changed(null, null, null);
		// The country combo is bound to formType, which the test expects the listener to leave
		// null.
		assertNull(header.getFormType());
	}

	public static class Versioned implements Serializable {
		/**
		 * static final, so deepCopy must skip it; setting a static final field by reflection
		 * throws.
		 */
		private static final long serialVersionUID = 1L;
		private int count;
		private String name;
	}

	@Test
	void deepCopySkipsStaticFieldsAndCopiesTheRest() {
		Versioned source = new Versioned();
		source.count = 3;
		source.name = "copy";
		Versioned target = new Versioned();
		// The first argument receives the values and the second supplies them.
		BeanUtils.deepCopy(target, source);
		assertEquals(3, target.count);
		assertEquals("copy", target.name);
	}

	@Test
	void xsdIndexIsReadFromTheStepWithThatName() {
		// The index comes from the step named exactly Record, so Record[3] gives 3 and
		// RecordList[2] is ignored.
		assertEquals(3, new XSDPathParser().getIndex("Batch/RecordList[2]/Record[3]/Name", "Record"));
		// Records[2] does not match the name Record, so no index is found and the result is 0.
		assertEquals(0, new XSDPathParser().getIndex("Batch/Records[2]", "Record"));
	}
}
