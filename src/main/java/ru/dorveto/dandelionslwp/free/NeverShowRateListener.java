/*
 * Calls Utils to set the don't-show-rate-message flag to true when its dialog button is pressed.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.DialogInterface;

final class NeverShowRateListener implements DialogInterface.OnClickListener {
	NeverShowRateListener(SettingsFragment settingsFragment) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Utils.setDontShowRateMessage(LiveWallpapersSettings.context, true);
	}
}
