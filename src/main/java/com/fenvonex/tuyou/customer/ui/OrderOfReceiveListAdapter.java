/*
 * Adapter for a list of orders, shown as OrderOfReceiveListItem rows, whose two row buttons and
 * dialogs turn a tap into an order action. getView tags each button with its row position and
 * attaches a listener. The listener reads that tag, fetches the TYOrderInfo at that position and
 * picks an action from the button's visible label. The reject, arrival, settlement,
 * compartment-number, cancel and delete flows each show a dialog first. On confirm they call
 * methods on mContext cast to GDActivity or HXOrderOfReceiveListNewActivity, so the hosting
 * context must be of those types.
 */
package com.fenvonex.tuyou.customer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvonex.tuyou.customer.data.Member;
import com.fenvonex.tuyou.customer.data.OrderOfReserve;
import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.fenvonex.tuyou.customer.utils.RejectReasonUtil;
import com.fenvonex.tuyou.customer.utils.ServiceTypeUtil;
import com.fenvonex.tuyou.customer.wigdet.ActionSheet;
import com.fenvonex.tuyou.customer.wigdet.Category;
import com.fenvonex.tuyou.customer.wigdet.CircleImageView;
import com.fenvonex.tuyou.customer.wigdet.Item;
import com.fenvonex.tuyou.customer.wigdet.ManageOrderDialog;
import com.fenvonex.tuyou.customer.wigdet.ReminderDialog;
import com.roadmap.ui.BaseListAdapter;
import com.roadmap.ui.BaseListItem;
import com.tuyou.trip.R;

import greendroid.app.GDActivity;
import greendroid.app.GDAlertDialog;
import greendroid.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

public class OrderOfReceiveListAdapter extends BaseListAdapter {
	/**
	 * Builder for the call prompt, replaced by a new builder each time the call option is chosen,
	 * so it never carries one member's title or number into another prompt.
	 */
	private GDAlertDialog.Builder dialog;
	/**
	 * Kept so getView can cast it to Activity for the click listener, and so contactGuider can
	 * build its action sheet; other methods use the base class's mContext.
	 */
	private Context context;

	public OrderOfReceiveListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BaseListItem newView(Context context, ViewGroup parent, Object content) {
		// Each row gets the adapter's shared image wrapper, both in its constructor and through
		// setAdapter.
		OrderOfReceiveListItem listItemView = new OrderOfReceiveListItem(context, mImageWrapper);

		listItemView.setAdapter(mImageWrapper);
		return listItemView;
	}

