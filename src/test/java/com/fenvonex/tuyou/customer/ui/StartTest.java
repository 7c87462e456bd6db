package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Opens the launcher as the app starts it and prints what its screen shows. */
public class StartTest extends AppTest {

	@Test
	public void launcherShowsPersonCenter() {
		View screen = Robolectric.buildActivity(TYPersonCenterActivity.class,
				mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup().get()
				.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(screen, texts);
		System.out.println(texts);
		assertTrue(texts.toString(), texts.containsAll(List.of("登录/注册", "我的订单", "我的钱包", "我的导游", "导游入驻", "常见问题", "分享给好友")));
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
