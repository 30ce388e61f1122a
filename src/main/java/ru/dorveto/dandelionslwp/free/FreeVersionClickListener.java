/*
 * Dialog button handler that opens the URI in the free_version_market string resource as a view
 * intent, started from the context passed in rather than the shared settings context.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FreeVersionClickListener implements DialogInterface.OnClickListener {
	private SettingsFragment settings;
	private Context context;
	
	FreeVersionClickListener(SettingsFragment settings, Context context) {
		this.settings = settings;
		this.context = context;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent rateMe = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.free_version_market)));
		context.startActivity(rateMe);
	}
}
