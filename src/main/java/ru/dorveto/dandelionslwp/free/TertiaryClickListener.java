/*
 * Sends the launcher's tertiary button click to the activity's settings screen.
 */
package ru.dorveto.dandelionslwp.free;

import android.view.View;

/**
 * The launcher's "Settings" button.
 */
final class TertiaryClickListener implements View.OnClickListener {
    private LauncherActivity activity;

    TertiaryClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSettings();
    }
}
