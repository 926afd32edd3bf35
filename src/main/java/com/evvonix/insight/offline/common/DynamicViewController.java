/*
 * Controller of a view shown in CustomWindow: it receives the view's root, the model to show, the
 * window's stage and the mode before the window opens.
 */
package com.evvonix.insight.offline.common;

import com.evvonix.insight.offline.ui.CustomWindow;
import com.evvonix.insight.offline.ui.ICustomPane;

import javafx.stage.Stage;

public interface DynamicViewController {

	void handleAction(ICustomPane root, Object model, Stage stage, CustomWindow.CustomWindowMode mode);
}
