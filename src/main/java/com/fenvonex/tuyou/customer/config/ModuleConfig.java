/*
 * Tells whether the installed app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags.
 */
package com.fenvonex.tuyou.customer.config;

import android.content.pm.ApplicationInfo;

import com.roadmap.base.RoadApp;

public class ModuleConfig {
	public static ModuleConfig getInstance() {
		return new ModuleConfig();
	}

	public boolean isDebuggable() {
		return (RoadApp.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
