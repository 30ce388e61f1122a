/*
 * Moves the opening of the settings onto the looper it was built with. The message's contents are
 * ignored, so any message opens the settings activity.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Opens the settings on the main thread when the wallpaper saw a double tap.
 */
final class SettingsHandler extends Handler {
    private final WallpaperListener listener;

    SettingsHandler(WallpaperListener listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        Intent intent = new Intent(listener.context, LiveWallpapersSettings.class);
        // The context here is not an activity's own task, so the activity must be started in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.context.startActivity(intent);
    }
}
