/*
 * Lets the user pick a bank and returns that bank's code and name to the caller. onCreate adds a
 * header, sets the adapter and starts one refresh task. That task runs refreshData, which requests
 * the "banklist" contents from the web service. When it finishes, onNetFinished passes only that
 * task's result to the base handler. Tapping a bank row puts bankId and bankName in the result and
 * finishes.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.fenvonex.tuyou.customer.data.Banks;
import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.tuyou.trip.R;

import greendroid.app.GDListActivity;

import java.util.HashMap;

public class WalletBackedBankActivity extends GDListActivity {
    /**
     * The selection comes back as result extras, so the caller needs to start this intent for a
     * result.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, WalletBackedBankActivity.class);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getGDActionBar().setTitle("银行列表");
        
        View header = LayoutInflater.from(this).inflate(R.layout.wallet_backed_bank_remaind, null);
        getListView().getRefreshableView().addHeaderView(header);
        
        mAdapter = new WalletBackedBankAdapter(this);
        setListAdapter(mAdapter);
        
        setEmptyView(3);
        // Page 0 with Integer.MAX_VALUE as page size asks for the whole list in one request; "1"
        // becomes the task's sub id.
        refreshDataAsync("1", 0, Integer.MAX_VALUE);
    }
    
    @Override
    protected synchronized void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 and 1 come before the adapter's rows here, one of them the header added in
        // onCreate. Position 2 maps to adapter item 0.
        if(position > 1) {
            Intent intent = new Intent();
            intent.putExtra("bankId", ((Banks)mAdapter.getItem(position - 2)).bankCode);
            intent.putExtra("bankName", ((Banks)mAdapter.getItem(position - 2)).bankNameCN);
           
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    
    @Override
    public void refreshDataAsync(final String type, final int pageNo, final int pageSize) {
        // The type string is parsed as the sub id, so a non-numeric type throws here.
        addTask(TASK_REFRESH, Integer.valueOf(type), mNetworkManager.new NetRequireRunner() {
            @Override
            public Object onNetRequire(ResponseResult result) {
                return refreshData(type, pageNo, pageSize);
            }
        });
    }
    
    @Override
    public Object refreshData(String type, int pageNo, int pageSize) {
        Object objs = null;
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("wallte_key", "wallte_vallue");
            objs = mApp.getWebServiceController("demo").listContents("banklist", pageNo, pageSize, params, false,
                    null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return objs;
    }
    
    @Override
    public synchronized void onNetFinished(int taskId, int subId, ResponseResult result) {
        // Only the refresh task reaches the base handler. Other tasks are ignored.
        switch (taskId) {
            case TASK_REFRESH:
                super.onNetFinished(taskId, subId, result);
                break;
        }
    }
    
    /**
     * Id that ties the refresh request to its result in onNetFinished.
     */
    private static final int TASK_REFRESH = 800;
}
