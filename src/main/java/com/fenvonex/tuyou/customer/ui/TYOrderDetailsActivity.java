/*
 * Shows one travel order's details to the customer and offers the actions its status allows. The
 * screen starts from either a parcelled order or a bare order id, fetches fresh details as network
 * task 987 and redraws every view in updateUI. Button labels come from TYOrderStatus, and
 * OnClickedListener picks an action by label text, so those labels and its switch cases must
 * match. Each action queues another task whose result lands in onNetFinished, which mostly reloads
 * the order; the fields order, orderId and status carry state from a request to its result.
 */
package com.fenvonex.tuyou.customer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonex.tuyou.customer.RoadApp;
import com.fenvonex.tuyou.customer.config.ModuleConfig;
import com.fenvonex.tuyou.customer.data.Member;
import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.fenvonex.tuyou.customer.data.TYOrderStatus;
import com.fenvonex.tuyou.customer.listener.LMPayListener;
import com.fenvonex.tuyou.customer.utils.ListUtil;
import com.fenvonex.tuyou.customer.utils.LogUtils;
import com.fenvonex.tuyou.customer.utils.RMBUtils;
import com.fenvonex.tuyou.customer.wigdet.ActionSheet;
import com.fenvonex.tuyou.customer.wigdet.Category;
import com.fenvonex.tuyou.customer.wigdet.Item;
import com.fenvonex.tuyou.customer.wigdet.ReminderDialog;
import com.fenvonex.tuyou.customer.wigdet.TouristWidget;
import com.lem.sdk.app.LemPayResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.roadmap.net.IDataParser;
import com.tuyou.trip.R;

import greendroid.app.GDActivity;
import greendroid.app.GDAlertDialog;
import greendroid.util.Md5Util;
import greendroid.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * 订单详情
 */
public class TYOrderDetailsActivity extends GDActivity implements LMPayListener,ActionBar.OnActionBarListener{
	
	/**
	 * Returns, without starting it, an intent that carries only the orderId extra; the order is
	 * then loaded over the network like the id-only startActivity.
	 */
	public static Intent getIntent(Context context,long orderId,boolean startFromNotify){
		Intent it = new Intent(context,TYOrderDetailsActivity.class);
		it.putExtra("orderId", orderId);
		return it;
	}

	/**
	 * Passes the whole order as a parcel, so the screen can draw at once in onResume while task
	 * 987 fetches a fresh copy.
	 */
	public static void startActivity(Activity context,TYOrderInfo order){
		Intent it = new Intent(context,TYOrderDetailsActivity.class);
		it.putExtra("order", order);
		context.startActivity(it);
	}

	/**
	 * Only the id travels, so nothing is shown until task 987 returns the order.
	 */
	public static void startActivity(Activity context,long  orderId){
		Intent it = new Intent(context,TYOrderDetailsActivity.class);
		it.putExtra("orderId", orderId);
		context.startActivity(it);
	}
	private TextView tvOrderStatus;
	private ImageView ivProductImage,ivLogo;
	private TextView tvProductName,tvContactName,tvTravelTime;
	private LinearLayout refundLayout;
	private TextView tvRefund,tvTravelCount,tvTravelName,tvTravelMobile,tvOrderId,tvOrderTime,tvOrderPrice;
	private Button btnReject,btnReceive,btnCancel;
	private LinearLayout llProduct;
	private LinearLayout visitorList;
	private TextView tour_msg;
	private GDAlertDialog.Builder dialog;
	private ImageLoader imageLoader;
	private TYOrderInfo order;
	private ImageWrapper mImageWrapper;
	/**
	 * Target status chosen by cancelOrder or commitPay just before updateOrder; copied into
	 * order.status when task 995 or 1010 finishes.
	 */
	private int status = 0;
	/**
	 * Zero means no id yet; filled from the parcel or the orderId extra.
	 */
	private long orderId = 0l;
	/**
	 * Kept in a field so the confirm callback inside showPopupWindow can dismiss the same popup it
	 * belongs to.
	 */
	private RefundPopup popup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("订单详情");
		this.getGDActionBar().setOnActionBarListener(this);
		setActionBarContentView(R.layout.ty_activity_order_details);
		// Finishes earlier details screens recorded in RoadApp.activityList and drops them from
		// that list before this one registers itself.
		for (int i = 0; i < RoadApp.activityList.size(); i++) {
            Activity activity = RoadApp.activityList.get(i);
            if (activity instanceof TYOrderDetailsActivity) {
                activity.finish();
				RoadApp.activityList.remove(activity);
            }
        }
		RoadApp.addActivity(this);

