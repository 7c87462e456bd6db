/*
 * Checks the person center. Menu rows, header views and the settings icon open their screens, page
 * rows open the web screen on their own title and URL, and the wallet row fetches a wallet token
 * before it opens anything. Taps made while logged out lead to login, and back finishes every
 * activity in RoadApp's list. tap() finds rows by their label, not their position.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenvonex.tuyou.customer.RoadApp;
import com.fenvonex.tuyou.customer.wigdet.Item;
import com.tuyou.trip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonCenterTest extends AppTest {

	/** Taps the menu row with that label as the list reports it. */
	private static void tap(Activity center, String label) {
		// Rows that aren't an Item are skipped; a label that no row has fails the test with that
		// label as the message.
		ListView list = center.findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof Item
					&& center.getString(((Item) list.getItemAtPosition(i)).mId).equals(label)) {
				// The position is passed as both the position and the id.
				list.performItemClick(null, i, i);
				return;
			}
		fail(label);
	}

	@Test
	public void rowsHeaderAndSettingsOpenTheirScreens() throws Exception {
		login("13800000001");
		TYPersonCenterActivity center = Robolectric.setupActivity(TYPersonCenterActivity.class);
		tap(center, "我的订单");
		assertStarts(TYOrderOfReceiveListNewActivity.class);
		tap(center, "我的导游");
		assertStarts(TYMyGuiderActivity.class);
		tap(center, "分享给好友");
		assertStarts(TYShareToFriendActivity.class);
		center.findViewById(R.id.iv_settings).performClick();
		assertStarts(SettingActivity.class);
		// The avatar, the edit-info button and the login/register button all open account info
		// once a user is logged in.
		for (int id : new int[] { R.id.person, R.id.btn_changeInfo, R.id.btn_login_reg }) {
			center.findViewById(id).performClick();
			assertStarts(AccountInfoActivity.class);
		}
	}

	@Test
	public void pageRowsOpenTheWebScreenOnTheirUrls() throws Exception {
		// This runs without logging in, so these page rows open whether or not a user is logged
		// in.
		TYPersonCenterActivity center = Robolectric.setupActivity(TYPersonCenterActivity.class);
		String[][] rows = { { "导游入驻", center.getString(R.string.DROPDOWN_APP_BUSINESS_URL) },
				{ "常见问题", center.getString(R.string.web_url) + "/app/help/problem.html" } };
		for (String[] row : rows) {
			tap(center, row[0]);
			// The started intent is built into a real activity so that its title and loaded page
			// can be read.
			TYWebViewNewActivity web = Robolectric
					.buildActivity(TYWebViewNewActivity.class, assertStarts(TYWebViewNewActivity.class)).setup().get();
			assertEquals(row[0], web.getTitle());
			WebView page = views(web.getWindow().getDecorView(), WebView.class).get(0);
			// 导游入驻 loads a URL resource as it stands, while 常见问题 adds a path to the base web URL.
			assertEquals(row[1], shadowOf(page).getLastLoadedUrl());
		}
	}

	@Test
	public void walletTakesTokenThenOpensBalanceOrPasswordCreation() throws Exception {
		login("13800000001");
		TYPersonCenterActivity center = Robolectric.setupActivity(TYPersonCenterActivity.class);
		tap(center, "我的钱包");
		assertStarts(TYWalletBalanceActivity.class);
		// The token is stored on the user before the balance screen opens.
		assertFalse(mApp.mUserInfo.walletToken.isEmpty());
		login("13800000002");
		tap(center, "我的钱包");
		// The second account gets the password creation screen instead of the balance.
		assertStarts(TYWalletCreatePassWordActivity.class);
		// No user has this member id, so the token request fails and the server's 用户不存在 message is
		// shown.
		mApp.mUserInfo.memberId = 99;
		tap(center, "我的钱包");
		await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedOutRowOpensLoginAndOnlyItemRowsAreClickable() throws Exception {
		TYPersonCenterActivity center = Robolectric.setupActivity(TYPersonCenterActivity.class);
		tap(center, "我的订单");
		// When logged out, the order row starts login for a result with request code 1 and starts
		// nothing else.
		assertStarts(LoginActivity.class);
		assertEquals(1, shadowOf(center).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(mApp).getNextStartedActivity());

		ListView list = center.findViewById(R.id.list);
		// Position 0 is not an Item, and clicking it starts nothing.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(mApp).getNextStartedActivity());
		// Every later row is enabled exactly when it is an Item.
		for (int i = 1; i < list.getCount(); i++)
			assertEquals(list.getItemAtPosition(i) instanceof Item, list.getAdapter().isEnabled(i));
	}

	@Test
	public void blankTouchIsSafeOtherKeysPassAndBackFinishesEveryTrackedActivity() {
		TYPersonCenterActivity center = Robolectric.setupActivity(TYPersonCenterActivity.class);
		// A touch at x 300, y 10 that lands on no view is not consumed.
		assertFalse(center.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 10, 0)));
		// Keys other than back return false, so the system still handles them.
		assertFalse(center.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		SettingActivity other = Robolectric.setupActivity(SettingActivity.class);
		// Back on the center must also finish this activity, which was added to RoadApp's list.
		RoadApp.addActivity(other);
		center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(center.isFinishing() && other.isFinishing());
	}
}
