/*
 * Builds two sets of display options per wrapper, one with the default image and one with the
 * avatar. It forwards display calls to the shared ImageLoader singleton, which the customer
 * RoadApp initializes in onCreate.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tuyou.trip.R;

/** Shows images through Universal Image Loader, with a placeholder while loading and on failure. */
public class ImageWrapper {
	public DisplayImageOptions mImageOptions = options(R.drawable.default_image);
	/**
	 * Set in the constructor because it is built through an instance method; it only swaps the
	 * placeholder image and adds no circular crop.
	 */
	public DisplayImageOptions mCircleImageOptions;

	public ImageWrapper(Context context) {
		mCircleImageOptions = getDefaultPersonLogo(context);
	}

	private static DisplayImageOptions options(int placeholder) {
		// The same placeholder covers all three cases: while loading, when the URI is empty, and
		// when loading fails.
		return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder).build();
	}

	/** Options that show the avatar placeholder. */
	public DisplayImageOptions getDefaultPersonLogo(Context context) {
		return options(R.drawable.ic_avatar);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
	}
}
