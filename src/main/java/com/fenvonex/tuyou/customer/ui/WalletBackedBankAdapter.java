/*
 * Adapter for the bank list that makes a WalletBackedBankItem for each row. Before any row exists,
 * it replaces the shared image wrapper's normal and circular display options. With the new
 * options, loading, an empty URL and a failed load all show busslogo, and images are cached in
 * memory and on disk.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.roadmap.ui.BaseListAdapter;
import com.roadmap.ui.BaseListItem;
import com.tuyou.trip.R;

public class WalletBackedBankAdapter extends BaseListAdapter {
    
    public WalletBackedBankAdapter(Context context) {
        super(context);
        
        // Set after super(context), so these options replace whatever the base constructor put in
        // the wrapper.
        mImageWrapper.mImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.busslogo)
                .showImageForEmptyUri(R.drawable.busslogo).showImageOnFail(R.drawable.busslogo).cacheInMemory().cacheOnDisc().build();
        // Same placeholders and caching, but drawn through CircleBitmapDisplayer to give round
        // images.
        mImageWrapper.mCircleImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.busslogo)
                .showImageForEmptyUri(R.drawable.busslogo).showImageOnFail(R.drawable.busslogo).cacheInMemory().cacheOnDisc()
                .displayer(new CircleBitmapDisplayer()).build();
    }
    
    @Override
    public BaseListItem newView(Context context, ViewGroup parent, Object content) {
        // Every row shares the adapter's wrapper, so all rows use the options set in the
        // constructor.
        WalletBackedBankItem listItemView = new WalletBackedBankItem(context, mImageWrapper);
        
        listItemView.setAdapter(mImageWrapper);
        return listItemView;
    }
    
}
