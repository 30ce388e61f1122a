/*
 * On a preference click, asks the AdManager instance for the settings context to show a rewarded
 * ad, passing true, and reports the click as handled.
 */
package ru.dorveto.dandelionslwp.free;

import android.preference.Preference;

final class ShowAdsClickListener implements android.preference.Preference.OnPreferenceClickListener {
	private SettingsFragment settings;
	
	ShowAdsClickListener(SettingsFragment settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference paramPreference) {
		AdManager.getInstance(LiveWallpapersSettings.context).showRewarded(true);
		return true;
	}
}
