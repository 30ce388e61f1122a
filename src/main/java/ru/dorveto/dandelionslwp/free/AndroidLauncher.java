/*
 * Live wallpaper service that, on creation, configures the graphics backend with 8 bits per RGBA
 * channel, accelerometer and wallpaper touch events on, and compass and audio off. It then
 * initializes the ad manager and starts WallpaperListener with the application context.
 */
package ru.dorveto.dandelionslwp.free;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends com.badlogic.gdx.backends.android.AndroidLiveWallpaperService {

    @Override
    public final void onCreateApplication(){
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useCompass = false;
        config.useAccelerometer = true;
        config.getTouchEventsForLiveWallpaper = true;
        config.disableAudio = true;
        config.r = 8;
        config.g = 8;
        config.b = 8;
        config.a = 8;
        AdManager.init(this.getApplicationContext());
        initialize(new WallpaperListener(this.getApplicationContext()), config);
    }
}
