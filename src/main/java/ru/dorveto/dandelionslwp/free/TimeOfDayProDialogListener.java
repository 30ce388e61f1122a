/*
 * On the dialog's positive button, opens the URI in the pro_version_market string, read through
 * the owning TimeOfDayAutoListener's fragment, as a view intent from the shared settings context.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class TimeOfDayProDialogListener implements DialogInterface.OnClickListener {

	private TimeOfDayAutoListener owner;

	TimeOfDayProDialogListener(TimeOfDayAutoListener timeOfDayAutoListener) {
		owner = timeOfDayAutoListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent rateMe = new Intent(Intent.ACTION_VIEW, 
				Uri.parse(owner.settings.getString(R.string.pro_version_market)));
		LiveWallpapersSettings.context.startActivity(rateMe);
	}
}
