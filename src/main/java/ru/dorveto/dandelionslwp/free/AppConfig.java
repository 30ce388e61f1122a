/*
 * Process-wide mutable statics with no instance, since the constructor is private.
 * Utils.setApplicationSize overwrites the four size fields from the real screen. The defaults
 * already agree with each other: a 480 by 800 screen gives a view 1000 high and round(1000 * 480 /
 * 800) = 600 wide. interstitialIntervalMs is 5 * 60 * 1000 = 300000 ms, which is five minutes.
 * Animator.reload raises spritesReloaded. timeOfDay is what DayCycle and FluffRenderer compare
 * against, so values other than 2 and 5 also select a phase there.
 */
package ru.dorveto.dandelionslwp.free;

/**
 * Process-wide settings and screen sizes. WallpaperListener copies the preferences here; the
 * defaults agree with the preference defaults.
 */
public final class AppConfig {
    /** Screen size in pixels. */
    public static int applicationWidth = 480, applicationHeight = 800;
    /** View size in reference units; its height is referenceHeight. */
    public static int viewWidth = 600, viewHeight = 1000;
    /** Size of the scene as it is laid out. */
    public static int referenceWidth = 1600, referenceHeight = 1000;
    /** Whether the wallpaper is visible. */
    public static boolean wallpaperVisible;
    /** Double tap opens the settings. */
    public static boolean doubleTapEnabled = true;
    /** Raised for one update after the sprites were reloaded, so layers check theirs. */
    public static boolean spritesReloaded;
    /** Set when the settings were opened from the launcher. */
    public static boolean settingsFromLauncher;
    public static int frameRate = 45;
    /** Time of the last interstitial. */
    public static long lastInterstitialTime;
    /** Least time between two interstitials. */
    public static long interstitialIntervalMs = 5 * 60 * 1000;
    /** Licensed. */
    public static boolean animated = true;
    /** Time-of-day phase: 2 day, 5 night. */
    public static int timeOfDay = 2;
    /** Fluff on. */
    public static boolean fluffEnabled = true;
    /** Touch painting on. */
    public static boolean touchPaintEnabled = true;
    /** Fluff type and seed texture index: 0 crystal, 1 flake. */
    public static int fluffType = 1;
    /** Fireflies on. */
    public static boolean firefliesEnabled = true;
    /** Most seeds at once. */
    public static int fluffDensity = 100;
    /** Fluff speed. */
    public static float fluffSpeed = 1f;
    /** Tilt parallax on. */
    public static boolean autoRotate = true;
    /** Screen move speed. */
    public static float speed = 32.5f;
    /** How far a full tilt moves the scene, in reference units. */
    public static float tiltDistance = 40f;
    /** Share of the tilt that even the nearest layer follows. */
    public static float minTiltShare = 0.3f;
    /** Texture index of the firefly seeds. */
    public static int fireflyTexture = 2;
    /** Texture index of the petals (stars). */
    public static int petalTexture = 3;
    /** Seed spawns per second for each thousand reference units of view width. */
    public static float seedSpawnRate = 10f;

    /**
     * Private so that nothing creates an instance; every member is static.
     */
    private AppConfig() {
    }
}
