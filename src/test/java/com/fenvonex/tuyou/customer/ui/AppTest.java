package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenvonex.tuyou.customer.RoadApp;
import com.fenvonex.tuyou.customer.data.Contact;
import com.tuyou.trip.R;

import greendroid.util.Md5Util;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TripServer;

/** Starts the server stand-in on the sample data at the web_url setting's port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected RoadApp mApp;
	private TripServer mServer;

	@Before
	public void startServer() throws Exception {
		mApp = (RoadApp) RuntimeEnvironment.getApplication();
		mServer = new TripServer(new File("stubs/server/sample.json"), Uri.parse(mApp.getString(R.string.web_url)).getPort());
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	/** Logs the sample user in through the server's login. */
	protected Contact login(String account) throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", Md5Util.md5("123456"));
		return mApp.mUserInfo = (Contact) mApp.getWebServiceController("demo").commit("login", params, false, null).mContent;
	}

	/** Runs the main looper while background tasks finish, until the condition holds. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	protected Intent nextStarted() {
		return shadowOf(mApp).getNextStartedActivity();
	}
}
