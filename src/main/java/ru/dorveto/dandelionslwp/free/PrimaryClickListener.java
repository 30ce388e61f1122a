/*
 * Sends the launcher's primary button click to the activity's wallpaper chooser.
 */
package ru.dorveto.dandelionslwp.free;

import android.view.View;

/**
 * The launcher's "Set wallpaper" button.
 */
final class PrimaryClickListener implements View.OnClickListener {
    private LauncherActivity activity;

    PrimaryClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openLiveWallpaperChooser();
    }
}