		// Null when started by id alone; later code checks order for null before use.
		order = getIntent().getParcelableExtra("order");
		// Must run before any updateUI call, since it binds every view that updateUI writes to.
		initView();

		// The parcel's id wins; with no parcel and no extra, orderId stays 0.
		if(order!=null)
			orderId = order.orderId;
		else
			orderId = getIntent().getLongExtra("orderId",0);
		//加载数据
		getOrderDetailsAsync();
	}

	/**
	 * Binds the views and click handlers and prepares ImageWrapper; holds no order data, so it can
	 * run before the order is known.
	 */
	private void initView() {
		ivLogo = (ImageView) findViewById(R.id.iv_logo);
		ivProductImage = (ImageView) findViewById(R.id.iv_product_image);
		// The logo and the product row use the activity itself as listener; onEvent switches on
		// these same view ids.
		ivLogo.setOnClickListener(this);
		llProduct = (LinearLayout) findViewById(R.id.ll_product);
		llProduct.setOnClickListener(this);
		tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
		tvProductName = (TextView) findViewById(R.id.tv_product_name);
		tvContactName = (TextView) findViewById(R.id.tv_contact_name);
		tvTravelTime = (TextView) findViewById(R.id.tv_travel_time);
		refundLayout = (LinearLayout) findViewById(R.id.refund_layout);
		tvRefund = (TextView) findViewById(R.id.tv_order_refund);
		tvTravelCount = (TextView) findViewById(R.id.tv_travel_count);
		tvTravelName = (TextView) findViewById(R.id.tv_travel_name);
		tvTravelMobile = (TextView) findViewById(R.id.tv_travel_mobile);
		tvOrderId = (TextView) findViewById(R.id.tv_order_id);
		tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
		tvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
		btnReject = (Button) findViewById(R.id.btn_reject);
		btnReceive = (Button) findViewById(R.id.btn_receive);
		btnCancel = (Button) findViewById(R.id.btn_cancle);
		visitorList = (LinearLayout) findViewById(R.id.visitor_list);
		tour_msg = (TextView) findViewById(R.id.tour_msg);
		// The three buttons share one listener that dispatches on their text rather than their
		// ids, because their labels change with the order status.
		OnClickedListener listener = new OnClickedListener(this);
		btnReject.setOnClickListener(listener);
		btnReceive.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);
		mImageWrapper = new ImageWrapper(this);
		// Only the avatar options are set here; the product image uses the mImageOptions that
		// ImageWrapper already holds.
		mImageWrapper.mCircleImageOptions =  new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.busslogo)          // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.busslogo)  // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.busslogo)       // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory()                        // 设置下载的图片是否缓存在内存中
				.cacheOnDisc()                          // 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(1000))                         // 设置图片淡入显示
				.build();
	}


	/**
	 * Builds one read-only TouristWidget per tourist by turning off focus on both inputs; a null
	 * list leaves any existing rows in place.
	 */
	private void initVisitor() {
		if (order.tourists != null) {
			// Cleared first so a reload after a status change does not add the same tourists
			// twice.
			visitorList.removeAllViews();
			for (int i = 0; i < order.tourists.size(); i++) {
				TouristWidget item = new TouristWidget(this);
				item.etCardId.setFocusable(false);
				item.etUserName.setFocusable(false);
				item.setUserName(order.tourists.get(i).userName);
				item.setCardId(order.tourists.get(i).cardId);
				visitorList.addView(item);
			}
		}
	}

	@Override
	public synchronized boolean onEvent(int resId) {
		switch (resId) {
		case R.id.ll_product:
			if (confirmLogin(resId) && order != null && order.member != null) {
				// For productId 12 and orderId 345 this yields the web_url and product_snapshot
				// strings joined, then ?product_id=12&orderId=345.
				String productDetailUrl = getString(R.string.web_url) + getString(R.string.product_snapshot) + "?product_id="+order.productId+"&orderId="+order.orderId;
				Intent intent = new Intent(this, TYProductDetailsActivity.class);
				intent.putExtra("url", productDetailUrl);
				startActivity(intent);
			}
			break;
			case R.id.iv_logo:
				if (confirmLogin(resId) && order !=null &&order.member!=null){
					Intent intent=new Intent(this,TYGuiderDetailsActivity.class);
					// The guide page is selected only by the member_id of the order's member.
					intent.putExtra("url",getResources().getString(R.string.guider_detail_url)+"?memberId="+order.member.member_id);
					startActivity(intent);
				}
				break;
		}

		return super.onEvent(resId);
	}


	/**
	 * Needs a non-null order; every caller checks this first.
	 */
	private void updateUI() {
		Member member = order.member;
		if (member != null){
			tvContactName.setText(member.nick_name);
			if (!TextUtils.isEmpty(member.logo_url))
				mImageWrapper.displayImage(member.logo_url, ivLogo, mImageWrapper.mCircleImageOptions, null);
			else
				ivLogo.setImageResource(R.drawable.ic_avatar);
		}

		// The refund row appears only for a positive refundAmount; amounts are formatted by
		// RMBUtils.FtoYValue to two decimals and prefixed with ¥.
		if (order.refundAmount>0){
			tvRefund.setText("¥ " + RMBUtils.FtoYValue(String.valueOf(order.refundAmount), 2));
			refundLayout.setVisibility(View.VISIBLE);
		}else {
			refundLayout.setVisibility(View.GONE);
		}

		// Falls back to a bundled image when the order has no picture URL.
		if (!TextUtils.isEmpty(order.url))
			mImageWrapper.displayImage(order.url, ivProductImage,mImageWrapper.mImageOptions, null);
		else
			ivProductImage.setImageResource(R.drawable.default_image);

		tvProductName.setText(order.name);
		tvTravelTime.setText(order.travelTime);
		tvTravelCount.setText(order.productCount+"");
		tvTravelName.setText(order.userName);
		tvTravelMobile.setText(order.userMobile);
		tvOrderId.setText(String.valueOf(order.orderId));
		tvOrderTime.setText(order.submitTime);
		tvOrderPrice.setText("¥ " + RMBUtils.FtoYValue(String.valueOf(order.amount), 2));
		// The last element of this array is the status caption and the elements before it are
		// button labels, from left to right.
		String[] statusText = TYOrderStatus
				.getStatusText(order.getStatus(),order.isEval);
		// The tourist header is shown only when the list has entries, so an empty order shows no
		// bare heading.
		if (ListUtil.isEmpty(order.tourists)){
			tour_msg.setVisibility(View.GONE);
		}else {
			tour_msg.setVisibility(View.VISIBLE);
		}
		initVisitor();
		// The array length picks how many buttons show; for {A, B, S}, btnReject shows A,
		// btnReceive shows B, btnCancel hides and the caption reads S. Arrays longer than four use
		// only the first four entries.
		if (statusText != null && statusText.length > 3) {
			btnReject.setText(statusText[0]);
			btnReceive.setText(statusText[1]);
			btnCancel.setText(statusText[2]);
			tvOrderStatus.setText(statusText[3]);
			btnReject.setVisibility(View.VISIBLE);
			btnReceive.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);
		} else if (statusText.length == 3) {
			btnReject.setText(statusText[0]);
			btnReceive.setText(statusText[1]);
			btnCancel.setVisibility(View.GONE);
			tvOrderStatus.setText(statusText[2]);
			btnReject.setVisibility(View.VISIBLE);
			btnReceive.setVisibility(View.VISIBLE);
		} else if (statusText.length == 2) {
			btnReject.setText(statusText[0]);
			btnReceive.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
			tvOrderStatus.setText(statusText[1]);
			btnReject.setVisibility(View.VISIBLE);
		} else {
			btnReject.setVisibility(View.GONE);
			btnReceive.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
			tvOrderStatus.setText("");
		}

	}

	@Override
	public void payFinish(LemPayResult payResult, final TYOrderInfo order, TYWalletPayDialog payDialog) {
		// 在此处理支付结果
		if (payResult.getResultCode() == 1) {
			showToast("支付成功！");
			if (payDialog != null&&payDialog.isShowing())
				payDialog.dismiss();
		} else if (payResult.getResultCode()== -1){
			showToast("支付失败!");
		}else if(payResult.getResultCode()== -3){
			showToast("取消支付!");
		} else {
			String message = payResult.getMessage();
			if(payResult.getResultCode()== -15){
				showToast("加载失败!");
			}else if (payResult.getResultCode()== -20) {
				showToast("网络连接失败！");
			}else if(payResult.getResultCode()== -40){
				showToast("支付宝请求错误！");
			}else if(payResult.getResultCode()== -44){
				showToast("支付宝支付取消！");
			}else if(payResult.getResultCode()== -42){
				showToast("支付宝支付失败!");
			}else if(payResult.getResultCode()== -92){
				showToast("银联支付取消!");
			}else if(payResult.getResultCode()== -102||payResult
					.getResultCode() == -103){
				showToast("微信支付取消!");
			}else if (!TextUtils.isEmpty(message)&&(message.startsWith("E")||(message.startsWith("0")))) {
				showToast(message);
			}else if (!TextUtils.isEmpty(message)) {
				showToast(message);
			}
		}
	}
	@Override
	public void onActionBarItemClicked(int itemId) {
		switch (itemId) {
		case -1:
			goHome();
			break;
		case -2:
			Intent intent=new Intent();
			intent.putExtra("order",order);
			setResult(RESULT_OK,intent);
			finish();
			break;

		default:
			if (!onHandleActionBarItemClick(getGDActionBar().getItem(itemId), itemId)) {
				if (ModuleConfig.getInstance().isDebuggable())
					LogUtils.w("LOG", "Click on item at position " + itemId + " dropped down to the floor");
			}
			break;
		}
	}
	/**
	 * Opens the refund input with the order amount; confirming sends task 1002 only for a
	 * non-empty entry above zero fen, and the popup closes in either case.
	 */
	private void showPopupWindow(final TYOrderInfo orderInfo) {
		popup = new RefundPopup(this,orderInfo.amount, new RefundPopup.OnConfirmListener() {
            @Override
            public void onConfirm(RefundPopup refundPopup, View view) {
				if (TextUtils.isEmpty(refundPopup.getRefundMoney())||refundPopup.getRefundMoneyFen()<=0)
					showToast("请输入正确的金额");
				else
					refundOrder(1002, orderInfo,refundPopup.getRefundMoneyFen());
				popup.dismiss();
            }
        });
		// For an order in status 11 the previous refund amount is filled in, so the user edits it
		// rather than starting blank.
		if (orderInfo.status==11){
			popup.setRefundMoney(orderInfo.refundAmount);
		}

		popup.show();
	}
	/**
	 * 1002 is the task id handled in onNetFinished. Status 6 is sent together with the refund
	 * amount.
	 */
	private void refundOrder(final int taskId, final TYOrderInfo orderInfo, final int refundMoney) {
		// The request body is built inside the runner, so it is read when the task runs; orderInfo
		// and refundMoney are captured as final for that reason.
		addTask(taskId,
				mNetworkManager.new NetRequireRunner() {
					@Override
					public Object onNetRequire(ResponseResult response) {
						// Starts as the incoming response so a thrown exception returns that
						// object unchanged instead of null.
						Object result = response;
						try {
							HashMap<String, String> values = new HashMap<String, String>();
							values.put("orderId", String.valueOf(orderInfo.orderId));
							values.put("userId", String.valueOf(orderInfo.userId));
							values.put("status", String.valueOf(6));
							values.put("refundAmount", String.valueOf(refundMoney));
							// The parser hands back the raw JsonNode; case 1002 only reads code
							// and msg.
							result = mApp.getWebServiceController("demo")
									.commit("orderRefund", values,
											false, new IDataParser() {
												@Override
												public Object parse(String strHashCode, JsonNode buff) {
													return buff;
												}
											});

						} catch (Exception e) {
							e.printStackTrace();
						}
						return result;
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case SERVICE_EVALUATE:
				order.isEval=false;
				getOrderDetailsAsync();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Task id 987 ties this request to the branch in onNetFinished that replaces order and
	 * redraws.
	 */
	private void getOrderDetailsAsync() {
		addTask(987, mNetworkManager.new NetRequireRunner() {

			@Override
			public Object onNetRequire(ResponseResult response) {
				return getOrderDetails();
			}
		});
	}
	//从网络获取订单详情
	private Object getOrderDetails() {
		// Runs inside the network runner; returns null when the request throws.
		Object result = null;
		try {
			// Recovers the id from the parcel if it is still unset.
			if(order!=null&&orderId<1l)
				orderId = order.orderId;
			HashMap<String, String> values = new HashMap<String, String>();
			// Sends isGuider as 0 and the signed-in member as userId, so mApp.mUserInfo must be
			// set before this runs.
			values.put("isGuider","0");
			values.put("orderId", String.valueOf(orderId));
			values.put("userId",String.valueOf(mApp.mUserInfo.memberId));
			result = mApp.getWebServiceController("demo").getContent("orderDetails", -1, values, false, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Request code shared by the review launch and onActivityResult.
	 */
	private final int SERVICE_EVALUATE = 129;
	@Override
	public void onNetFinished(int taskId, int subId, ResponseResult result) {
		switch (taskId) {
			// After a successful payment the amount input is closed if open and the order reloaded
			// to show its new status.
			case 899:
				if (result.code == 0){
					showToast("支付成功");
					if (numInput!=null)
						numInput.dismiss();
					getOrderDetailsAsync();
				}else {
					showToast(""+result.msg);
				}

				break;
			case 987:
				if (result.code == 0){
					// The order is replaced by the server copy; null content leaves order null, so
					// the next onResume fetches again.
					order = (TYOrderInfo) result.mContent;
					if (order != null)
						updateUI();
				}
				break;
			case 995:
			case 1010:
				// Applies the target status recorded by cancelOrder or commitPay before the
				// request, then reloads. result.code is not checked here.
				order.status = status;
				getOrderDetailsAsync();
				break;
			// A successful reply replaces order with the server's copy before the wallet token is
			// requested.
			case 991:
				//服务端支付
				if (result.code==0&&result.mContent != null
						&&result.mContent instanceof TYOrderInfo){
					order = (TYOrderInfo) result.mContent;
					//支付
					getWalletToken(1211);
				}else {
					showToast(result.msg);
				}
				break;
			case 994:
				//获取令牌情况
				if (result.code==0){
					// The token is stored on the user info; the wallet dialog opens when balance
					// covers amount, else lmPay runs, e.g. balance 5000 against amount 4800 uses
					// the wallet, and equal values do too.
					String token = ((JsonNode) result.mContent).path("token").asText();
					mApp.mUserInfo.walletToken=token;
					if (order.balance>=order.amount)
						showWalletPay(this,order,this);
					else
						lmPay(this,order,this);
				}else {
					showToast(result.msg);
				}
				break;
			// A successful refund request reloads the order so its status and refund amount
			// update.
			case 1002:
                if (result.code==0){
                    showToast("申请成功,等待商家确认");
                    getOrderDetailsAsync();
                }
                else
                    showToast(result.msg);
                break;
		}
	}
	/**
	 * Offers online help, a phone call, a separator and cancel; online help needs login, and any
	 * choice closes the sheet.
	 */
	private void contactGuider(TYOrderInfo order) {
		if (order!=null){
			List<Object> items = new ArrayList<Object>();
			final ActionSheet actionSheet = ActionSheet.getInstance(this);
			items.add(new Item(R.string.ask_online, "在线咨询"));
			items.add(new Item(R.string.ask_call, "电话咨询"));
			items.add(new Category(""));
			items.add(new Item(R.string.cancle, "取消"));
			actionSheet.setItems(items);
			actionSheet.setListener(new ActionSheet.IListener() {

				@Override
				public void onItemClicked(int id, String title) {
					switch (id) {
					case R.string.ask_online:
						if (confirmLogin(11))
							contactService(TYOrderDetailsActivity.this);
						break;
					case R.string.ask_call:
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://4000000000"));
						startActivity(intent);
						break;
					default:
						break;
					}
					actionSheet.dismiss();
				}
			});
			actionSheet.show();
		}
		
	}
	/**
	 * Opens the product again for the same guide; needs order and order.member to be non-null and
	 * sends an MD5 of the member's user code with the plain code.
	 */
	private void secondBuy(TYOrderInfo order) {
		Member member = order.member;
		TYProductDetailsActivity.startActivity(this, order.productId, Md5Util.md5(member.getUserCode()), member.getMember_id(), member.getUserCode(), member.getNick_name(), member.getLogo_url(),member.getMobile(),  null);
	}

	/**
	 * Only the OK button acts; an order in status 3 opens the refund popup instead of cancelling,
	 * otherwise status is recorded before updateOrder so the result can apply it.
	 */
	private void cancelOrder(final int subId, final TYOrderInfo order,final int agreeStatus) {
		new ReminderDialog(this, "取消这个订单？", "确定", "取消", false, new ReminderDialog.OnReminderClickListener() {
			@Override
			public void onReminderClick(View view) {
				switch(view.getId()){
					case R.id.dialog_ok:
						if (order.status == 3) {
							showPopupWindow(order);
						} else {
							status = agreeStatus;
							updateOrder(subId, order, String.valueOf(mApp.mUserInfo.memberId), 0, agreeStatus, "导游取消订单");
						}
						break;
				}
			}
		}).show();

	}

	/**
	 * Records the target status, then sends the confirmation through updateOrder; cancelling the
	 * dialog does nothing.
	 */
	private void commitPay(final int subId, final TYOrderInfo order,final int agreeStatus) {
		new ReminderDialog(this, "是否确认服务？", "确定", "取消", false, new ReminderDialog.OnReminderClickListener() {
			@Override
			public void onReminderClick(View view) {
				switch(view.getId()){
					case R.id.dialog_ok:
						status = agreeStatus;
						updateOrder(subId, order, String.valueOf(mApp.mUserInfo.memberId), 0, agreeStatus, "确认服务");
						break;
				}
			}
		}).show();

	}

	/**
	 * Chooses an action from the clicked button's label; a label with no matching case is silently
	 * ignored, so new TYOrderStatus labels need a case here.
	 */
	class OnClickedListener implements View.OnClickListener {
		Activity context;
		public OnClickedListener(Activity context) {
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			Button btn = (Button) v;
			String text = btn.getText().toString();
			switch (text) {
			case "再次购买":
				secondBuy(order);
				break;
			case "联系导游":
				contactGuider(order);
				break;
			case "取消订单":
				// Cancellation asks for status 6 and service confirmation for status 5, both with
				// subId 1.
				cancelOrder(1, order, 6);
				break;
			case "立即支付":
				if (order != null)
					((GDActivity)context).confirmPay(1, order);
				break;
			case "确认服务":
				commitPay(1, order, 5);
				break;
			case "修改退款":
				showPopupWindow(order);
				break;
			case "点评服务":
				// Review opens only while order.isEval is set. The result comes back under
				// SERVICE_EVALUATE.
				if (order != null&&order.isEval) {
					Intent intent = new Intent(TYOrderDetailsActivity.this, TYEvaluateServiceActivity.class);
					intent.putExtra("orderId", order.orderId);
					intent.putExtra("productId", order.productId);
					startActivityForResult(intent,SERVICE_EVALUATE);
				}
				break;
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (confirmLogin(121))
		if(order!=null)
			updateUI();
		else {
			orderId = getIntent().getLongExtra("orderId",0);
			//加载数据
			getOrderDetailsAsync();
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent=new Intent();
		intent.putExtra("order",order);
		setResult(RESULT_OK,intent);
		finish();
	}
}
