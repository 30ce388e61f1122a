/*
 * Draws one petal anchored at a fixed reference-screen point that pulses on a sine clock. Each
 * update recomputes the anchor from the view and reference sizes plus a tilt shift, and derives a
 * flutter value from the pulse phase. A nearby touch can advance that phase, and the sprite is
 * then sized by flutter and offset by half its size.
 */
package ru.dorveto.dandelionslwp.free.seeds;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.Utils;
import ru.dorveto.dandelionslwp.free.assets.Animator;

public final class Petal extends com.badlogic.gdx.graphics.g2d.b {
    private final float baseX;
    private final float baseY;
    private float x;
    private float y;
    private float flutter;
    private float size;
    private float period;
    /**
     * Pulse clock origin; a nearby touch moves it back to advance the phase.
     */
    private long startTime = System.currentTimeMillis();
    private float scale;
    private float swayAngle;

    public Petal(int x, int y) {
        super(Animator.getAnimation(AppConfig.petalTexture));
        baseX = (x);
        baseY = (y);
        b(this.x, this.y);
        flutter = (0.0f);
        period = (Utils.randomBetween(500.0f, 2000.0f));
        scale = (Utils.randomBetween(7.0f, 14.0f));
        swayAngle = (Utils.randomBetween(-20.0f, 20.0f));
    }

    public final void update(long time, float deltaX, float deltaY, float progress, boolean hasTarget, Vector3 target) {
        // baseY is measured from the top, so y flips it against referenceHeight; x keeps the
        // layout centred when viewWidth differs from referenceWidth.
        y = (AppConfig.referenceHeight - baseY);
        x = (baseX + AppConfig.viewWidth / 2 - AppConfig.referenceWidth / 2);
        x += deltaY * AppConfig.tiltDistance * (AppConfig.minTiltShare + (1.0f - AppConfig.minTiltShare));
        flutter = (Utils.clamp(MathUtils.sin((time - startTime) / period)));
        if (hasTarget) {
            double distance = Math.sqrt(Math.pow(target.x - x, 2.0) + Math.pow(target.y - y, 2.0));
            // Falls from 1 at the touch point as the distance grows toward 120 units.
            float proximity = 1.0f - Utils.clamp((float) distance / 120.0f);
            // a nearby touch pushes the pulse phase forward
            if (proximity > flutter) {
                // Sets the phase to proximity * pi/2: distance 60 gives proximity 0.5, phase pi/4
                // and a flutter of about 0.71.
                startTime = (time - (long) (period * proximity * 3.141592653589793 / 2.0));
                flutter = (Utils.clamp(MathUtils.sin((time - startTime) / period)));
            }
        }
        size = (flutter * scale);
        // Applied after size is taken, so progress scales the value passed to a() but not the
        // size.
        flutter *= progress;
        x = (x - size / 2.0f);
        y = (y - size / 2.0f);
        a(flutter);
        a(size, size);
        d(deltaX * swayAngle);
        d(size / 2.0f, size / 2.0f);
        b(x, y);
    }
}
