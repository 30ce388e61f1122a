/*
 * Handles the rate dialog's later button by overwriting the stored install date with the current
 * time in the default shared preferences.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class RateLaterListener implements DialogInterface.OnClickListener {
	RateLaterListener(SettingsFragment settingsFragment) {
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context ctx = LiveWallpapersSettings.context;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		String installDateKey = ctx.getString(R.string.install_date_key);
		editor.putLong(installDateKey, System.currentTimeMillis());
		// commit writes synchronously on the calling thread, unlike apply.
		editor.commit();
	}
}
