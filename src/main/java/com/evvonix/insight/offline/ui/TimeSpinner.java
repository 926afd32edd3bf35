/*
 * A JavaFX Spinner for LocalTime values edited as HH:mm:ss text. The caret position in the editor
 * picks a mode (hours, minutes or seconds), and the arrow steps pass to that mode's increment,
 * decrement and select. Each value change is parsed back into the value factory and, through
 * ObjectGenerator, written as text to the root object at the target path.
 */
package com.evvonix.insight.offline.ui;

import com.evvonix.insight.offline.common.ObjectGenerator;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextFormatter;
import javafx.scene.input.InputEvent;
import javafx.util.StringConverter;

/**
 * 
 * Class TimeSpinner.
 */
public class TimeSpinner extends Spinner<LocalTime>  implements ICustomControl {

	private String target;
	private Object root;
	private String rootType;
	private String stackID;
	private String tabID;
	private String fieldName;

	/**
	 * Decides which time field a spinner step changes; it starts at hours.
	 */
	private final ObjectProperty<TimeModeEnum> mode = new SimpleObjectProperty<>(TimeModeEnum.HOURS);

	/**
	 * Mode property.
	 *
	 * @return the object property
	 */
	public ObjectProperty<TimeModeEnum> modeProperty() {
		return mode ;
	}

	/**
	 * Gets the mode.
	 *
	 * @return the mode
	 */
	public final TimeModeEnum getMode() { return modeProperty().get(); }

	/**
	 * Sets the mode.
	 *
	 * @param mode the new mode
	 */
	public final void setMode(TimeModeEnum mode) { modeProperty().set(mode);}

	private DateTimeFormatter formatter =DateTimeFormatter.ofPattern("HH:mm:ss");
	
	private StringConverter<LocalTime> localTimeConverter = new StringConverter<LocalTime>() {
		
		@Override
		public String toString(LocalTime time) {
			// A cleared (null) time has no text.
			return time == null ? null : formatter.format(time);
		}
		
		@Override
		public LocalTime fromString(String string) {
			
			// Missing or empty fields count as zero, e.g. "7:5:" gives 07:05:00 and "7" gives
			// 07:00:00; non-digits throw NumberFormatException and an hour above 23 makes
			// LocalTime.of throw.
			String[] tokens = string.split(":");
			
			int hours = getIntField(tokens, 0);
			int minutes = getIntField(tokens, 1);
			int seconds = getIntField(tokens, 2);

			return LocalTime.of(hours, minutes, seconds); 
		}
		 private int getIntField(String[] tokens, int index)
		 {
		        if (tokens.length <= index || tokens[index].isEmpty())
			    	return 0;
		        return Integer.parseInt(tokens[index]);
		 }
	};
	
	/**
	 * Starts at the current time; the filter returns null to reject an edit, so the text keeps its
	 * old content.
	 */
	private TextFormatter<LocalTime> textFormatter = new TextFormatter<>(localTimeConverter, LocalTime.now(), c -> {
		String newText = c.getControlNewText();
		// Checks the shape only: two colons are required, with up to two digits in each part, so
		// deleting a colon is refused.
		if (newText.matches("[0-2]{0,1}[0-9]{0,1}:[0-9]{0,2}:[0-9]{0,2}")) {
			return c;
		}
		else return null;
	});

