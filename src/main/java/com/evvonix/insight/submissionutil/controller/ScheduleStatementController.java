/*
 * Drives the schedule dialog. handleAction receives the Scheduler being created or edited, makes a
 * serialized copy of it and binds the dialog's input nodes to that copy, so typing never touches
 * the original. scheduleAction then passes both objects to BeanUtils.deepCopy, closes the stage
 * and sets the shared window's proceed flag. handleAction must run before scheduleAction, because
 * it supplies the stage and both schedulers.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.common.ApplicationContext;
import com.evvonix.insight.offline.common.DynamicViewController;
import com.evvonix.insight.offline.common.NodeExtractorBinder;
import com.evvonix.insight.offline.common.util.BeanUtils;
import com.evvonix.insight.offline.ui.CustomWindow;
import com.evvonix.insight.offline.ui.ICustomPane;
import com.evvonix.insight.submissionutil.model.Scheduler;

import java.io.Serializable;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.stage.Stage;

import org.apache.commons.lang.SerializationUtils;

public class ScheduleStatementController implements Initializable, DynamicViewController {

  private NodeExtractorBinder extractorBinder = new NodeExtractorBinder();
  private Scheduler localScheduler = null;
  private Scheduler clonedScheduler = null;
  private Stage stage = null;
  private CustomWindow window;

  @Override
  public void initialize(final URL location, final ResourceBundle resources) {
    // This is the same window key SchedulerTabController uses, and it reads the proceed flag set
    // below.
    window = ApplicationContext.getWindow("Generic & Submission Utility");
  }

  @FXML
  public void scheduleAction() {
    try {
      BeanUtils.deepCopy(localScheduler, clonedScheduler);
      stage.close();
      // Only this confirmation path sets proceed; closing the stage any other way leaves it false,
      // as CustomWindow resets it for every window it shows.
      window.setProceed(true);
    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void handleAction(final ICustomPane root, final Object model, final Stage stage,
      final CustomWindow.CustomWindowMode mode) {
    this.stage = stage;
    this.localScheduler = (Scheduler) model;
    final ObservableList<Node> nodeList = FXCollections.observableArrayList();
    // The model must be Serializable, otherwise this cast throws ClassCastException.
    clonedScheduler = (Scheduler) SerializationUtils.clone((Serializable) model);
    this.extractorBinder.populateNodeList(root, nodeList);
    this.extractorBinder.setRootToNodeList(nodeList, clonedScheduler, true);
  }
}
