/*
 * TaskManager started on a background thread, as a Task is: every run of the eight-task chain
 * executes all tasks in order and ends on the last progress value.
 */
package com.evvonix.insight.offline.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.concurrent.Task;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

class TaskManagerTest {

	@BeforeAll
	static void startToolkit() throws Exception {
		FxToolkit.registerPrimaryStage();
	}

	@Test
	void everyRunExecutesAllEightTasksInOrder() throws Exception {
		// Twenty runs, because an ordering or progress fault in a threaded chain may show only on
		// some runs.
		for (int run = 0; run < 20; run++) {
			// Synchronized because the tasks add to it from the TaskManager thread, not the test
			// thread.
			List<Integer> executed = Collections.synchronizedList(new ArrayList<>());
			List<Task<Void>> tasks = new ArrayList<>();
			TaskManager taskManager = new TaskManager();
			for (int i = 0; i < 8; i++) {
				int index = i;
				Task<Void> task = new Task<Void>() {
					@Override
					protected Void call() {
						executed.add(index);
						return null;
					}
				};
				tasks.add(task);
				// The order of add is the order the runs are expected to execute in.
				taskManager.add(task);
			}
			new Thread(taskManager).start();

			// Waits at most five seconds for the last task to finish.
			WaitForAsyncUtils.waitFor(5, TimeUnit.SECONDS, () -> tasks.get(7).isDone());
			// Flushes queued FX events before progress is read, since a Task reports progress
			// through the FX thread.
			WaitForAsyncUtils.waitForFxEvents();
			assertEquals(IntStream.range(0, 8).boxed().collect(Collectors.toList()), executed, "run " + run);
			assertEquals(0.90, taskManager.getTaskProgress(), "run " + run);
		}
	}
}
