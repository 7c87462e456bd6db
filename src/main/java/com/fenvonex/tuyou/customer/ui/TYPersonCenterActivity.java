/*
 * Shows the personal center screen: a list whose header holds the avatar and either a nickname
 * button or a login/register button, followed by a fixed menu. Taps on header views and menu rows
 * all go to onEvent, which maps a view or string resource id to a target screen and guards most
 * targets with confirmLogin. The header and menu are refreshed in onResume, from a config change
 * listener registered in onCreate, and when AccountInfoActivity returns. Network replies arrive in
 * onNetFinished, which stores user info or a wallet token on the shared app object and, for the
 * token, opens a wallet screen.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonex.tuyou.customer.RoadApp;
import com.fenvonex.tuyou.customer.config.Config;
import com.fenvonex.tuyou.customer.data.Contact;
import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.fenvonex.tuyou.customer.utils.DensityUtil;
import com.fenvonex.tuyou.customer.wigdet.Category;
import com.fenvonex.tuyou.customer.wigdet.CircleImageView;
import com.fenvonex.tuyou.customer.wigdet.Item;
import com.fenvonex.tuyou.customer.wigdet.PersonCenterAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tuyou.trip.R;

import greendroid.app.GDActivity;
import greendroid.app.GDListActivity;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class TYPersonCenterActivity extends GDActivity implements AdapterView.OnItemClickListener {

	/**
	 * Replaced by every updateList call; onItemClick returns early while it is still null.
	 */
	private PersonCenterAdapter mAdapter;
	private CircleImageView person_logo;
	private Button btn_changeInfo, btn_login_reg;
	private ImageView iv_settings;
	private LinearLayout person;
	private View header;
	private ListView mList;
	private TextView tv_title;
	/**
	 * Request codes matched in onActivityResult; only ACCOUNT is passed to startActivityForResult
	 * in this class.
	 */
	private static final int LOGIN = 1;
	private static final int ACCOUNT = 2;
	public DisplayImageOptions mCircleImageOptions;
	public ImageLoader mImageLoader = ImageLoader.getInstance();

	/**
	 * Builds an explicit intent for this screen; the caller decides how to start it.
	 */
	public static Intent getIntent(Context context) {
		return new Intent(context, TYPersonCenterActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RoadApp.addActivity(this);
		// The GreenDroid action bar is hidden, so settings are opened from the layout's own
		// iv_settings image.
		this.getGDActionBar().setVisibility(View.GONE);
		setActionBarContentView(R.layout.ty_person_center);

		mList = (ListView) findViewById(R.id.list);
		// Inflated without a parent and added as a list header before updateList sets the adapter,
		// so every adapter index is shifted by one in list positions.
		header = LayoutInflater.from(this).inflate(R.layout.ty_person_center_head, null);
		header.setOnClickListener(this);
		mList.addHeaderView(header);
		// Kept in a field and registered with Config. On update_userinfo it refreshes the header
		// and, only when Config reports a status of 0 or more and user info exists, copies that
		// status into verifyStatus and rebuilds the menu; a status of -1 changes nothing. Keys
		// beginning with xorder refresh both header and menu.
		listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
				if (key.equals("update_userinfo")) {
					updateUI();
					int status = Config.getInstance().getUserStatus();
					if (status >= 0) {
						if (mApp.mUserInfo != null) {
							mApp.mUserInfo.verifyStatus = status;
							updateList();
						}
					}
				} else if (key.startsWith("xorder")) {
					updateUI();
					updateList();
				}
			}
		};
		Config.getInstance().registerConfigChangeListener(listener);

		person_logo = (CircleImageView) header.findViewById(R.id.person_logo);
		person = (LinearLayout) header.findViewById(R.id.person);
		btn_changeInfo = (Button) header.findViewById(R.id.btn_changeInfo);
		btn_login_reg = (Button) header.findViewById(R.id.btn_login_reg);

		iv_settings = (ImageView) findViewById(R.id.iv_settings);
		iv_settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(TYPersonCenterActivity.this, SettingActivity.class));
			}
		});

		btn_changeInfo.setOnClickListener(this);
		btn_login_reg.setOnClickListener(this);
		person.setOnClickListener(this);
		// Both run again in onResume right after onCreate, so the first frame sees the same state
		// twice.
		updateList();
		updateUI();
		if (mApp.isLogined()) {
		}
	}
	

	/**
	 * 设置ActionBar的视图
	 */
	private void setActionBarView() {
		// Puts a 30dp square settings button, converted to pixels by DensityUtil, into the
		// right-hand slot of a title view and keeps the title TextView in tv_title.
		View view = this.getGDActionBar().setTitleView(R.layout.back_title_view);
		tv_title = (TextView) view.findViewById(R.id.title);
		LinearLayout ll_right_button = (LinearLayout) view.findViewById(R.id.ll_right_button);
		Button btn_settings = new Button(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 30), DensityUtil.dip2px(this, 30));
		btn_settings.setLayoutParams(params);
		btn_settings.setBackgroundResource(R.drawable.setting2x);
		btn_settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TYPersonCenterActivity.this,SettingActivity.class);
				startActivity(intent);
			}
		});
		ll_right_button.addView(btn_settings);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
		updateList();
	}

	private void setRedPoint() {
	}

	/**
	 * Picks the header state from isLogined: the avatar URL is mPhotoPath followed by logoUrl, and
	 * only one of the two buttons is visible. Any exception while filling the header is caught and
	 * dropped, so the header can stay partly updated.
	 */
	private void updateUI() {
		try {
			if (mApp.isLogined()) {
				mImageLoader.displayImage(mApp.mPhotoPath + mApp.mUserInfo.logoUrl, person_logo, mCircleImageOptions, null);
				if (mApp.mUserInfo.verifyStatus == 1) {
				}
				btn_login_reg.setVisibility(View.GONE);
				// Appending "" makes a String, so a null nickname shows as the text null.
				btn_changeInfo.setText(mApp.mUserInfo.nickName + "");
				btn_changeInfo.setVisibility(View.VISIBLE);
			} else {
				person_logo.setImageResource(R.drawable.ic_avatar);
				btn_changeInfo.setVisibility(View.GONE);
				btn_login_reg.setVisibility(View.VISIBLE);
			}
			setRedPoint();
		} catch(Exception ex) {
			
		}
	}
	
	SharedPreferences.OnSharedPreferenceChangeListener listener;

	@Override
	public synchronized boolean onEvent(int id) {
		boolean result = true;
		switch (id) {
		case R.id.scan:
			startActivity(BarcodeScannerActivity.class);
			break;
		case R.string.account_order:
			if (confirmLogin(id)) {
				startActivity(TYOrderOfReceiveListNewActivity.getIntent(this, false));
			}
			break;
		case R.string.account_wallet:
			if (confirmLogin(id)) {
				getWalletToken(1000);
			}
			break;
		case R.string.account_gallery:
			if (confirmLogin(id)) {
				Intent intent = new Intent(this, GalleryActivity.class);
				startActivity(intent);
			}
			break;
		case R.string.settting_problem: {
			// The help page URL is the web_url resource followed by a fixed path.
			startActivity(TYWebViewNewActivity.getIntent(this, getApplicationContext().getResources()
					.getString(R.string.web_url) + "/app/help/problem.html", "常见问题", false));
		}
			break;
		case R.string.account_activity:
			if (confirmLogin(id)) {
				// memberId is read without a null check, so this relies on confirmLogin having
				// returned true with user info loaded.
				GDListActivity.startListActivity(this, ProcessListActivity.class, 0, mApp.mUserInfo.memberId);
			}
			break;
		case R.string.account_favorite_shop:
			if (confirmLogin(id)) {
				startActivity(MineCollectBusinessActivity.getIntent(this));
			}
			break;
		case R.string.account_order_message:
			if (confirmLogin(id)) {
				Intent intent = new Intent(this, OrderOfPaymentsActivity.class);
				startActivity(intent);
			}
			break;
		case R.string.account_shop:
			if (confirmLogin(id)) {
				GDListActivity.startListActivity(this, BusinessListActivity.class, 3);
			}
			break;
		case R.string.account_dynamic:
			if (confirmLogin(id)) {
				GDListActivity.startListActivity(this, DynamicListActivity.class, 3, mApp.mUserInfo.memberId);
			}
			break;
		case R.string.account_contact:
			if (confirmLogin(id)) {
				GDListActivity.startListActivity(this, ContactGroupListActivity.class);
			}
			break;

		case R.id.person:
		case R.id.btn_changeInfo:
		case R.id.btn_login_reg:
			if (confirmLogin(id)) {
				Intent intent = new Intent(this, AccountInfoActivity.class);
				// Under ACCOUNT, onActivityResult rebuilds the menu whatever the result code.
				startActivityForResult(intent, ACCOUNT);
			}
			break;
		case R.string.account_coupon:
			if (confirmLogin(id)) {
				startActivity(CouponActivity.getIntent(this));
			}
			break;
		case R.string.account_is_mentor:
			startActivity(TYWebViewNewActivity.getIntent(this, getApplicationContext().getResources()
					.getString(R.string.DROPDOWN_APP_BUSINESS_URL), "导游入驻", false));
			break;
		case R.string.account_mentor: {
			if (confirmLogin(id)) {
				startActivity(TYMyGuiderActivity.class);
			}
		}
			break;
		case R.string.account_mentor_info:
		// Routes by verifyStatus: 0 opens the pending audit screen; 1 opens the info screen when
		// isClickMentor is 1 and otherwise the pass screen; 2 opens the failure screen; any other
		// value, for example -1, opens the application description page.
		case R.string.account_mentor_apply: // 导游认证
			if (confirmLogin(id)) {
				if (mApp.mUserInfo.verifyStatus == 0) {
					startActivity(MentorApplyPendingAuditActivity.getIntent(this));
				} else if (mApp.mUserInfo.verifyStatus == 1) {
					if (mApp.mUserInfo.isClickMentor == 1) {
						startActivity(MentorApplyInfoActivity.getIntent(this));
					} else {
						startActivity(MentorApplyPassActivity.getIntent(this));
					}
				} else if (mApp.mUserInfo.verifyStatus == 2) { // 审核不通过
					startActivity(MentorApplyFailActivity.getIntent(this));
				} else { // 未认证
					startActivity(TYWebViewNewActivity.getIntent(this, getApplicationContext().getResources().getString(
							R.string.web_url) + "/app/mentor_desc.html", "申请认证", true));
				}
			}
			break;
		case R.string.share_friend: {
			if (confirmLogin(id)) {
				Intent intent = new Intent(this, TYShareToFriendActivity.class);
				startActivity(intent);
			}
		}
			break;
		case R.string.account_setting: {
			if (confirmLogin(id)) {
				Intent intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
			}
		}
			break;
		default:
			result = false;
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the parent activity first when there is one (the launcher has none), then
		// through the normal handling here.
		if (getParent() != null)
			getParent().onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			try {
				// This RoadApp is the com.roadmap.base class, not the one imported above; if
				// doExit throws, Back falls back to the default handling.
				com.roadmap.base.RoadApp.getApplication().doExit(this);
			} catch (Exception ex) {
				return super.onKeyDown(keyCode, event);
			}
		}
		// Back is reported as handled; every other key gets the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the same fixed menu on every call, six Items and three empty Category separators,
	 * then sets a new adapter and item listener on the list. Nothing in it depends on login state
	 * or verifyStatus.
	 */
	void updateList() {
		List<Object> items = new ArrayList<Object>();

		items.add(new Item(R.string.account_order, R.drawable.order)); // 订单

		items.add(new Item(R.string.account_wallet, R.drawable.money)); // 钱包
		items.add(new Category(""));
		items.add(new Item(R.string.account_mentor, R.drawable.guide)); // 我的导游

		items.add(new Category(""));
		items.add(new Item(R.string.account_is_mentor, R.drawable.ruzhu)); // 导游入驻
		items.add(new Item(R.string.settting_problem, R.drawable.question)); // 常见问题
		items.add(new Item(R.string.share_friend, R.drawable.share));
		items.add(new Category("")); // 分割线

		mAdapter = new PersonCenterAdapter(this, items);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mAdapter == null) {
			return;
		}
		// position 0 is the list header
		if (position < 1) {
			return;
		}

		// Subtracts one for the header row: list position 1 is adapter item 0, the order entry, so
		// onEvent gets R.string.account_order.
		Item item = (Item) mAdapter.getItem(position - 1);
		onEvent(item.mId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A LOGIN result rebuilds the menu only on RESULT_OK; request codes not handled here go to
		// the superclass.
		switch (requestCode) {
		case LOGIN:
			if (resultCode == RESULT_OK) {
				updateList();
			}
			break;
		case ACCOUNT:
			updateList();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public synchronized void onNetFinished(int taskId, int subId, ResponseResult result) {
		switch (taskId) {
		case 987: {
			if (result.code == 0) {
				mApp.mUserInfo = (Contact) result.mContent;
			}
			else
			{
				showToast(result.msg);
			}
		}
			break;
		case 994:{
			if (result.code == 0) {
				JsonNode node = (JsonNode)result.mContent;
				// Jackson's path returns a missing node rather than null, so a reply without a
				// token field does not throw here.
				String token = node.path("token").asText();
				// With no user info loaded the token is dropped and no wallet screen opens.
				if(mApp.mUserInfo != null){
					mApp.mUserInfo.walletToken = token;
					if(mApp.mUserInfo.hasNoPropertyPwd==0){
						startActivity(TYWalletBalanceActivity.getIntent(this));
					}else{
						startActivity(TYWalletCreatePassWordActivity.getIntent(this));
					}
				}
			}else{
				if(!TextUtils.isEmpty(result.msg)) showToast(result.msg);
			}
		}
			break;
		}
	}
}
