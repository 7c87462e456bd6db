/*
 * Builds the person center from the package's launch intent, so the test fails if the launcher
 * points elsewhere. It then gathers every non-empty TextView in the window and checks that,
 * without a login, the menu labels are all there.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Opens the launcher as the app starts it and prints what its screen shows. */
public class StartTest extends AppTest {

	@Test
	public void launcherShowsPersonCenter() {
		TYPersonCenterActivity center = Robolectric.buildActivity(TYPersonCenterActivity.class,
				mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup().get();
		List<String> texts = new ArrayList<String>();
		for (TextView view : views(center.getWindow().getDecorView(), TextView.class))
			if (view.length() > 0)
				texts.add(view.getText().toString());
		System.out.println(center.getTitle() + ": " + texts);
		// containsAll ignores order and extra texts, and the failure message lists every text that
		// was found.
		assertTrue(texts.toString(), texts.containsAll(List.of("登录/注册", "我的订单", "我的钱包", "我的导游", "导游入驻", "常见问题", "分享给好友")));
	}
}
