/*
 * A dialog that cannot be cancelled and shows a fixed layout. The static show creates it and
 * displays it, and the caller must keep the returned instance to dismiss it.
 */
package com.welvilio.widget;

import android.app.Dialog;
import android.content.Context;

import com.welvilio.R;

/**
 * A dialog that shows the app_progess_dialog layout while the pages are being prepared.
 */
public class AppProgressDialog extends Dialog {

	public AppProgressDialog(Context context) {
		super(context);
		setContentView(R.layout.app_progess_dialog);
		// Back presses and outside taps cannot close it, so only dismiss does.
		setCancelable(false);
	}

	/**
	 * Shows a new progress dialog and returns it, so the caller can dismiss it.
	 */
	public static AppProgressDialog show(Context context) {
		AppProgressDialog dialog = new AppProgressDialog(context);
		dialog.show();
		return dialog;
	}
}
