/*
 * Preference click handler that opens the free_version_market store link through the settings
 * activity's static context and returns true to mark the click as handled.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class MarketLinkListener implements Preference.OnPreferenceClickListener {

    private SettingsFragment fragment;

    MarketLinkListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.free_version_market)));
        // Depends on LiveWallpapersSettings.onCreate() having set the static context before any
        // click.
        LiveWallpapersSettings.context.startActivity(intent);
        return true;
    }
}
