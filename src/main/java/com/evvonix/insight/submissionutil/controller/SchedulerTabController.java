/*
 * Manages a table of Scheduler rows. scheduleAction and editAction both load
 * ScheduleStatement.fxml and open it through the shared window with its DynamicViewController,
 * passing either a fresh Scheduler or the row's existing one. A new Scheduler is added to the
 * table only when the window reports proceed after show returns. For edits the dialog writes back
 * into the row's object, so the table is only refreshed. A button column gives every non-empty row
 * its own edit and delete buttons.
 */
package com.evvonix.insight.submissionutil.controller;

import com.evvonix.insight.offline.common.ApplicationContext;
import com.evvonix.insight.offline.common.DynamicViewController;
import com.evvonix.insight.offline.common.exception.ObjectGeneratorException;
import com.evvonix.insight.offline.ui.CustomTableView;
import com.evvonix.insight.offline.ui.CustomWindow;
import com.evvonix.insight.offline.ui.ICustomPane;
import com.evvonix.insight.submissionutil.model.Scheduler;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

public class SchedulerTabController implements Initializable {

  @FXML
  private TableColumn<Object, Object> buttonColumn;
  @FXML
  private CustomTableView<Scheduler> schedulerTableView;
  private CustomWindow window;

  @Override
  public void initialize(final URL location, final ResourceBundle resources) {
    window = ApplicationContext.getWindow("Generic & Submission Utility");
    // This needs buttonColumn, which FXMLLoader injects before initialize runs.
    addButtonColumn();
  }

  @FXML
  public void scheduleAction() {
    URL location;
    try {
      location = this.getClass()
          .getResource("/com/evvonix/insight/submissionutil/ui/ScheduleStatement.fxml");
      final FXMLLoader fxmlLoader = new FXMLLoader(location);
      final Parent root = (Parent) fxmlLoader.load();
      final Scheduler schedule = new Scheduler();
      window.show((ICustomPane) root, schedule,
          (DynamicViewController) fxmlLoader.getController());
      // The flag comes from ScheduleStatementController.scheduleAction; without it the new
      // Scheduler is dropped.
      if (window.isProceed()) {
        schedulerTableView.getItems().add(schedule);
      }
      schedulerTableView.refresh();
    } catch (IOException | ObjectGeneratorException e) {
      e.printStackTrace();
    }
  }

  private void addButtonColumn() {
    // Each row gets edit and delete buttons acting on that row's scheduler
    buttonColumn.setCellFactory(
        new Callback<TableColumn<Object, Object>, TableCell<Object, Object>>() {
          @Override
          public TableCell<Object, Object> call(final TableColumn<Object, Object> column) {
            return new TableCell<Object, Object>() {
              private final Button editButton = new Button("Edit");
              private final Button deleteButton = new Button("Delete");
              private final HBox buttonBox = new HBox(editButton, deleteButton);

              {
                // The row is looked up at click time, not when the cell is built, because the
                // table reuses cells for different rows as it scrolls.
                editButton.setOnAction(event -> editAction(rowScheduler()));
                deleteButton.setOnAction(event -> deleteAction(rowScheduler()));
              }

              private Scheduler rowScheduler() {
                return (Scheduler) getTableView().getItems().get(getIndex());
              }

              @Override
              protected void updateItem(final Object item, final boolean empty) {
                super.updateItem(item, empty);
                // The graphic depends only on emptiness, so filler rows past the last item show no
                // buttons.
                setGraphic(empty ? null : buttonBox);
              }
            };
          }
        });
  }

  public void editAction(final Scheduler schedule) {
    URL location;
    try {
      location = this.getClass()
          .getResource("/com/evvonix/insight/submissionutil/ui/ScheduleStatement.fxml");
      final FXMLLoader fxmlLoader = new FXMLLoader(location);
      final Parent root = (Parent) fxmlLoader.load();
      // The row's own Scheduler is passed as the model, so whatever the dialog writes back lands
      // in the table item, and the refresh below redraws it.
      window.show((ICustomPane) root, schedule,
          (DynamicViewController) fxmlLoader.getController());
      schedulerTableView.refresh();
    } catch (IOException | ObjectGeneratorException e) {
      e.printStackTrace();
    }
  }

  public void deleteAction(final Scheduler schedule) {
    // List.remove drops the first item equal to schedule and does nothing if none matches.
    schedulerTableView.getItems().remove(schedule);
  }
}
