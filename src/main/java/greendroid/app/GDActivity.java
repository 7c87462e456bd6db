/*
 * Builds every screen as a vertical ActionBar over a FrameLayout that subclasses fill through
 * setActionBarContentView. View clicks go to onEvent by id; bar clicks go home, finish the screen,
 * or reach onHandleActionBarItemClick. Server calls go through send, which queues a
 * NetRequireRunner on this activity's NetworkManager under a task id and sub id. The runner
 * commits the method, and the ResponseResult comes back through onNetFinished with those same ids.
 * The order, pay and wallet helpers only choose the method, task id and pairs. onCreate must run
 * before any of them, because it makes mNetworkManager and mContent.
 */
package greendroid.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvonex.tuyou.customer.RoadApp;
import com.fenvonex.tuyou.customer.data.OrderOfReserve;
import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.fenvonex.tuyou.customer.listener.LMPayListener;
import com.fenvonex.tuyou.customer.ui.ChatActivity;
import com.fenvonex.tuyou.customer.ui.LoginActivity;
import com.fenvonex.tuyou.customer.ui.TYWalletPayDialog;
import com.lem.sdk.app.LemPay;
import com.roadmap.net.NetworkManager;
import com.tuyou.trip.R;

import greendroid.util.Md5Util;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

import java.util.HashMap;

/**
 * An activity with its own action bar above a content frame, and the server calls that the
 * screens share. Each call runs as a task whose result comes back to onNetFinished.
 */
