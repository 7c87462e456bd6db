/*
 * Lays out a back button, a title and a home button in one row, and reports button clicks by their
 * fixed item id to a single listener.
 */
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The bar above a GDActivity's content: a back button (item -2), the title and a home button (item -1). */
public class ActionBar extends LinearLayout {
	private TextView mTitle;
	/**
	 * Holds one listener at a time; clicks before setOnActionBarListener are dropped.
	 */
	private OnActionBarListener mListener;

	public interface OnActionBarListener {
		void onActionBarItemClicked(int itemId);
	}

	public ActionBar(Context context) {
		super(context);
		// Children are added in order, so back is child 0, the title child 1 and home child 2;
		// OrderDetailsTest clicks them by these indexes.
		addButton("返回", -2);
		// Zero width with weight 1 lets the title take the space left over, which keeps home at
		// the right end.
		addView(mTitle = new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addButton("首页", -1);
	}

	private void addButton(String text, final int itemId) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(v -> {
			if (mListener != null)
				mListener.onActionBarItemClicked(itemId);
		});
		addView(button);
	}

	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	/** Puts the layout in place of the title text and returns it. */
	public View setTitleView(int layout) {
		mTitle.setVisibility(GONE);
		View view = inflate(getContext(), layout, null);
		// The new view goes right after the hidden title and takes its weight. After this call
		// home becomes child 3, and setTitle still sets the hidden text.
		addView(view, indexOfChild(mTitle) + 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return view;
	}

	public void setOnActionBarListener(OnActionBarListener listener) {
		mListener = listener;
	}

	/** No item is added to this bar beside its buttons, so there is none at any position. */
	public ActionBarItem getItem(int position) {
		return null;
	}
}
