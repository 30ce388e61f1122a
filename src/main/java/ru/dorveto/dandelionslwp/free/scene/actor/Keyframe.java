package ru.dorveto.dandelionslwp.free.scene.actor;

/**
   Class of an animation keyframe
 */
public final class Keyframe {
    private float startScale = 1.0f;
    private float startValue = 0.0f;
    private float endScale = 1.0f;
    private float endValue = 0.0f;
    private float red = 1.0f, green = 1.0f, blue = 1.0f;
    private String name;
    private String label = "";

    /**
     * Constructor
     *
     * @param name - keyframe name
     */
    public Keyframe(String name) {
        this.name = name;
    }

    /**
     * Constructor
     *
     * @param name - keyframe name
     * @param endValue - end keyframe value
     * @param endScale - end keyframe scale
     * @param startValue - start keyframe value
     * @param startScale - start keyframe scale
     */
    public Keyframe(String name, float endValue, float endScale, float startValue, float startScale) {
        this.name = name;
        this.endValue = endValue;
        this.startValue = startValue;
        this.endScale = endScale;
        this.startScale = startScale;
    }

    /**
     * Constructor
     *
     * @param label - keyframe label
     * @param name - keyframe name
     */
    public Keyframe(String label, String name) {
        this.label = label;
        this.name = name;
    }

    // colors are floats but not packed, so we can do proper interpolation
    private static float pack(float r, float g, float b, float a) {
        // Each channel is scaled to 0..255 and packed into one int, red in the low byte and alpha
        // in the high byte. Opaque white packs to 0xFFFFFFFF.
        return com.badlogic.gdx.utils.NumberUtils.intToFloatColor(((int)(255 * r)) | (((int)(255 * g)) << 8) | (((int)(255 * b)) << 16) | (((int)(255 * a)) << 24));
    }

    /**
     * Interpolates the value between two keyframes.
     *
     * @param a - first {@link Keyframe}
     * @param b - second {@link Keyframe}
     * @param progress [0..1] - interpolation factor
     */
    public static float lerpValue(final Keyframe a, final Keyframe b, float progress) {
        // Runs from a's start value at progress 0 to b's end value at 1. For example, 0 to 10
        // gives 5 at 0.5.
        return (b.endValue - a.startValue) * progress + a.startValue;
    }

    public static float lerpScale(final Keyframe a, final Keyframe b, float progress) {
        return (b.endScale - a.startScale) * progress + a.startScale;
    }

    public static float lerpColor(final Keyframe a, final Keyframe b, float progress) {
        // Colour uses progress squared, so it changes slowly at first: at 0.5 it is only a quarter
        // of the way. Alpha is always 1.
        return pack((b.red - a.red) * progress * progress + a.red,
            (b.green - a.green) * progress * progress + a.green,
            (b.blue - a.blue) * progress * progress + a.blue, 1.0f);
    }

    /**
     * The keyframe's own colour, with progress used as the alpha.
     */
    public final float colorAt(float progress) {
        return pack(red, green, blue, progress);
    }

    public final String getName() {
        return name;
    }

    /**
     * This runs the other way from lerpValue: progress 0 gives endValue and 1 gives startValue.
     * scaleAt works the same way.
     */
    public final float valueAt(float progress) {
        return (startValue - endValue) * progress + endValue;
    }

    public final String getLabel() {
        return label;
    }

    public final float scaleAt(float progress) {
        return (startScale - endScale) * progress + endScale;
    }
}