public class GDActivity extends Activity implements View.OnClickListener, ActionBar.OnActionBarListener {
	public RoadApp mApp;
	public NetworkManager mNetworkManager;
	public TYWalletPayDialog numInput;
	private ActionBar mActionBar;
	/**
	 * Package-private so GDListActivity can add its list straight into this frame.
	 */
	FrameLayout mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = (RoadApp) getApplication();
		mNetworkManager = new NetworkManager(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// The bar is added first so that it sits on top, and the frame takes the rest of the
		// height.
		root.addView(mActionBar = new ActionBar(this));
		root.addView(mContent = new FrameLayout(this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mActionBar.setTitle(getTitle());
		mActionBar.setOnActionBarListener(this);
		setContentView(root);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// mActionBar is null until onCreate makes it, so an earlier title change is skipped;
		// onCreate then copies getTitle() itself.
		if (mActionBar != null)
			mActionBar.setTitle(title);
	}

	public void setActionBarContentView(int layout) {
		// The inflated layout is attached to mContent, so repeated calls stack layouts in the same
		// frame.
		getLayoutInflater().inflate(layout, mContent);
	}

	public void setActionBarContentView(View view) {
		mContent.addView(view);
	}

	public ActionBar getGDActionBar() {
		return mActionBar;
	}

	@Override
	public void onClick(View v) {
		// Views that use this activity as their listener reach onEvent by view id. The default
		// returns false, so screens override it to act.
		onEvent(v.getId());
	}

	public boolean onEvent(int id) {
		return false;
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void addTask(int taskId, NetworkManager.NetRequireRunner runner) {
		// Sub id 0 is used when the caller does not need to tell several runs of one task apart.
		addTask(taskId, 0, runner);
	}

	public void addTask(int taskId, int subId, NetworkManager.NetRequireRunner runner) {
		mNetworkManager.addTask(taskId, subId, runner);
	}

	/**
	 * Gets the ids passed to addTask. It is empty here, so any screen that sends requests
	 * overrides it.
	 */
	public void onNetFinished(int taskId, int subId, ResponseResult result) {
	}

	/** Commits the method with the given name and value pairs to the server as task taskId. */
	protected void send(int taskId, int subId, final String method, final String... pairs) {
		addTask(taskId, subId, mNetworkManager.new NetRequireRunner() {
			@Override
			public Object onNetRequire(ResponseResult response) throws Exception {
				HashMap<String, String> values = new HashMap<String, String>();
				// Pairs alternate key and value: orderId, 101, userId, 7 gives {orderId=101,
				// userId=7}. A repeated key keeps its last value, and an odd count throws
				// ArrayIndexOutOfBoundsException inside the runner.
				for (int i = 0; i < pairs.length; i += 2)
					values.put(pairs[i], pairs[i + 1]);
				// No parser is passed, so the reply's data maps through TYPES or stays a JsonNode.
				return mApp.getWebServiceController("demo").commit(method, values, false, null);
			}
		});
	}

	private String userId() {
		// Needs a logged-in user; while mUserInfo is null this throws NullPointerException.
		return String.valueOf(mApp.mUserInfo.memberId);
	}

	/** True when a user is logged in; else the login screen opens and false is returned. */
	public boolean confirmLogin(int id) {
		if (mApp.isLogined())
			return true;
		// The login screen is started for a result under request code 1.
		startActivityForResult(new Intent(this, LoginActivity.class), 1);
		return false;
	}

	public void getWalletToken(int subId) {
		// Sent as task 994; the caller's subId is passed through to onNetFinished unchanged.
		send(994, subId, "walletToken", "userId", userId());
	}

	public void confirmPay(int subId, TYOrderInfo order) {
		// startPay maps to TYOrderInfo in TYPES, so onNetFinished for task 991 gets an order
		// object in mContent.
		send(991, subId, "startPay", "orderId", String.valueOf(order.orderId), "userId", userId());
	}

	public void showWalletPay(Activity activity, final TYOrderInfo order, LMPayListener listener) {
		// The confirm callback sends walletPay as task 899. The password is read when the callback
		// runs, not when the dialog is made, and only its MD5 hex goes out. numInput keeps the
		// latest dialog for lmPay.
		numInput = new TYWalletPayDialog(activity, v -> send(899, 0, "walletPay", "orderId", String.valueOf(order.orderId),
				"userId", userId(), "token", mApp.mUserInfo.walletToken, "password", Md5Util.md5(numInput.getPassword())));
		numInput.show();
	}

	public void lmPay(Activity activity, TYOrderInfo order, LMPayListener listener) {
		// The listener gets the pay result together with the order and numInput, which is still
		// null if showWalletPay was never called.
		listener.payFinish(LemPay.pay(activity, order.orderId, order.amount), order, numInput);
	}

	public void updateOrder(int subId, TYOrderInfo order, String memberId, int y, int status, String reason) {
		// updateOrder and bcCancelOrder send the same updateOrder method and differ only in task
		// id, 995 or 1010, so onNetFinished tells them apart by taskId.
		sendStatus(995, subId, order, memberId, status, reason);
	}

	public void bcCancelOrder(int position, TYOrderInfo order, String memberId, int y, int status, String reason) {
		sendStatus(1010, position, order, memberId, status, reason);
	}

	private void sendStatus(int taskId, int subId, TYOrderInfo order, String memberId, int status, String reason) {
		send(taskId, subId, "updateOrder", "orderId", String.valueOf(order.orderId), "userId", memberId, "status",
				String.valueOf(status), "reason", reason);
	}

	public void acceptOrder(int position, OrderOfReserve order, String... values) {
		// The values are joined with commas into one parameter: a, b is sent as a,b.
		send(996, position, "acceptOrder", "orderId", order.orderId, "values", TextUtils.join(",", values));
	}

	public void modifyOrder(int position, OrderOfReserve order, String memberId, String balcony) {
		send(997, position, "modifyOrder", "orderId", order.orderId, "userId", memberId, "balcony", balcony);
	}

	public void bcDeleteOrder(int position, OrderOfReserve order, String memberId) {
		send(998, position, "deleteOrder", "orderId", order.orderId, "userId", memberId);
	}

	public void chat(String chatId, String userCode, long memberId, String nickName, String logoUrl, boolean b) {
		// Only chatId and nickName go into the intent.
		startActivity(new Intent(this, ChatActivity.class).putExtra("chatId", chatId).putExtra("nickName", nickName));
	}

	public void contactService(Activity activity) {
		// Chats with the account named by the service_account string, with no user code or member
		// id.
		chat(getString(R.string.service_account), null, 0, null, null, true);
	}

	public void goHome() {
		// CLEAR_TOP closes the screens above the launch activity if it is already in the task,
		// instead of stacking a new one.
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName())
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@Override
	public void onActionBarItemClicked(int itemId) {
		// -1 and -2 are the ids ActionBar gives its home and back buttons. Any other id goes to
		// the hook, but since ActionBar.getItem always returns null, item is null there.
		if (itemId == -1)
			goHome();
		else if (itemId == -2)
			finish();
		else
			onHandleActionBarItemClick(mActionBar.getItem(itemId), itemId);
	}

	public boolean onHandleActionBarItemClick(ActionBarItem item, int itemId) {
		return false;
	}
}
