/*
 * Base for tab-pane controllers, beside BaseStackPaneController and BaseChildPaneController. The
 * TabNavigationEventHandler selects tabs of getTabRoot and hands the event on to handleAction.
 */
package com.evvonix.insight.offline.common;

import javafx.scene.control.TabPane;

public abstract class BaseTabPaneController {

	protected abstract TabPane getTabRoot();

	protected abstract void handleAction(EventType eventType, IEvent eventObject);
}
