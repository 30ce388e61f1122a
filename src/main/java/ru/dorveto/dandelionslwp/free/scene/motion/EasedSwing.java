package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.layer.blend.TimedBlendLayer;

public class EasedSwing extends TimedBlendLayer {
    private float angle;
    private boolean reverse = false;
    private float targetAngle;
    private float previousAngle;

    // 0.5 and 0.4 degrees in radians
    private float minAmplitude = 0.008726646f;
    private float amplitudeJitter = 0.0069813174f;
    private float period, minPeriod = 2500, periodJitter = 1500;

    private long startTime;

    /**
     * Constructor. The swing amplitude and period are fixed; the last four arguments are not used.
     *
     * @param keyframes - list of keyframe values
     * @param layer - layer number
     */
    public EasedSwing(final Keyframe[] keyframes, final int x, final int y, final float delay, final int layer, final float minAmplitude, final float amplitudeJitter, final float minPeriod, final float periodJitter) {
        super(keyframes, x, y, delay, layer);

        // Random initial direction. nextSwing flips it once, so the first target may have either
        // sign.
        if (Math.random() > 0.5)
            reverse = true;
        nextSwing();
        // Moving the start back by up to one period gives each sprite a random phase, so
        // neighbours do not swing in step.
        startTime -= Math.random() * period;
        // The first swing starts from the mirror of its target, so it covers the full arc rather
        // than starting from zero.
        previousAngle = -targetAngle;
    }

    /**
     * Each call starts a half swing from the last target to a new target of the opposite sign.
     */
    private void nextSwing() {
        startTime = System.currentTimeMillis();

        reverse = !reverse;
        period = (float) (minPeriod + Math.random() * periodJitter);

        previousAngle = targetAngle;
        targetAngle = (float) (minAmplitude + Math.random() * amplitudeJitter);
        if (reverse)
            targetAngle = -targetAngle;
    }

    /**
     * Advances the swing angle, easing from the previous to the target angle.
     *
     * @param delta - delta time
     */
    @Override
    public final void update(final float delta) {
        float progress = (System.currentTimeMillis() - startTime) / period;
        // A negative progress, as after the clock is set back, also starts a new swing, so
        // progress restarts near 0.
        if (progress < 0 || progress > 1) {
            nextSwing();
            progress = (System.currentTimeMillis() - startTime) / period;
        }
        // Cosine easing: progress 0 gives previousAngle, 0.5 gives their midpoint, and 1 gives
        // targetAngle, with zero speed at both ends.
        angle = (float) (previousAngle + (1.0 - Math.cos(progress * Math.PI)) / 2.0 * (targetAngle - previousAngle));
    }

    /**
     * Skews the sprites by the current angle and draws the layer
     *
     * @param batch - {@link Batch}
     */
    @Override
    public final void draw(final Batch batch) {
        final float currentAngle = angle;

        if (fromSprite != null) {
            float offset = (float) (Math.tan(currentAngle) * fromSprite.e());
            float[] sp = fromSprite.a();
            sp[5] = fromSprite.b() + offset;
            sp[10] = fromSprite.b() + fromSprite.d() + offset;
            // The same entries are copied so both blended layers stay skewed alike.
            if (toSprite != null) {
                float[] toSp = toSprite.a();
                toSp[5] = sp[5];
                toSp[10] = sp[10];
            }
        }

        super.draw(batch);
    }
}
