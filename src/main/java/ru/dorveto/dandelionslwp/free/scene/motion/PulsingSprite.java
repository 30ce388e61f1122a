/*
 * Drives a sprite whose visibility, height and size follow a day cycle progress on a 0 to 4 scale.
 * setProgress fades the blend in over 0–1, holds it full to 3, fades it over 3–4 and deactivates
 * at 0 and 4. update then places the sprite, pulses its scale and sizes it from the base kept by
 * setSize.
 */
package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Utils;
import ru.dorveto.dandelionslwp.free.scene.actor.Actor;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.layer.timed.TimedLayer;

public final class PulsingSprite extends TimedLayer {
    private boolean growing = true;
    private int baseWidth;
    private int baseHeight;
    private float scale = 1.0f;
    private float progress;

    /**
     * Constructor. Only the keyframe is used.
     *
     * @param keyframe - keyframe values
     */
    public PulsingSprite(final Keyframe keyframe, final float delay, final int layer, final DayCycle dayCycle) {
        super(keyframe, -800, -800, 0.03f, 4, 6, 1, 1);
    }

    @Override
    public final Actor setSize(int width, int height) {
        // The base size is kept apart because update overwrites width and height each frame, and
        // scaling the current size would compound.
        baseWidth = width;
        baseHeight = height;
        super.setSize(width, height);
        return this;
    }

    /**
     * Moves the sprite along its path for the current day cycle progress,
     * spins it and pulses its size.
     *
     * @param delta - delta time
     */
    @Override
    public final void update(final float delta) {
        if (sprite != null) {
            // Both ends of the cycle park at the top point (1000, 450); y dips to 150 at progress
            // 2 and climbs back the same way.
            if (progress == 0 || progress == 4) {
                positionX = 1000;
                positionY = 450;

            } else if (progress <= 1) {
                positionX = Utils.lerp(1000, 1000, progress);
                positionY = Utils.lerp(450, 416, progress);
            } else if (progress < 2) {
                positionX = Utils.lerp(1000, 1000, progress - 1);
                positionY = Utils.lerp(416, 150, progress - 1);
            } else if (progress == 2) {
                positionX = 1000;
                positionY = 150;
            } else if (progress <= 3) {
                positionX = Utils.lerp(1000, 1000, progress - 2);
                positionY = Utils.lerp(150, 416, progress - 2);
            } else if (progress < 4) {
                positionX = Utils.lerp(1000, 1000, progress - 3);
                positionY = Utils.lerp(416, 450, progress - 3);
            }

            if (progress >= 3 && progress < 4) {
                // The delta < 1 guard keeps one long frame from overshooting 1.
                if (delta < 1) {
                    scale += (1.0f - scale) * delta;
                    if (Math.abs(scale - 1) < 0.001)
                        scale = 1.0f;
                }
            } else {
                // Elsewhere the scale ping-pongs between about 0.9 and 1.1 at 0.01 per unit of
                // delta.
                if (growing) {
                    scale += 0.01f * delta;
                    if (scale > 1.1)
                        growing = false;
                } else {
                    scale -= 0.01f * delta;
                    if (scale < 0.9)
                        growing = true;
                }
            }

            sprite.d(7 * delta);
            // Scale is squared: 1.05 gives 1.1025, so a 100 px base becomes 110 px.
            super.setSize((int)(baseWidth * scale * scale), (int)(baseHeight * scale * scale));

            // This makes the path point the sprite's center, so pulsing grows it evenly about it.
            positionX -= width / 2.0f;
            positionY -= height / 2.0f;
        }
    }

    @Override
    public final void setProgress(DayCycle dayCycle) {
        progress = dayCycle.getScale();
        if (progress == 0 || progress == 4) {
            blend = 0;
            active = false;
            scale = 1.0f;
            growing = true;
        } else if (progress < 1) {
            active = true;
            blend = progress;

        } else if (progress <= 3) {
            active = true;
            blend = 1;

        } else if (progress < 4) {
            active = true;
            // Progress 3.25 gives blend 0.75; values above 4 match no branch and change nothing.
            blend = 4 - progress;
        }
    }
}