	/**
	 * Instantiates a new time spinner.
	 *
	 * @param time the time
	 */
	public TimeSpinner(LocalTime time) {
				
		SpinnerValueFactory<LocalTime> valueFactory = new SpinnerValueFactory<LocalTime>() {
			{
				// The instance initializer sets the converter, which commitValue uses to parse
				// typed text, and the starting value before any listener is attached.
				setConverter(localTimeConverter);
				setValue(time);
			}
			
			@Override
			public void decrement(int steps) {
				// The step is delegated to the current mode, then select re-highlights that field
				// in the editor.
				setValue(mode.get().decrement(getValue(),steps));
				mode.get().select(TimeSpinner.this);
				
			}
			
			@Override
			public void increment(int steps) {
				setValue(mode.get().increment(getValue(),steps));
				mode.get().select(TimeSpinner.this);	
			}
		};
		
		setValueFactory(valueFactory);
		getEditor().setTextFormatter(textFormatter);
		
		getEditor().addEventHandler(InputEvent.ANY, event -> {
		
			// On every input event the mode follows the caret; for "10:15:30" the colons are at 2
			// and 5, so caret 4 gives minutes and caret 6 gives seconds.
			int caretPos = getEditor().getCaretPosition();
			int hrIndex = getEditor().getText().indexOf(":");
			int minIndex = getEditor().getText().indexOf(":", hrIndex +1);
			
			if(caretPos <= hrIndex){
				mode.set(TimeModeEnum.HOURS);
			}
			else if(caretPos <= minIndex)
				mode.set(TimeModeEnum.MINUTES);
			else
				mode.set(TimeModeEnum.SECONDS);	
		});
		
		
		// A mode change selects the matching part of the editor text.
		mode.addListener((observable, oldMode, newMode) -> newMode.select(this));
				
		valueProperty().addListener(new ChangeListener<Object>() {		

			@Override
			public void changed(ObservableValue<? extends Object> observable,Object oldValue, Object newValue) {
				// The new value's toString is parsed again, and the converter fills the seconds
				// that LocalTime leaves out of "10:15" with zero. A cleared (null) value is kept.
				if (newValue != null)
					valueFactory.setValue(localTimeConverter.fromString(newValue.toString()));
				try
				{
					if(getData()!=null) {
						// Writes the value's text into the bound root object at the target path.
						ObjectGenerator.setObjectToPath(getRoot(), getTarget(), getData());
					}
				}
				catch(ObjectGeneratorException e)
				{
					// The failure is rethrown with the same message and cause, out of the
					// listener.
					throw new ObjectGeneratorException(e.getMessage(),e.getCause());
				}
			}
			
	    });
	}

	/**
	 * Instantiates a new time spinner.
	 */
	public TimeSpinner(){
        this(LocalTime.now());
    }
	
	@Override
	public void setTarget(String targetName) {
		this.target = targetName;
	}

	@Override
	public String getTarget() {
		return target;
	}

	@Override
	
	public Object getData() {
		
		// HH:mm:ss text, the only form setData's editor filter accepts back; null when the value
		// has been cleared.
		return localTimeConverter.toString(this.getValue());
	}
	
	@Override
	public void setData(Object value) {
		// An empty-string value clears the spinner value instead of being parsed.
		if ("".equals(value))
		{
			this.getValueFactory().setValue(null);
		}
		else
		{
		// The text is written first and then parsed back from the editor, so the value factory
		// gets the editor's text.
		this.getEditor().setText(value.toString());
		this.getValueFactory().setValue(localTimeConverter.fromString(getEditor().getText()));
		}
		
	}

	
	public Object getRoot() {			
		return root;
	}
	
	public void setRoot(Object root) {
		this.root=root;
	}
	
	@Override
	public void clearData() {
		// Only the editor text is cleared; the spinner's current value is kept.
		this.getEditor().setText("");
	}
	
	@Override
	public void addFieldForValidation(String targetid) {

		
	}

	@Override
	public String getRootType() {
		return rootType;
	}
	
	@Override
	public void setRootType(String rootType) {
		this.rootType=rootType;
	}
	
	@Override
	public String getStackID() {
		return stackID;
	}
	
	@Override
	public void setStackID(String stackID) {
		this.stackID=stackID;
	}
	
	public String getTabID() {
		return tabID;
	}
	
	@Override
	public void setTabID(String tabID) {
		this.tabID=tabID;
	}	

	public boolean isBindable() {
		
		return true;
	}
	@Override
	public void setFieldName(String fieldName) {
		this.fieldName=fieldName;
		
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

}
