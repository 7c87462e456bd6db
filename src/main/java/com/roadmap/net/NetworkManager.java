/*
 * Starts a new thread for each task and hands the runner a prepared error result, which it may
 * fill in or return. Whatever comes back is posted through a main-looper Handler to the activity,
 * tagged with the task and sub ids.
 */
package com.roadmap.net;

import android.os.Handler;
import android.os.Looper;

import com.fenvonex.tuyou.customer.data.ResponseResult;

import greendroid.app.GDActivity;

/**
 * Runs each task's request off the main thread and hands its result to the activity's
 * onNetFinished on the main thread.
 */
public class NetworkManager {
	private final GDActivity mActivity;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public NetworkManager(GDActivity activity) {
		mActivity = activity;
	}

	/** A runner that gives no ResponseResult, or throws, ends with the error result it was handed. */
	public void addTask(final int taskId, final int subId, final NetRequireRunner runner) {
		new Thread(() -> {
			// A fresh error object for each task, so a runner can change its code or msg without
			// touching other tasks.
			ResponseResult error = new ResponseResult(-1, "网络连接失败，请稍后重试");
			Object result;
			try {
				result = runner.onNetRequire(error);
			} catch (Exception e) {
				result = error;
			}
			ResponseResult response = result instanceof ResponseResult ? (ResponseResult) result : error;
			mHandler.post(() -> mActivity.onNetFinished(taskId, subId, response));
		}).start();
	}

	public abstract class NetRequireRunner {
		public abstract Object onNetRequire(ResponseResult response) throws Exception;
	}
}
