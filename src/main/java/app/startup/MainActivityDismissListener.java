/*
 * Registered as a cancel listener, it sets the main activity's dialog field to null whenever that
 * dialog is cancelled.
 */
package app.startup;

import android.content.DialogInterface;

import co.weldadex.mmdriver.features.main.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnCancelListener {
	public final MainActivity activity;

	public MainActivityDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.activity.dialog = null;
	}
}
