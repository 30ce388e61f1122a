/*
 * Opens the URI held in the bastion7_market string resource as a view intent, started from the
 * shared settings context, when its preference is clicked.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class AllAppsClickListener implements android.preference.Preference.OnPreferenceClickListener {
	private SettingsFragment settings;
	
	AllAppsClickListener(SettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent showAllApps = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.bastion7_market)));
		LiveWallpapersSettings.context.startActivity(showAllApps);
		// Returning true marks the click as handled.
		return true;
	}
}
