/*
 * Builds a bottom-anchored dialog whose vertical layout is rebuilt on each setItems call. Each
 * Item becomes a button that reports its id and title to the listener. setListener must be called
 * before any tap, since the click reads mListener at tap time.
 */
package com.fenvonex.tuyou.customer.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/** A sheet of choices at the bottom of the screen: a button for each Item, a gap for each Category. */
public class ActionSheet extends Dialog {
	private final LinearLayout mLayout;
	private IListener mListener;

	public interface IListener {
		void onItemClicked(int id, String title);
	}

	private ActionSheet(Context context) {
		super(context);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(mLayout);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	public static ActionSheet getInstance(Context context) {
		return new ActionSheet(context);
	}

	public void setItems(List<Object> items) {
		// Clearing first makes repeated calls replace the rows rather than append to them.
		mLayout.removeAllViews();
		for (Object row : items) {
			if (row instanceof Item) {
				final Item item = (Item) row;
				Button button = new Button(getContext());
				button.setText(item.mTitle);
				button.setOnClickListener(v -> mListener.onItemClicked(item.mId, item.mTitle));
				mLayout.addView(button);
			} else {
				// Anything that is not an Item, a Category or otherwise, becomes a blank 16-pixel
				// spacer, and no title is shown.
				mLayout.addView(new View(getContext()), LinearLayout.LayoutParams.MATCH_PARENT, 16);
			}
		}
	}

	public void setListener(IListener listener) {
		mListener = listener;
	}
}
