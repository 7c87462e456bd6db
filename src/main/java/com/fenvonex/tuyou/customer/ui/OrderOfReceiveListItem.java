/*
 * Row view for one order, inflated from ty_order_receive_item in both constructors. onBind fills
 * the product image, falling back to a default drawable when the URL is empty. It also fills the
 * member's avatar and nickname, the title and the price, formatted by RMBUtils.FtoYStr with 2 as
 * its second argument. The travel time shows only its part before the first space, and the button
 * labels and status text come from TYOrderStatus. Any exception thrown during binding is caught
 * and dropped, so a row can be left partly filled.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.fenvonex.tuyou.customer.data.TYOrderStatus;
import com.fenvonex.tuyou.customer.utils.RMBUtils;
import com.fenvonex.tuyou.customer.wigdet.CircleImageView;
import com.roadmap.ui.BaseListItem;
import com.tuyou.trip.R;

public class OrderOfReceiveListItem extends BaseListItem {

    public OrderOfReceiveListItem(Context context, ImageWrapper adapter) {
        super(context, adapter);
        inflate(context, R.layout.ty_order_receive_item, this);
    }


    public OrderOfReceiveListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ty_order_receive_item, this);
    }

    @Override
    public final void onBind() {
        if (DEBUG) {
            Log.v(TAG, "onBind");
        }
        try {
            final TYOrderInfo content = (TYOrderInfo) mContent;
            ImageView imageView = (ImageView) findViewById(R.id.iv_pic);
            if (!TextUtils.isEmpty(content.getUrl())) {
                mImageWrapper.displayImage(content.getUrl(), imageView, mImageWrapper.mImageOptions, null);
            } else {
                imageView.setImageResource(R.drawable.default_image);
            }
            CircleImageView userLogo=(CircleImageView)findViewById(R.id.user_logo);
            mImageWrapper.displayImage(content.member.getLogo_url(), userLogo,mImageWrapper.getDefaultPersonLogo(getContext()), null);
            
            TextView userName=(TextView)findViewById(R.id.user_name);
            userName.setText(content.member.getNick_name());
            
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText(content.getName());

            TextView tv_price = (TextView) findViewById(R.id.tv_price);
            tv_price.setText(RMBUtils.FtoYStr(String.valueOf(content.amount),2));
            TextView tv_travel_time = (TextView) findViewById(R.id.tv_travel_time);
            // Only the token before the first space is shown; a value "A B" displays "A".
            String[] time = content.getTravelTime().split(" ");
            if (time != null && time.length > 0) {
            	tv_travel_time.setText(time[0]);
            }

            Button btnReject = (Button) findViewById(R.id.btn_reject);
            Button btnReceive = (Button) findViewById(R.id.btn_receive);
            TextView tv_order_status=(TextView)findViewById(R.id.tv_order_status);
            // Three entries give two button labels and a status. Two entries give one button and a
            // status. Anything else hides both buttons and clears the status.
            String[] orderStatus = TYOrderStatus.getStatusText(content.getStatus());

            // Both buttons are made visible first because rows are reused and an earlier bind may
            // have hidden them.
            btnReject.setVisibility(View.VISIBLE);
            btnReceive.setVisibility(View.VISIBLE);
            if(orderStatus != null && orderStatus.length>2) {
                btnReject.setText(orderStatus[0]);
                btnReceive.setText(orderStatus[1]);
                tv_order_status.setText(orderStatus[2]);
            } else if (orderStatus.length == 2) {
                btnReject.setText(orderStatus[0]);
                btnReceive.setVisibility(View.GONE);
                tv_order_status.setText(orderStatus[1]);

            } else{
                btnReject.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                tv_order_status.setText("");
            }

        }catch (Exception e) {
        }


    }

    /**
     * Maps a count code to a people range: 10 gives "6~10人", 16 gives "15人以上", and any code
     * without a case gives "3~5人", the same as 5.
     */
    private String getPersonCount(int count) {
        switch (count) {
            case 5:
                return "3~5人";
            case 10:
                return "6~10人";
            case 15:
                return "10~15人";
            case 16:
                return "15人以上";
            default:
                return "3~5人";
        }
    }

    private static final String TAG = OrderOfReceiveListItem.class.getSimpleName();
    /**
     * Being true, every onBind writes a verbose log line.
     */
    private static final boolean DEBUG = true;

}
