/*
 * Stand-in for the host SDK that loads this plug-in: it keeps the game's Activity, the host's
 * listener and the plug-in's lifecycle callback, and passes results on to the listener.
 */
package com.bzsuper.sdk;

import android.app.Activity;

public class BzSDK {
	public interface Listener {
		void onResult(int code, String msg);

		void onLoginResult(String result);
	}

	private static final BzSDK instance = new BzSDK();
	private Activity context;
	private Listener listener;
	private ActivityCallbackAdapter callback;

	public static BzSDK getInstance() {
		return instance;
	}

	public void init(Activity activity, Listener listener) {
		this.context = activity;
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public void runOnMainThread(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.callback = callback;
	}

	/** The host hands each of its Activity's lifecycle events to this callback. */
	public ActivityCallbackAdapter getActivityCallback() {
		return callback;
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onLoginResult(String result) {
		listener.onLoginResult(result);
	}
}
