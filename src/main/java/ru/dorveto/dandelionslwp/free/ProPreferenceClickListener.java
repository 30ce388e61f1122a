/*
 * On a click of its preference, opens the URI in the pro_version_market string as a view intent
 * from the shared settings context, and returns true.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class ProPreferenceClickListener implements android.preference.Preference.OnPreferenceClickListener {
	private SettingsFragment settings;
	
	ProPreferenceClickListener(SettingsFragment settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent rateMe = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.pro_version_market)));
		LiveWallpapersSettings.context.startActivity(rateMe);
		return true;
	}
}
