/*
 * Puts a RefreshListView and an empty-state TextView into the content frame and loads rows as
 * background task 800. refresh asks refreshData, which subclasses override to call the server, for
 * every row at once. onNetFinished then replaces the adapter's rows, or shows the message as a
 * toast. setListAdapter must be called before any load finishes, since onNetFinished writes into
 * mAdapter.
 */
package greendroid.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.roadmap.ui.BaseListAdapter;

import java.util.List;

/**
 * A list screen. The list's own first row reloads it when tapped; the adapter's rows follow that
 * row and any headers the screen adds.
 */
public class GDListActivity extends GDActivity {
	public BaseListAdapter mAdapter;
	private RefreshListView mList;
	private TextView mEmpty;

	public static void startListActivity(Context context, Class<?> cls) {
		startListActivity(context, cls, 0);
	}

	public static void startListActivity(Context context, Class<?> cls, int type) {
		startListActivity(context, cls, type, 0);
	}

	public static void startListActivity(Context context, Class<?> cls, int type, long id) {
		// The started screen reads type and id back; refresh reads type with 0 as the default.
		context.startActivity(new Intent(context, cls).putExtra("type", type).putExtra("id", id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContent.addView(mList = new RefreshListView(this));
		TextView refresh = new TextView(this);
		refresh.setText("点击刷新");
		refresh.setGravity(Gravity.CENTER);
		// This header is added before any header a subclass adds, so it always sits at position 0.
		mList.addHeaderView(refresh);
		mList.setOnItemClickListener((parent, view, position, id) -> {
			// Positions count the headers, so onListItemClick gets list positions, not adapter
			// indexes.
			if (position == 0)
				refresh();
			else
				onListItemClick(mList, view, position, id);
		});
		// Added after the list in the same frame, so it draws over it; its visibility changes only
		// after a successful load.
		mContent.addView(mEmpty = new TextView(this));
		mEmpty.setGravity(Gravity.CENTER);
	}

	public RefreshListView getListView() {
		return mList;
	}

	public void setListAdapter(BaseListAdapter adapter) {
		mList.setAdapter(mAdapter = adapter);
	}

	public void setEmptyView(int type) {
		mEmpty.setText("暂无数据");
	}

	protected void refresh() {
		// Page 0 with Integer.MAX_VALUE as the page size, so one request asks for every row.
		refreshDataAsync(String.valueOf(getIntent().getIntExtra("type", 0)), 0, Integer.MAX_VALUE);
	}

	public void refreshDataAsync(final String type, final int pageNo, final int pageSize) {
		addTask(800, mNetworkManager.new NetRequireRunner() {
			@Override
			public Object onNetRequire(ResponseResult response) throws Exception {
				return refreshData(type, pageNo, pageSize);
			}
		});
	}

	public Object refreshData(String type, int pageNo, int pageSize) throws Exception {
		return null;
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public void onNetFinished(int taskId, int subId, ResponseResult result) {
		// Content that is not a List counts as failure and only shows a toast. That includes a
		// JsonNode from a method with no TYPES entry. The old rows stay.
		if (result.code == 0 && result.mContent instanceof List) {
			mAdapter.mData.clear();
			mAdapter.mData.addAll((List<?>) result.mContent);
			mAdapter.notifyDataSetChanged();
			// The empty text shows only when the newly loaded list has no rows.
			mEmpty.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
		} else {
			showToast(result.msg);
		}
	}

	/** The list with its refresh row; its refreshable view is the ListView itself. */
	public static class RefreshListView extends ListView {
		public RefreshListView(Context context) {
			super(context);
		}

		/**
		 * Returns this same list, so a click through it still counts the refresh header at
		 * position 0.
		 */
		public ListView getRefreshableView() {
			return this;
		}
	}
}
