package ru.dorveto.dandelionslwp.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener {
	private SettingsFragment settings;
	
	RateClickListener(SettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The rate button opens the free version store page, then makes the same call as the
		// never-show button.
		Intent rateMe = new Intent(Intent.ACTION_VIEW,
				Uri.parse(settings.getString(R.string.free_version_market)));
		LiveWallpapersSettings.context.startActivity(rateMe);

		Utils.setDontShowRateMessage(LiveWallpapersSettings.context, true);
	}
}
