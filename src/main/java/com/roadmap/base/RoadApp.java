/*
 * Sets the static instance in onCreate, so getApplication returns null before then, and Config and
 * ModuleConfig rely on it. Activities are added through addActivity, and doExit finishes each one
 * before clearing the list.
 */
package com.roadmap.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** The application, reachable from anywhere; it tracks the app's activities so that exit closes them all. */
public class RoadApp extends Application {
	public static List<Activity> activityList = new ArrayList<Activity>();
	private static RoadApp sApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		sApplication = this;
	}

	public static RoadApp getApplication() {
		return sApplication;
	}

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void doExit(Activity activity) {
		for (Activity tracked : activityList)
			tracked.finish();
		activityList.clear();
	}
}
