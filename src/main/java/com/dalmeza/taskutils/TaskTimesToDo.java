/*
 * Runs a Runnable on a new thread and, after a delay in milliseconds, calls a callback on the main
 * thread; the timing comes from the delay alone, not from the thread finishing. StartTask posts a
 * message tagged with this instance's code, and the handler matches that code, fires the callback,
 * then clears the handler, callback and thread references.
 */
package com.dalmeza.taskutils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Random;

public class TaskTimesToDo {
	/**
	 * After construction this holds 300013 to 300112.
	 */
	private int TASKTIMETODO_CODE = 300012;
	private TaskTimesToDoCallback mTaskTimesToDoCallback;
	private Thread mThread;

	public TaskTimesToDo() {
		// Random offset so separate instances use different message codes
		int random = new Random().nextInt(100) + 1;
		TASKTIMETODO_CODE = TASKTIMETODO_CODE + random;
	}

	public void StartTask(Runnable runnable, int deleytime,
			TaskTimesToDoCallback taskTimesToDoCallback) {
		this.mTaskTimesToDoCallback = taskTimesToDoCallback;
		Log.d("TaskTimesToDo", TASKTIMETODO_CODE + ":码开始执行任务");
		mThread = new Thread(runnable);
		mThread.start();
		Message msg = new Message();
		msg.what = TASKTIMETODO_CODE;
		TaskTimesToDohandler.sendMessageDelayed(msg, deleytime);
	}

	public Handler TaskTimesToDohandler = new Handler(Looper.getMainLooper(),
			new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// Only this instance's code fires the callback, yet returning true marks every
					// message as handled.
					if (msg.what == TASKTIMETODO_CODE) {
						Log.d("TaskTimesToDo", TASKTIMETODO_CODE + ":码执行任务完成");
						mTaskTimesToDoCallback.onToDoCallback();
						TaskTimesToDohandler = null;
						mTaskTimesToDoCallback = null;
						mThread = null;
						System.gc();
					}
					return true;
				}
			});

	public interface TaskTimesToDoCallback {
		public void onToDoCallback();
	}

}
