/*
 * Dialog button handler that opens the URI in the pro_version_market string resource as a view
 * intent, started from the context given at construction instead of the shared settings context.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ProVersionClickListener implements DialogInterface.OnClickListener {
	private SettingsFragment settings;
	private Context context;
	
	ProVersionClickListener(SettingsFragment settings, Context context) {
		this.settings = settings;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent rateMe = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.pro_version_market)));
		context.startActivity(rateMe);
	}
}
