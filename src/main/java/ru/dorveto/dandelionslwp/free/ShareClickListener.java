/*
 * Builds a plain-text send intent and starts it through a chooser, using the settings' context
 * held in LiveWallpapersSettings.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Intent;
import android.preference.Preference;

/**
 * Shares the free version's store link through a chooser.
 */
final class ShareClickListener implements Preference.OnPreferenceClickListener {
	private SettingsFragment settings;

	ShareClickListener(SettingsFragment settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The two strings are joined with no separator, so share_text must end with its own space
		// or line break.
		share.putExtra(Intent.EXTRA_TEXT,
				settings.getString(R.string.share_text) + settings.getString(R.string.free_version_market));
		LiveWallpapersSettings.context.startActivity(
				Intent.createChooser(share, settings.getString(R.string.share_title)));
		// Returning true marks the click as handled.
		return true;
	}
}
