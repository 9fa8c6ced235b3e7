/*
 * Sets the activity's dialog field to null when that dialog is cancelled, so the activity drops
 * the cancelled instance.
 */
package app.startup;

import android.content.DialogInterface;

import co.weldadex.mmdriver.features.main.MainActivity;

public final class MainActivityCancelListener implements DialogInterface.OnCancelListener {
	public final MainActivity activity;

	public MainActivityCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.activity.dialog = null;
	}
}
