/*
 * Builds the wallpaper settings screen from the settings XML and logs an open_settings event with
 * the current time of day. It may show a rate prompt and a licensing dialog, and wires a listener
 * class from this package to each preference. The two list preferences sit in static fields, so
 * the static refreshSummaries can update their summaries from AppConfig values. onResume and both
 * list change listeners call it.
 */
package ru.dorveto.dandelionslwp.free;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

@TargetApi(11)
public final class SettingsFragment extends PreferenceFragment {
	/**
	 * Static so the change listeners can refresh summaries without a fragment reference; null
	 * until onCreate runs, then the last created fragment's preference.
	 */
	private static ListPreference fluffTypePref;
	private static ListPreference timeOfDayPref;
	/**
	 * Minimum age of the install date before the rate dialog appears: 1000*60*60*24 = 86,400,000
	 * ms.
	 */
	private static long rateIntervalMillis = 1000 * 60 * 60 * 24; // one day
	/**
	 * Set in onCreate; the two auto listeners read it when their checkbox changes.
	 */
	FirebaseAnalytics analytics;

	/**
	 * Reads AppConfig rather than the preference values; the null checks let it run before
	 * onCreate has found the preferences.
	 */
	public static void refreshSummaries() {
		if (fluffTypePref != null) {
			// fluffType 0 shows the crystal summary and any other value shows flake.
			if (AppConfig.fluffType == 0) {
				fluffTypePref.setSummary(LiveWallpapersSettings.context.getString(R.string.fluff_type_crystal));
			} else {
				fluffTypePref.setSummary(LiveWallpapersSettings.context.getString(R.string.fluff_type_flake));
			}
		}

		if (timeOfDayPref != null) {
			// timeOfDay 2 shows the day summary and 5 the night summary; any other value clears
			// it.
			if (AppConfig.timeOfDay == 2) {
				timeOfDayPref.setSummary(LiveWallpapersSettings.context.getString(R.string.time_of_day_day));
			} else if (AppConfig.timeOfDay == 5) {
				timeOfDayPref.setSummary(LiveWallpapersSettings.context.getString(R.string.time_of_day_night));
			} else {
				timeOfDayPref.setSummary("");
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Obtain the FirebaseAnalytics instance.
		analytics = FirebaseAnalytics.getInstance(LiveWallpapersSettings.context);
		
		// Analytics
		Bundle bundle = new Bundle();
		bundle.putInt("time_of_day", AppConfig.timeOfDay);
		analytics.logEvent("open_settings", bundle);

		addPreferencesFromResource(R.xml.settings);

		new RecommendedTask(this).execute();

		SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(LiveWallpapersSettings.context);
		Context ctx = LiveWallpapersSettings.context;
		String dontShowMessageKey = ctx.getString(R.string.dont_show_rate_message_key);

		boolean dontShowMessage = defaultPrefs.getBoolean(dontShowMessageKey, false);
		// An install date stored 25 hours ago is older than now minus 24 hours, so the dialog
		// shows unless the never-show flag is set.
		if (!dontShowMessage && 
				Utils.getInstallDate(LiveWallpapersSettings.context) < System.currentTimeMillis() - rateIntervalMillis) {

			Dialog rateDialog = new AlertDialog.Builder(LiveWallpapersSettings.context)
					.setTitle(getString(R.string.rate_dialog_title))
					.setMessage(getString(R.string.rate_dialog_message))

					.setPositiveButton(getString(R.string.rate_dialog_button_rate), 
							new RateClickListener(this))

							.setNeutralButton(getString(R.string.rate_dialog_button_later),
									new RateLaterListener(this))

									.setNegativeButton(getString(R.string.rate_dialog_button_never_show),
											new NeverShowRateListener(this))

											.create();

			rateDialog.show();
		}


		findPreference(getString(R.string.pro_version_key)).
		setOnPreferenceClickListener(new ProPreferenceClickListener(this));

		CheckBoxPreference timeOfDayAuto = (CheckBoxPreference)findPreference(getString(R.string.time_of_day_auto_key));
		// Forced unchecked on each open; its listener shows a dialog and rejects any change.
		timeOfDayAuto.setChecked(false);
		timeOfDayAuto.setOnPreferenceChangeListener(new TimeOfDayAutoListener(this));

		CheckBoxPreference moonPhaseAuto = (CheckBoxPreference)findPreference(getString(R.string.moon_phase_auto_key));
		moonPhaseAuto.setChecked(false);
		moonPhaseAuto.setOnPreferenceChangeListener(new MoonPhaseAutoListener(this));

		// Assigning the static fields here is what lets refreshSummaries act.
		fluffTypePref = (ListPreference)findPreference(getString(R.string.fluff_type_key));
		fluffTypePref.setOnPreferenceChangeListener(new FluffTypeChangeListener(this));

		timeOfDayPref = (ListPreference)findPreference(getString(R.string.time_of_day_key));
		timeOfDayPref.setOnPreferenceChangeListener(new TimeOfDayChangeListener(this));

		findPreference(getString(R.string.rate_me_key)).
		setOnPreferenceClickListener(new MarketLinkListener(this));
		
		findPreference(getString(R.string.share_key)).
		setOnPreferenceClickListener(new ShareClickListener(this));

		findPreference(getString(R.string.show_ads_key)).
		setOnPreferenceClickListener(new ShowAdsClickListener(this));

		findPreference(getString(R.string.all_our_apps_key)).
		setOnPreferenceClickListener(new AllAppsClickListener(this));

		// When animated is false, a dialog offers the pro and free store pages.
		if (!AppConfig.animated) {

			Context context = LiveWallpapersSettings.context;

			AlertDialog.Builder ad = new AlertDialog.Builder(context)
					.setTitle(getString(R.string.not_licensed_title))
					.setMessage(getString(R.string.not_licensed_summary))

					.setPositiveButton(getString(R.string.pro), new ProVersionClickListener(this, context))

					.setNeutralButton(getString(R.string.free), new FreeVersionClickListener(this, context))

					.setNegativeButton(getString(R.string.cancel_button), null);

			ad.create().show();
		}

		// settingsFromLauncher is cleared on every open of the settings.
		AppConfig.settingsFromLauncher = false;
	}


	@Override
	public final void onResume() {
		super.onResume();

		// Refreshes summaries from current AppConfig values each time the fragment resumes.
		refreshSummaries();
	}

}
