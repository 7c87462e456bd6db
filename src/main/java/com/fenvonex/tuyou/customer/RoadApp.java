/*
 * Extends the base application with this app's own state. At start it builds three things from
 * web_url: the photo path prefix (web_url plus a slash), one WebServiceController, and the image
 * loader's default setup. mUserInfo holds the user, and whether it is set is all that isLogined
 * checks.
 */
package com.fenvonex.tuyou.customer;

import com.fenvonex.tuyou.customer.data.Contact;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.roadmap.net.WebServiceController;
import com.tuyou.trip.R;

/** The application: the logged-in user, the server under the web_url setting and the image loader. */
public class RoadApp extends com.roadmap.base.RoadApp {
	public Contact mUserInfo;
	public String mPhotoPath;
	private WebServiceController mController;

	@Override
	public void onCreate() {
		super.onCreate();
		mPhotoPath = getString(R.string.web_url) + "/";
		mController = new WebServiceController(getString(R.string.web_url));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public boolean isLogined() {
		return mUserInfo != null;
	}

	public WebServiceController getWebServiceController(String name) {
		return mController;
	}
}
