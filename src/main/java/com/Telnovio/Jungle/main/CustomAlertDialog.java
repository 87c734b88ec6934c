/*
 * Builds and immediately shows a modal exit question on the given Context; what exiting means is
 * left to the caller's listener.
 */
package com.Telnovio.Jungle.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomAlertDialog {
	// Yes runs the listener, No only closes
	public static void showExitConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setMessage("Do you want to exit?")
				.setPositiveButton("Yes", listener)
				.setNegativeButton("No", null)
				.show();
	}
}
