/*
 * Runs a fixed chain of eight tasks in order on the JavaFX application thread and reports progress
 * through taskProgress. Tasks are collected with add before the manager runs. call gives tasks 0
 * to 6 an onSucceeded handler that sets the progress and runs the next task, so a failed or
 * cancelled task stops the chain, and then queues the first task with Platform.runLater.
 */
package com.evvonix.insight.offline.common;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.concurrent.Task;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * TaskManager class manages a list of tasks run one after another
 *
 */
public class TaskManager extends Task {

    /**
     * The order of add calls is the order of execution. call reads indices 0 to 7, so fewer than
     * eight tasks make call throw IndexOutOfBoundsException, and tasks beyond the eighth never
     * run.
     */
    private List<Task> taskList = new ArrayList<>();

    private DoubleProperty taskProgress = new SimpleDoubleProperty();

    private int taskIndex = 0;

    /**
     * Starts the first task on the FX thread and chains each following task to
     * the success of the previous one, updating the progress.
     */
    @Override
    protected Object call() throws Exception {

        taskList.get(0).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                taskProgress.set(0.15);
                taskList.get(1).run();
            }
        });

        taskList.get(1).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                taskProgress.set(0.30);
                taskList.get(2).run();
            }
        });

        taskList.get(2).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                taskProgress.set(0.45);
                taskList.get(3).run();
            }
        });

        taskList.get(3).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                taskProgress.set(0.60);
                taskList.get(4).run();
            }
        });

        taskList.get(4).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                taskProgress.set(0.75);
                taskList.get(5).run();
            }
        });

        taskList.get(5).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                // Steps are 0.15 apart up to this point, then 0.05 and 0.10. After task 6 the
                // value is 0.90, and nothing here raises it when task 7 finishes.
                taskProgress.set(0.80);
                taskList.get(6).run();
            }
        });

        taskList.get(6).setOnSucceeded(new EventHandler<Event>() {

            @Override
            public void handle(Event event) {
                taskProgress.set(0.90);
                taskList.get(7).run();
            }
        });

        // Task 0 is queued only now, since a started task accepts handlers only on the FX thread.
        // Each onSucceeded handler runs on the FX thread and calls run() directly, so every later
        // task also executes on that thread.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                taskList.get(0).run();
            }
        });

        // Always returns taskIndex, which this class never changes from 0. call returns once the
        // handlers are attached, not when the chain ends.
        return taskIndex;
    }

    /**
     * Add list of tasks to taskList
     * 
     * @param task
     *            the task
     */
    public void add(Task task) {
        taskList.add(task);
    }

    /**
     * Gets taskProgress property
     * 
     * @return the taskProgress property
     */
    public final DoubleProperty taskProgressProperty() {
        return taskProgress;
    }

    /**
     * Gets taskProgress
     * 
     * @return the taskProgress
     */
    public final double getTaskProgress() {
        return this.taskProgressProperty().get();
    }

    /**
     * Sets taskProgress property
     * 
     * @param taskProgress
     *            the taskProgress
     */
    public final void setTaskProgress(double taskProgress) {
        this.taskProgressProperty().set(taskProgress);
    }
}
