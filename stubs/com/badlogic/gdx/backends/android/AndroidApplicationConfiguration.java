/* Stand-in for libGDX's Android application configuration, with the fields the code sets. */
package com.badlogic.gdx.backends.android;

/**
 * Here useCompass defaults to false; libGDX's defaults to true.
 */
public class AndroidApplicationConfiguration {
    /** Bits of red, green, blue and alpha. */
    public int r = 8, g = 8, b = 8, a = 0;
    /** Use the accelerometer. */
    public boolean useAccelerometer = true;
    /** Kept for the real backend; the stand-in does not read them. */
    public boolean useCompass, disableAudio;
    /** Send touches to the wallpaper. */
    public boolean getTouchEventsForLiveWallpaper;
}
