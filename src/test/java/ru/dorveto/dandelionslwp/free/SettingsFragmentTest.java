/*
 * Opens the settings screen through LiveWallpapersSettings and drives SettingsFragment's
 * preferences, dialogs and rewarded ad, checking started intents, logged events and stored
 * preferences. Each test writes the default SharedPreferences before calling open(), so the
 * fragment reads those values when it is built. listen() adds the wallpaper's listener where a
 * change has to reach AppConfig. setUp resets the static state in AppConfig and RewardedVideoAd so
 * tests do not affect one another.
 */
package ru.dorveto.dandelionslwp.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
	/**
	 * One day in milliseconds, 86,400,000, held as a long so that days * DAY is computed in long
	 * arithmetic.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private Activity settings;
	private SettingsFragment fragment;
	private SharedPreferences prefs;
	private WallpaperListener wallpaper;

	@Before
	public void setUp() throws Exception {
		WallpaperTest.resetAds();
		RewardedVideoAd.failLoads = false;
		// AppConfig fields are static, so setUp restores day phase 2 and fluff type 1 before every
		// test.
		AppConfig.animated = true;
		AppConfig.timeOfDay = 2;
		AppConfig.fluffType = 1;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private void open() {
		// Each call builds a new activity, so the dialogs decide again from the current
		// preferences whether to show.
		settings = Robolectric.buildActivity(LiveWallpapersSettings.class).setup().get();
		fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The wallpaper's listener applying each preference change, as its create() registers it. */
	private void listen() {
		wallpaper = new WallpaperListener(RuntimeEnvironment.getApplication());
		// Once registered, each committed change runs through the wallpaper's handling, such as
		// fps reaching AppConfig.frameRate.
		prefs.registerOnSharedPreferenceChangeListener(wallpaper);
	}

	private Preference pref(int key) {
		return fragment.findPreference(settings.getString(key));
	}

	private Intent click(Preference preference) {
		preference.performClick(fragment.getPreferenceScreen());
		return shadowOf(settings).getNextStartedActivity();
	}

	private String clickForPage(int key) {
		return click(pref(key)).getDataString();
	}

	private Intent press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets work posted by the button run before the started intent is read.
		idle();
		return shadowOf(settings).getNextStartedActivity();
	}

	/** The dialog with this title that is showing, or null. */
	private AlertDialog dialog(int title) {
		// Every dialog shown during the test stays in this list, including ones from earlier
		// open() calls, so only a showing dialog with the matching title counts.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.isShowing() && settings.getString(title).equals(
					shadowOf((AlertDialog) shown).getTitle().toString())) {
				return (AlertDialog) shown;
			}
		}
		return null;
	}

	private void installedDaysAgo(int days) {
		// Stores an install date that many days back; for example, 2 gives now minus 172,800,000
		// ms.
		prefs.edit().putLong(RuntimeEnvironment.getApplication().getString(R.string.install_date_key),
				System.currentTimeMillis() - days * DAY).commit();
	}

	@Test
	public void summariesFollowTimeOfDayAndFluffType() {
		prefs.edit().putString("time_of_day_key", "5").putString("fluff_type_key", "0").commit();
		// AppConfig is set to match the stored values 5 and 0, which are night and crystal.
		AppConfig.timeOfDay = 5;
		AppConfig.fluffType = 0;
		open();
		ListPreference time = (ListPreference) pref(R.string.time_of_day_key);
		ListPreference fluff = (ListPreference) pref(R.string.fluff_type_key);
		assertEquals(settings.getString(R.string.time_of_day_night), time.getSummary());
		assertEquals(settings.getString(R.string.fluff_type_crystal), fluff.getSummary());
		assertTrue(FirebaseAnalytics.events.contains("open_settings"));

		listen();
		// setValue stores the value and fires the listener, and the summaries must follow the new
		// values, day and flake.
		time.setValue("2");
		fluff.setValue("1");
		assertEquals(settings.getString(R.string.time_of_day_day), time.getSummary());
		assertEquals(settings.getString(R.string.fluff_type_flake), fluff.getSummary());
	}

	@Test
	public void storeLinksShareAndAllAppsStartTheirIntents() {
		open();
		String free = settings.getString(R.string.free_version_market);
		assertEquals(settings.getString(R.string.pro_version_market), clickForPage(R.string.pro_version_key));
		assertEquals(free, clickForPage(R.string.rate_me_key));
		assertEquals(settings.getString(R.string.bastion7_market), clickForPage(R.string.all_our_apps_key));

		// Share goes through a chooser that wraps an ACTION_SEND intent, whose text ends with the
		// free store link.
		Intent chooser = click(pref(R.string.share_key));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + free));
	}

	@Test
	public void proOnlyBoxesStayUncheckedAndOpenOpensTheProPage() {
		open();
		for (int key : new int[] {R.string.time_of_day_auto_key, R.string.moon_phase_auto_key}) {
			CheckBoxPreference box = (CheckBoxPreference) pref(key);
			// A pro-only box stays unchecked when clicked, and a dialog offers the pro page
			// instead.
			click(box);
			assertFalse(box.isChecked());
			assertEquals(settings.getString(R.string.pro_version_market),
					press(dialog(R.string.aviable_only_in_pro), DialogInterface.BUTTON_POSITIVE).getDataString());
		}
	}

	@Test
	public void showAdsShowsAPendingAdOnceLoadedAndALoadedOneAtOnce() {
		open();
		// The ad is not loaded yet, so nothing is rewarded until idle lets the load finish and the
		// waiting show run.
		click(pref(R.string.show_ads_key));
		assertFalse(FirebaseAnalytics.events.contains("onRewarded"));
		idle();
		assertTrue(FirebaseAnalytics.events.contains("onRewarded"));

		FirebaseAnalytics.events.clear();
		click(pref(R.string.show_ads_key));
		assertTrue(FirebaseAnalytics.events.contains("onRewarded"));
	}

	@Test
	public void showAdsLoadsAgainAfterAFailedLoad() {
		RewardedVideoAd.failLoads = true;
		// AdManager.init runs while loads fail, so the first load attempt fails.
		AdManager.init(RuntimeEnvironment.getApplication());
		open();
		RewardedVideoAd.failLoads = false;
		// With loads working again, this click starts a new load, which idle completes so that the
		// next click is rewarded.
		click(pref(R.string.show_ads_key));
		idle();
		click(pref(R.string.show_ads_key));
		assertTrue(FirebaseAnalytics.events.contains("onRewarded"));
	}

	@Test
	public void rateDialogShowsOnlyAfterADayAndLaterMovesTheDate() {
		open();
		assertNull(dialog(R.string.rate_dialog_title));

		installedDaysAgo(2);
		open();
		// Neutral postpones the dialog: it moves the install date to within the last twelve hours,
		// so reopening shows no dialog.
		press(dialog(R.string.rate_dialog_title), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(prefs.getLong(settings.getString(R.string.install_date_key), 0)
				> System.currentTimeMillis() - DAY / 2);
		open();
		assertNull(dialog(R.string.rate_dialog_title));
	}

	@Test
	public void rateAndNeverStopTheRateDialog() {
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			// Cleared on each pass so that the previous button's choice does not hide the dialog.
			prefs.edit().clear().commit();
			installedDaysAgo(2);
			open();
			Intent started = press(dialog(R.string.rate_dialog_title), button);
			// Positive opens the free store page and negative starts nothing, so started is null;
			// after either, the dialog no longer shows.
			assertEquals(button == DialogInterface.BUTTON_POSITIVE
					? settings.getString(R.string.free_version_market) : null,
					started == null ? null : started.getDataString());
			open();
			assertNull(dialog(R.string.rate_dialog_title));
		}
	}

	@Test
	public void notLicensedDialogShowsOnlyWhenLicensedKeyIsFalse() {
		listen();
		open();
		assertNull(dialog(R.string.not_licensed_title));

		// With no stored value no dialog shows, while a stored false shows it.
		prefs.edit().putBoolean(settings.getString(R.string.licensed_key), false).commit();
		open();
		assertEquals(settings.getString(R.string.pro_version_market),
				press(dialog(R.string.not_licensed_title), DialogInterface.BUTTON_POSITIVE).getDataString());
		// The dialog shows again, so pressing positive left licensed_key false.
		open();
		assertEquals(settings.getString(R.string.free_version_market),
				press(dialog(R.string.not_licensed_title), DialogInterface.BUTTON_NEUTRAL).getDataString());
	}

	@Test
	public void seekBarDragStoresItsValueAndTheWallpaperAppliesIt() {
		prefs.edit().putInt("fps_key", 20).commit();
		listen();
		open();
		SeekBarPreference fps = (SeekBarPreference) pref(R.string.fps_key);
		// getView builds the preference's view with the seek bar set from the stored value.
		SeekBar bar = fps.getView(null, null).findViewById(R.id.seekBar);
		assertEquals(20, bar.getProgress());

		bar.setProgress(100);
		// The value is stored when the drag ends, which is called by hand here after setting
		// progress to 100; the listener turns it into a frame rate of 60.
		fps.onStopTrackingTouch(bar);
		assertEquals(100, prefs.getInt(settings.getString(R.string.fps_key), 0));
		assertEquals(60, AppConfig.frameRate);
	}

	@Test
	public void recommendedAppsShowHigherKeyFirstAndOpenTheirStorePage() {
		open();
		PreferenceGroup apps = (PreferenceGroup) pref(R.string.recommended_apps_key);
		// The group lists the same three apps in the same order as the launcher, and its second
		// entry opens app two's page.
		assertEquals(3, apps.getPreferenceCount());
		assertEquals(settings.getString(R.string.recommend_pro_title), apps.getPreference(0).getTitle());
		assertEquals(settings.getString(R.string.recommend_app_two_title), apps.getPreference(1).getTitle());
		assertEquals(settings.getString(R.string.recommend_app_one_title), apps.getPreference(2).getTitle());
		assertEquals("market://details?id=com.example.recommended.two",
				click(apps.getPreference(1)).getDataString());
	}
}
