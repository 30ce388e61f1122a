/*
 * Calls SettingsFragment's static summary refresh on each fluff type change and returns true, so
 * the new value is stored.
 */
package ru.dorveto.dandelionslwp.free;

import android.preference.Preference;

final class FluffTypeChangeListener implements Preference.OnPreferenceChangeListener {
	FluffTypeChangeListener(SettingsFragment settingsFragment) {
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		SettingsFragment.refreshSummaries();
		return true;
	}
}
