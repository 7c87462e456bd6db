/*
 * Reads and writes the user status in the private "config" preferences file. Every getInstance
 * wraps that same file, so a listener registered through one instance hears writes made through
 * another.
 */
package com.fenvonex.tuyou.customer.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.roadmap.base.RoadApp;

/** The app's settings; recording the user's status announces it under update_userinfo. */
public class Config {
	private final SharedPreferences mPrefs = RoadApp.getApplication().getSharedPreferences("config",
			Context.MODE_PRIVATE);

	public static Config getInstance() {
		return new Config();
	}

	public int getUserStatus() {
		return mPrefs.getInt("user_status", -1);
	}

	public void setUserStatus(int status) {
		// nanoTime differs on each call, so listeners fire even when the same status is written
		// again.
		mPrefs.edit().putInt("user_status", status).putLong("update_userinfo", System.nanoTime()).apply();
	}

	public void registerConfigChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		mPrefs.registerOnSharedPreferenceChangeListener(listener);
	}
}
