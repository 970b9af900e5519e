/*
 * Tests that StartTask runs work off the calling thread and calls its callback once after the
 * delay.
 */
package com.dalmeza.taskutils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTimesToDoTest {
	@Test
	public void StartTaskRunsOnThreadAndCallsBackOnceAfterDelay() throws Exception {
		// Yields the thread that ran it, so get shows where the work ran.
		FutureTask<Thread> runnable = new FutureTask<>(Thread::currentThread);
		// A one-element array lets the lambda count its calls.
		int[] calls = { 0 };
		TaskTimesToDo task = new TaskTimesToDo();
		task.StartTask(runnable, 1000, () -> calls[0]++);
		assertNotSame(Thread.currentThread(), runnable.get(5, TimeUnit.SECONDS));
		// A message with another code calls nothing back.
		task.TaskTimesToDohandler.sendEmptyMessage(1);
		// Idling 999 ms, just short of the 1000 ms delay, must not fire the callback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(0, calls[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, calls[0]);
	}
}
