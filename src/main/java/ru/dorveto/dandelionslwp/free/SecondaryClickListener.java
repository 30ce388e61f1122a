/*
 * Sends the launcher's secondary button click to the activity's rate action.
 */
package ru.dorveto.dandelionslwp.free;

import android.view.View;

/**
 * The launcher's "Rate" button.
 */
final class SecondaryClickListener implements View.OnClickListener {
    private LauncherActivity activity;

    SecondaryClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.rateApp();
    }
}
