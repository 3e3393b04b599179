/*
 * Stand-in for the support library's v7 AlertDialog, which no registry here serves: its Builder,
 * with only the members that the app calls, hands on to the platform's builder.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

	public static class Builder {

		private final android.app.AlertDialog.Builder builder;

		public Builder(Context context) {
			this.builder = new android.app.AlertDialog.Builder(context);
		}

		public Builder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(textId, listener);
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(textId, listener);
			return this;
		}

		/**
		 * Gives the platform's dialog, not the support class's own.
		 */
		public android.app.AlertDialog create() {
			return builder.create();
		}
	}
}