	/**
	 * Dispatches on the button's text, not its id, so the literal labels below must match the
	 * labels OrderOfReceiveListItem sets from TYOrderStatus exactly; any other text falls into the
	 * default branch and does nothing.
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
			// The position tag is written in getView; getItem(position) then yields the order
			// shown on that row.
			int position = (Integer) btn.getTag(R.id.tag_id);
			TYOrderInfo orderInfo = (TYOrderInfo) getItem(position);

			switch (text) {
			case "取消订单":
				// 6 is the status code handed through cancelOrder to bcCancelOrder.
				cancelOrder(position, orderInfo, 6);
				break;
			case "联系顾问":
				contactGuider(orderInfo);
				break;
			case "立即支付":
				if (orderInfo != null) {
					TYOrderPayAcitivity.startActivity(context, orderInfo, 0);
				}
				break;
			case "再次购买":
				secondBuy(orderInfo);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Offers online chat, a phone call and a cancel entry; the item ids are string resource ids,
	 * which the listener's switch matches against.
	 */
	private void contactGuider(TYOrderInfo orderInfo) {
		if (orderInfo != null) {
			final Member member = orderInfo.member;
			List<Object> items = new ArrayList<Object>();
			final ActionSheet actionSheet = ActionSheet.getInstance(context);

			items.add(new Item(R.string.ask_online, "在线咨询"));
			items.add(new Item(R.string.ask_call, "电话咨询"));
			// The Category entry sits between the two consultation options and the cancel entry.
			items.add(new Category(""));
			items.add(new Item(R.string.cancle, "取消"));

			actionSheet.setItems(items);
			actionSheet.setListener(new ActionSheet.IListener() {
				@Override
				public void onItemClicked(int index, String item) {
					switch (index) {
					// A call is offered only when the member has a non-empty mobile number;
					// otherwise a busy toast is shown and no dialog opens.
					case R.string.ask_call:
						if (!TextUtils.isEmpty(member.getMobile())) {
							// built for each call so title and number belong to this member
							dialog = new GDAlertDialog.Builder(context);
							dialog.setTitle("呼叫 " + member.getMobile());
							dialog.setTitleOnly(true);
							dialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// ACTION_CALL places the call directly rather than only
									// opening the dialer.
									Intent intent = new Intent(Intent.ACTION_CALL);
									Uri data = Uri.parse("tel:" + member.getMobile());
									intent.setData(data);
									mContext.startActivity(intent);
									dialog.dismiss();
								}
							});
							dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							// Not cancelable, so the prompt closes only through its call or cancel
							// button.
							dialog.setCancelable(false);
							dialog.create().show();
						} else {
							((GDActivity) mContext).showToast("当前用户正忙，请稍后联系");
						}

						break;
					case R.string.ask_online:
						// When confirmLogin(11) returns false, nothing else happens here and the
						// sheet is simply dismissed below.
						if (((GDActivity) mContext).confirmLogin(11)) {
							if (!TextUtils.isEmpty(member.getUserCode())) {
								((GDActivity) mContext).chat(Md5Util.md5(member.getUserCode()), member.getUserCode(),
										member.getMember_id(), member.getNick_name(), member.getLogo_url(), true);
							} else {
								((GDActivity) mContext).showToast("当前用户正忙，请稍后联系");
							}
						}
						break;
					}
					// Runs for every entry, including cancel, which has no case of its own.
					actionSheet.dismiss();
				}
			});
			actionSheet.show();
		}
	}

	/**
	 * Opens the product page for the order's product, passing the order's member as the contact,
	 * with the same MD5-of-user-code id that contactGuider uses for chat.
	 */
	private void secondBuy(TYOrderInfo orderInfo) {
		Member member = orderInfo.member;

		TYProductDetailsActivity.startActivity((Activity) mContext, orderInfo.productId,
				Md5Util.md5(member.getUserCode()), member.getMember_id(), member.getUserCode(), member.getNick_name(),
				member.getLogo_url(), member.getMobile(), null);
	}

	private void updateOrder(TYOrderInfo orderInfo, int orderCanceledUser) {
	}

	/**
	 * 接单
	 */
	public void manageOrder(final int position, final OrderOfReserve order) {
		((HXOrderOfReceiveListNewActivity) mContext).subsidyRules(position,
				ServiceTypeUtil.getServiceType(
						!TextUtils.isEmpty(order.shop.shopType) ? Integer.parseInt(order.shop.shopType) : 0), false);
	}

	/**
	 * 拒绝订单
	 * 
	 * @param v view carrying the order position and content tags
	 */
	private void rejectOrder(final View v) {
		// Item ids 1, 2, 3 and 0 are reject reasons whose text comes from RejectReasonUtil; the
		// chosen id is later sent as the reason code.
		final ActionSheet popActionSheet = ActionSheet.getInstance(mContext);
		List<Object> items = new ArrayList<Object>();

		items.add(new Item(1, RejectReasonUtil.getRejectReason(1), "", 0));
		items.add(new Item(2, RejectReasonUtil.getRejectReason(2), "", 0));
		items.add(new Item(3, RejectReasonUtil.getRejectReason(3), "", 0));
		items.add(new Item(0, RejectReasonUtil.getRejectReason(0), "", 0));

		// Id 5 is the cancel entry; its case below does nothing.
		items.add(new Item(5, "取消", "", 0));
		popActionSheet.setItems(items);

		popActionSheet.setListener(new ActionSheet.IListener() {
			@Override
			public void onItemClicked(final int index, String item) {
				switch (index) {
				case 5:
					break;
				default:
					// Any reason id leads to a confirmation dialog before the reject is sent.
					new ReminderDialog(mContext, "确认拒绝他的订单吗？", "确认", "取消", false,
							new ReminderDialog.OnReminderClickListener() {
						@Override
						public void onReminderClick(View view) {
							switch (view.getId()) {
							case R.id.dialog_ok:
								((HXOrderOfReceiveListNewActivity) mContext).setRejectReason(index);
								// Position and order are read from the tags on the view passed to
								// rejectOrder, at confirm time. Choosing reason 3 gives
								// setRejectReason(3), then acceptOrder with status "2" and reason
								// "3".
								int position = (Integer) v.getTag(R.id.tag_id);
								OrderOfReserve order = (OrderOfReserve) v.getTag(R.id.tag_content);
								((GDActivity) mContext).acceptOrder(position, order,
										"2", String.valueOf(index), "",
										String.valueOf(((GDActivity) mContext).mApp.mUserInfo.memberId), "", "", "",
										"");
								break;
							}
						}
					}).show();
					break;
				}
			}
		});
		popActionSheet.show();
	}

	/**
	 * 确认顾客已经到店
	 */
	private void confirmUserStore(final int position, final OrderOfReserve order) {
		// On OK, acceptOrder is sent with status "5" and the current user's member id.
		new ReminderDialog(mContext, "确定顾客已经到店？", "确定", "取消", false, new ReminderDialog.OnReminderClickListener() {
			@Override
			public void onReminderClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_ok:
					((GDActivity) mContext).acceptOrder(position, order, "5",
							"",
					"", String.valueOf(((GDActivity) mContext).mApp.mUserInfo.memberId),
							"", "", "", "");
					break;
				}
			}
		}).show();
	}

	/**
	 * 弹出消费结算
	 */
	public void consumptionSettlement(final int position, final OrderOfReserve order) {
		// Collects the amount the customer spent, with a switch labelled as cash payment.
		new ManageOrderDialog(mContext, "请确认顾客消费金额", "", "（元）", true, "顾客使用现金支付", "",
				new ManageOrderDialog.OnManageOrderClickListener() {
					@Override
					public void onManageOrderClick(View v, EditText editText, boolean onOff) {
						switch (v.getId()) {
						case R.id.dialog_ok:
							if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
								// Switch on maps to "2", off to "1". Input " 120 " is trimmed to
								// "120" and sent with status "6"; the same amount and flag go to
								// setConsumptionSettlement.
								String isOnLine = onOff ? "2" : "1";
								((GDActivity) mContext).acceptOrder(position, order,
										"6", "", "",
										String.valueOf(
												((GDActivity) mContext).mApp.mUserInfo.memberId),
										"", editText.getText().toString().trim(), isOnLine,
										"0");
								((HXOrderOfReceiveListNewActivity) mContext)
										.setConsumptionSettlement(editText.getText().toString().trim(), isOnLine);
							} else {
								// An empty or blank amount sends nothing and only shows this
								// toast.
								Toast.makeText(mContext, "请输入消费金额", Toast.LENGTH_SHORT).show();
							}
							break;
						}
					}
				}).show();
	}

	/**
	 * 更新包厢
	 */
	public void updateBalcony(final int position, final OrderOfReserve order) {
		// Collects a compartment or seat number; on OK with non-blank input, the number is first
		// stored through setBalconyNumber and then sent through modifyOrder.
		new ManageOrderDialog(mContext, "请填写包厢（或卡座）号", "", "", false, "", "",
				new ManageOrderDialog.OnManageOrderClickListener() {

					@Override
					public void onManageOrderClick(View v, EditText editText, boolean onOff) {
						switch (v.getId()) {
						case R.id.dialog_ok:
							if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
								// 设置包厢卡座编号
								((HXOrderOfReceiveListNewActivity) mContext).setBalconyNumber(position,
										editText.getText().toString().trim());
								((GDActivity) mContext).modifyOrder(position, order,
										String.valueOf(
												((GDActivity) mContext).mApp.mUserInfo.memberId),
										editText.getText().toString().trim());
							} else {
								Toast.makeText(mContext, "请输入包厢(或卡座)号", Toast.LENGTH_SHORT).show();
							}
							break;
						}
					}
				}).show();
	}

	/**
	 * 取消这个订单
	 */
	private void cancelOrder(final int position, final TYOrderInfo order, final int orderStatus) {
		// On OK, bcCancelOrder gets the current user's member id, 0, the status passed in, and a
		// user-cancelled reason text.
		new ReminderDialog(mContext, "取消这个订单？", "确定", "取消", false, new ReminderDialog.OnReminderClickListener() {
			@Override
			public void onReminderClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_ok:
					((GDActivity) mContext).bcCancelOrder(position, order,
							String.valueOf(((GDActivity) mContext).mApp.mUserInfo.memberId), 0, orderStatus,
							"用户取消订单");
					break;
				}
			}
		}).show();
	}

	private void deleteOrder(final int position, final OrderOfReserve order) {
		// On OK, bcDeleteOrder gets the row position, the order and the current user's member id.
		new ReminderDialog(mContext, "删除这个订单？", "确定", "取消", false, new ReminderDialog.OnReminderClickListener() {
			@Override
			public void onReminderClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_ok:
					((GDActivity) mContext).bcDeleteOrder(position, order,
							String.valueOf(((GDActivity) mContext).mApp.mUserInfo.memberId));
					break;
				}
			}
		}).show();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class creates or reuses and binds the row view; the lines below only attach
		// listeners and tags.
		View view = super.getView(position, convertView, parent);
		CircleImageView userLogo = (CircleImageView) view.findViewById(R.id.user_logo);

		Button receiveBtn = (Button) view.findViewById(R.id.btn_receive);
		Button rejectBtn = (Button) view.findViewById(R.id.btn_reject);
		// A new listener is made for each getView call; the cast needs the adapter to have been
		// built with an Activity.
		OnClickedListener listener = new OnClickedListener((Activity) context);

		receiveBtn.setOnClickListener(listener);
		rejectBtn.setOnClickListener(listener);
		// Position tags are written only for TYOrderInfo rows, and the listener relies on them.
		// The logo click handler is empty.
		if (getItem(position) instanceof TYOrderInfo) {
			TYOrderInfo order = (TYOrderInfo) getItem(position);
			userLogo.setTag(R.id.tag_id, position);
			userLogo.setTag(R.id.tag_content, order);
			userLogo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			receiveBtn.setTag(R.id.tag_id, position);
			rejectBtn.setTag(R.id.tag_id, position);
		}
		return view;
	}

}
