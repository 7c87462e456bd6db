/*
 * Drives the login screen through its fields and button against the sample server. A good login
 * returns RESULT_OK, and the person center then shows the user's nickname and hides its login
 * button. A blank or wrong password keeps the screen open with a toast and stores no user. The
 * last test checks what Config.setUserStatus does to the logged-in user's verifyStatus.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fenvonex.tuyou.customer.config.Config;
import com.tuyou.trip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	private static void login(LoginActivity login, String account, String password) {
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		// Only types and clicks; a login that reaches the server finishes later, so callers wait
		// for its outcome.
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void loginButtonLogsInAndCenterShowsNickname() throws Exception {
		ActivityController<TYPersonCenterActivity> center = Robolectric.buildActivity(TYPersonCenterActivity.class).setup();
		center.get().findViewById(R.id.btn_login_reg).performClick();
		// The center opens login for a result, so the shadow records it as a started-for-result
		// intent.
		IntentForResult started = shadowOf(center.get()).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
		// Built from the very intent that the center started, so the result goes back to the same
		// request.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
		login(login, "13800000001", "123456");
		// The login request runs in the background, and the screen finishes only after the reply
		// arrives.
		await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// Passing the result back and then pausing and resuming makes the center redraw for the
		// logged-in user.
		shadowOf(center.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
		center.pause().resume();
		assertEquals("小明", text(center.get(), R.id.btn_changeInfo));
		assertEquals(View.GONE, center.get().findViewById(R.id.btn_login_reg).getVisibility());
	}

	@Test
	public void wrongPasswordStaysAndEmptyFieldIsRefused() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login(login, "13800000001", "");
		// A blank password is refused before any request, so the toast can be checked at once.
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		login(login, "13800000001", "654321");
		// A wrong password needs a round trip to the server, so the test waits for the error toast
		// before checking that no user was stored.
		await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(mApp.mUserInfo);
	}

	@Test
	public void recordedStatusReachesTheUser() throws Exception {
		login("13800000001");
		Robolectric.setupActivity(TYPersonCenterActivity.class);
		Config.getInstance().setUserStatus(1);
		assertEquals(1, mApp.mUserInfo.verifyStatus);
		// A negative status is not copied; the user keeps 1.
		Config.getInstance().setUserStatus(-1);
		assertEquals(1, mApp.mUserInfo.verifyStatus);
	}
}
