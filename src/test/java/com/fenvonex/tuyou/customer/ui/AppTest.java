/*
 * Base of the screen tests: each one gets its own server, a fresh RoadApp, and helpers to drive
 * screens. Tests can log in directly through WebServiceController, wait for background work by
 * polling while the main looper is idled, take the intents of started activities, and find shown
 * views and dialog buttons by type and text.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvonex.tuyou.customer.RoadApp;
import com.fenvonex.tuyou.customer.data.Contact;
import com.tuyou.trip.R;

import greendroid.util.Md5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TripServer;

/** Starts the server stand-in on the sample data at the web_url setting's port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected RoadApp mApp;
	private TripServer mServer;

	@Before
	public void startServer() throws Exception {
		mApp = (RoadApp) RuntimeEnvironment.getApplication();
		// The port comes from web_url, so the app's requests reach this server. The file path is
		// relative to the directory the tests run in.
		mServer = new TripServer(new File("stubs/server/sample.json"), Uri.parse(mApp.getString(R.string.web_url)).getPort());
	}

	@After
	public void stopServer() {
		// Stopped after every test, since each @Before starts a new one on the same port.
		mServer.stop();
	}

	/** Logs the sample user in through the server's login. */
	protected Contact login(String account) throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", Md5Util.md5("123456"));
		// login maps to Contact in TYPES, so mContent casts to Contact and becomes the logged-in
		// user.
		return mApp.mUserInfo = (Contact) mApp.getWebServiceController("demo").commit("login", params, false, null).mContent;
	}

	/** Runs the main looper while background tasks finish, until the condition holds. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for at most 500 tries, then fails with timed out. Idling the main
		// looper between checks lets onNetFinished and other posted work run.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the next activity to be started. */
	protected Intent started() throws InterruptedException {
		Intent[] started = new Intent[1];
		// The one-element array keeps the intent that the lambda took, since each
		// getNextStartedActivity call removes it from the queue.
		await(() -> (started[0] = shadowOf(mApp).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Waits for the next activity to be started, and checks that it is the given screen. */
	protected Intent assertStarts(Class<?> screen) throws InterruptedException {
		Intent intent = started();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The shown views of the given type below root, in layout order. */
	protected static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A hidden view and everything below it are skipped. The search is depth first, parent
		// before children.
		if (root.getVisibility() == View.VISIBLE) {
			if (type.isInstance(root))
				found.add(type.cast(root));
			for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** Clicks the shown button with that text on the latest dialog. */
	protected static void clickOnDialog(String text) {
		// The first shown button whose text matches exactly is clicked; if none matches, the test
		// fails with that text as the message.
		for (Button button : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class))
			if (button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		fail(text);
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String text(View root, int id) {
		// Throws ClassCastException for a view that is not a TextView, and NullPointerException
		// when no view has that id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
