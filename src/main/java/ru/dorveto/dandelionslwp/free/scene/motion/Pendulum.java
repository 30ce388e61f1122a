package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.layer.blend.TimedBlendLayer;

public class Pendulum extends TimedBlendLayer {
    private float angle;
    private boolean reverse = false;
    private float targetAngle;
    private float previousAngle;

    private float minAmplitudeRad, amplitudeRangeRad;
    private float period, minPeriod, periodRange;

    private long startTime;
    private float currentAngle;

    /**
     * Constructor
     *
     * @param keyframes - list of keyframe values
     * @param layer - layer number
     * @param minAmplitudeDeg - minimal amplitude in degrees
     * @param amplitudeRangeDeg - random amplitude range in degrees
     * @param minPeriod - not used, the minimal period is always 2700 ms
     * @param periodRange - random period range in ms
     */
    public Pendulum(final Keyframe[] keyframes, final int x, final int y, final float delay, final int layer, final float minAmplitudeDeg, final float amplitudeRangeDeg, final float minPeriod, final float periodRange) {
        super(keyframes, x, y, delay, layer);

        // Degrees to radians: 0.6 degrees is about 0.0105 rad.
        minAmplitudeRad = minAmplitudeDeg * (float) Math.PI / 180.0f;
        amplitudeRangeRad = amplitudeRangeDeg * (float) Math.PI / 180.0f;
        this.minPeriod = 2700;
        this.periodRange = periodRange;
        // Random initial direction. nextSwing flips it, so the first swing may go either way.
        if (Math.random() > 0.5)
            reverse = true;
        nextSwing();
        // A random phase shift of up to one period keeps pendulums built together from swinging in
        // step.
        startTime -= Math.random() * period;
        // The first swing starts from the mirror of its target, so it covers the full arc.
        previousAngle = -targetAngle;
    }

    private void nextSwing() {
        startTime = System.currentTimeMillis();

        reverse = !reverse;
        period = (float) (minPeriod + Math.random() * periodRange);

        previousAngle = targetAngle;
        targetAngle = (float) (minAmplitudeRad + Math.random() * amplitudeRangeRad);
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
        // A negative progress, as after the clock is set back, also starts a new half swing from
        // near 0.
        if (progress < 0 || progress > 1) {
            nextSwing();
            progress = (System.currentTimeMillis() - startTime) / period;
        }
        angle = previousAngle + (1.0f - com.badlogic.gdx.math.MathUtils.cos(progress * (float) Math.PI)) / 2.0f * (targetAngle - previousAngle);
        currentAngle = angle;
    }

    /**
     * Turns the sprites by the current angle and draws the layer
     *
     * @param batch - {@link Batch}
     */
    @Override
    public final void draw(final Batch batch) {
        final float currentAngle = this.currentAngle;

        if (fromSprite != null) {
            final float spriteWidth = fromSprite.e();
            final float halfHeight = fromSprite.d() / 2;
            float[] sp = fromSprite.a();
            // Each pair turns the offset (spriteWidth, ±halfHeight) by currentAngle. At angle 0,
            // entries 5 and 10 become b() and b() + d(), and entries 6 and 11 both become c() +
            // spriteWidth.
            sp[5] = fromSprite.b() + halfHeight + (float) (Math.sin(currentAngle) * spriteWidth - Math.cos(currentAngle) * halfHeight);
            sp[10] = fromSprite.b() + halfHeight + (float) (Math.sin(currentAngle) * spriteWidth + Math.cos(currentAngle) * halfHeight);
            sp[6] = fromSprite.c() + (float) (Math.cos(currentAngle) * spriteWidth + Math.sin(currentAngle) * halfHeight);
            sp[11] = fromSprite.c() + (float) (spriteWidth * Math.cos(currentAngle) - halfHeight * Math.sin(currentAngle));
            // The same four entries are copied so both blended layers turn together.
            if (toSprite != null) {
                float[] toSp = toSprite.a();
                toSp[5] = sp[5];
                toSp[10] = sp[10];
                toSp[6] = sp[6];
                toSp[11] = sp[11];
            }
        }

        super.draw(batch);
    }
}
