/*
 * Intercepts changes to the automatic time-of-day checkbox. It logs a time_of_day_auto analytics
 * event, shows a dialog whose open button hands off to TimeOfDayProDialogListener, and rejects the
 * change.
 */
package ru.dorveto.dandelionslwp.free;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;

final class TimeOfDayAutoListener implements Preference.OnPreferenceChangeListener {
	/**
	 * Package-visible so TimeOfDayProDialogListener can read strings through it.
	 */
	final SettingsFragment settings;

	TimeOfDayAutoListener(SettingsFragment settingsFragment) {
		settings = settingsFragment;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {

		Bundle bundle = new Bundle();
		// Relies on analytics being set in SettingsFragment.onCreate before this listener was
		// registered.
		settings.analytics.logEvent("time_of_day_auto", bundle);

		AlertDialog.Builder ad = new AlertDialog.Builder(LiveWallpapersSettings.context)
				.setTitle(settings.getString(R.string.aviable_only_in_pro))
				.setMessage(settings.getString(R.string.pro_time_of_day_autchange))
				.setPositiveButton(settings.getString(R.string.open_button),
						new TimeOfDayProDialogListener(this))
						.setNegativeButton(settings.getString(R.string.cancel_button),
								null);

		ad.create().show();

		// false leaves the checkbox as it was, unchecked as onCreate set it.
		return false;
	}
}
