/*
 * Turns the recommended apps, read from four parallel resource arrays, into Preferences off the
 * main thread. On the main thread, it then appends them to the settings group named by
 * recommended_apps_key. Each Preference carries a view intent for its package's market page, so a
 * click opens it.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.Preference;
import android.preference.PreferenceGroup;

/**
 * Adds the recommended apps to the settings, higher sort key first; each opens its store page.
 */
final class RecommendedTask extends AsyncTask<Void, Void, Preference[]> {
	private SettingsFragment settings;

	RecommendedTask(SettingsFragment settings) {
		this.settings = settings;
	}

	@Override
	protected final Preference[] doInBackground(Void... params) {
		Context context = LiveWallpapersSettings.context;
		Resources resources = context.getResources();
		TypedArray icons = resources.obtainTypedArray(R.array.recommend_icons);
		String[] titles = resources.getStringArray(R.array.recommend_titles);
		String[] packageIds = resources.getStringArray(R.array.recommend_ids);
		int[] sortKeys = resources.getIntArray(R.array.recommend_sort_keys);
		// Sized by recommend_ids, so the icon, title and sort-key arrays must be at least that
		// long.
		Preference[] apps = new Preference[packageIds.length];
		for (int i = 0; i < apps.length; i++) {
			apps[i] = new Preference(context);
			apps[i].setTitle(titles[i]);
			apps[i].setIcon(icons.getDrawable(i));
			// Preferences with a lower order come first, so negating puts higher keys first; for
			// example, keys 3 and 7 give orders -3 and -7, and 7 is listed first.
			apps[i].setOrder(-sortKeys[i]);
			apps[i].setIntent(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageIds[i])));
		}
		// Recycled only after every drawable has been read from it.
		icons.recycle();
		return apps;
	}

	@Override
	protected final void onPostExecute(Preference[] apps) {
		// The group is looked up on the main thread and must exist, or the loop below fails on
		// null.
		PreferenceGroup group = (PreferenceGroup) settings.findPreference(
				settings.getString(R.string.recommended_apps_key));
		for (Preference app : apps) {
			group.addPreference(app);
		}
	}
}
