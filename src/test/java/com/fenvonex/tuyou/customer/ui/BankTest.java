/*
 * Checks that the bank picker loads three banks from the sample server. Tapping a bank row then
 * finishes it with RESULT_OK and returns that bank's id and name as extras.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BankTest extends AppTest {

	@Test
	public void tappedBankIsReturned() throws Exception {
		WalletBackedBankActivity banks = Robolectric.buildActivity(WalletBackedBankActivity.class,
				WalletBackedBankActivity.getIntent(mApp)).setup().get();
		// The rows load in a background task, so the test waits until all three are in the
		// adapter.
		await(() -> banks.mAdapter.getCount() == 3);
		// Read straight from the adapter, so index 1 here ignores the list's headers.
		assertEquals("建设银行", views(banks.mAdapter.getView(1, null, null), TextView.class).get(0).getText().toString());
		ListView list = banks.getListView().getRefreshableView();
		// Position 0 reloads and position 1 leaves the screen open; position 3 picks the bank
		// shown at adapter row 1.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 0);
		assertFalse(banks.isFinishing());
		list.performItemClick(null, 3, 0);
		assertTrue(banks.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
		Intent result = shadowOf(banks).getResultIntent();
		assertEquals("CCB 建设银行", result.getStringExtra("bankId") + " " + result.getStringExtra("bankName"));
	}
}
