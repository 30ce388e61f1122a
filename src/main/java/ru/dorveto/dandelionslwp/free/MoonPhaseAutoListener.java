/*
 * Intercepts changes to the automatic moon phase checkbox. It logs a moon_auto analytics event,
 * shows a dialog whose open button hands off to MoonPhaseProDialogListener, and rejects the
 * change.
 */
package ru.dorveto.dandelionslwp.free;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;

final class MoonPhaseAutoListener implements Preference.OnPreferenceChangeListener {
	/**
	 * Package-visible so MoonPhaseProDialogListener can read strings through it.
	 */
	final SettingsFragment settings;
	
	MoonPhaseAutoListener(SettingsFragment settingsFragment) {
		settings = settingsFragment;
	}
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {

		Bundle bundle = new Bundle();
		// Relies on analytics having been set in SettingsFragment.onCreate before this listener
		// was registered.
		settings.analytics.logEvent("moon_auto", bundle);
		
		AlertDialog.Builder ad = new AlertDialog.Builder(LiveWallpapersSettings.context)
				.setTitle(settings.getString(R.string.aviable_only_in_pro))
				.setMessage(settings.getString(R.string.pro_moon_phase_autchange))
				.setPositiveButton(settings.getString(R.string.open_button),
						new MoonPhaseProDialogListener(this))
						.setNegativeButton(settings.getString(R.string.cancel_button), null);

		ad.create().show();
		// false leaves the checkbox as it was, unchecked as onCreate set it.
		return false;
	}
}
