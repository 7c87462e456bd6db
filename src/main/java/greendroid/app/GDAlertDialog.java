/*
 * Adds one chainable setter to AlertDialog.Builder that clears the message so that only the title
 * shows.
 */
package greendroid.app;

import android.app.AlertDialog;
import android.content.Context;

public class GDAlertDialog {

	/** An AlertDialog builder whose dialog may show its title alone. */
	public static class Builder extends AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}

		public Builder setTitleOnly(boolean titleOnly) {
			// False leaves any message that is already set in place.
			if (titleOnly)
				setMessage(null);
			return this;
		}
	}
}
