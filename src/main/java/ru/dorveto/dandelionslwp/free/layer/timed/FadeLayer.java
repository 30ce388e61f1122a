/*
 * Shows one keyframe's sprite for a single day-cycle phase and fades it in and out around that
 * phase. setProgress computes a blend value from the DayCycle and sets active when the value is
 * above zero. act then obtains or releases the sprite through Animator to match active and places
 * it. draw renders it only while active, using the offsets setProgress chose. The fade modes work
 * as follows: 2 fades over the first or last 5% of a running phase, 0 follows phase progress while
 * paused, and 1 holds full blend.
 */
package ru.dorveto.dandelionslwp.free.layer.timed;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.k;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.assets.Animator;
import ru.dorveto.dandelionslwp.free.scene.actor.AbstractActor;
import ru.dorveto.dandelionslwp.free.scene.actor.Actor;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public class FadeLayer extends AbstractActor {
    public b sprite;

    /**
     * frameIndex is the phase this layer belongs to and the value getId returns; inMode and
     * outMode hold the fadeIn and fadeOut modes.
     */
    private int frameIndex;
    private int inMode;
    private int outMode;
    public boolean active;
    private float offsetX = 0f;
    private float offsetY = 1f;
    public float blend;

    private Keyframe frames;

    public FadeLayer(Keyframe frames, int x, int y, float scale, int zIndex, int id, int fadeIn,
            int fadeOut) {
        super(x, y, scale, zIndex);
        this.frames = frames;

        frameIndex = id;
        inMode = fadeIn;
        outMode = fadeOut;
    }

    /**
     * The size is stored on the layer and, if a sprite is held, applied to it at once; a sprite
     * obtained later receives it in act.
     */
    public Actor setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (sprite != null) {
            sprite.a(width, height);
            sprite.d(width / 2f, height / 2f);
        }
        return this;
    }

    @Override
    public void act(float delta, Transition transition) {
        if (active) {
            // A sprite that Animator reports invalid after a reload is dropped, so a fresh one is
            // obtained just below.
            if (sprite != null && (AppConfig.spritesReloaded && !Animator.isValid(sprite)))
                sprite = null;
            if (sprite == null) {
                sprite = Animator.obtain(frames.getLabel(), frames.getName());
                if (width != 0 && height != 0) {
                    sprite.a(width, height);
                    sprite.d(width / 2f, height / 2f);
                } else {
                    width = (int) sprite.d();
                    height = (int) sprite.e();
                }
                // The subclass hook and the starting color from colorAt(blend) run only when a
                // sprite is attached, not on every frame.
                onSpriteAttached(sprite);
                sprite.b(frames.colorAt(blend));
            }

            super.act(delta, transition);

            // Placement and blend are applied on every frame, after super.act has run.
            sprite.b(drawX, drawY);
            sprite.a(blend);

            Animator.release(frames.getLabel(), frames.getName());
        } else {
            // While hidden, the sprite goes back to Animator and the size is zeroed, so the next
            // attach takes the sprite's own size instead of one given to setSize.
            if (sprite != null) {
                Animator.release(sprite);
            }
            sprite = null;
            width = 0;
            height = 0;
        }
    }

    protected void onSpriteAttached(k sprite) {
    }

    @Override
    public final void draw(Batch batch) {
        if (active && sprite != null) {
            batch.setOffset(offsetX, offsetY);
            sprite.a(batch);
        }
    }

    @Override
    public void setProgress(DayCycle dayCycle) {
        // blend restarts at 0 on each call, so any branch that sets nothing leaves the layer
        // inactive.
        blend = 0f;

        switch (frameIndex) {
            // Frame index 6 is always shown at full blend, posed at offset 0f.
            case 6:
                blend = 1f;
                offsetX = frames.valueAt(0f);
                offsetY = frames.scaleAt(0f);
                break;

            default:
                if (dayCycle.getCurrentPhase() == frameIndex) {
                    if (!dayCycle.isPaused()) {
                        blend = 1f;
                        offsetX = frames.valueAt(dayCycle.getProgress());
                        offsetY = frames.scaleAt(dayCycle.getProgress());

                        // Fade in over the first 5% of the phase
                        if (dayCycle.getProgress() < 0.05f && inMode == 2) {
                            // For example, progress 0.02 gives 0.02 / 0.05 = 0.4, and progress
                            // 0.97 takes the fade-out line: 0.03 / 0.05 = 0.6.
                            blend = dayCycle.getProgress() / 0.05f;
                        } else if (dayCycle.getProgress() > 0.95f && outMode == 2) {
                            // Fade out over the last 5% of the phase
                            blend = (1 - dayCycle.getProgress()) / 0.05f;
                        }
                    } else {
                        // While paused in this layer's phase, outMode 1 keeps full blend and
                        // outMode 0 fades out as phase progress goes from 0 to 1. Any other mode
                        // leaves blend at 0, which hides the layer.
                        if (outMode == 1) {
                            blend = (1f);
                        } else if (outMode == 0) {
                            blend = 1 - dayCycle.getPhaseProgress();
                        }

                        offsetX = frames.valueAt(1f);
                        offsetY = frames.scaleAt(1f);

                    }
                } else if (dayCycle.isPaused() && dayCycle.getNextIndex() == frameIndex) {
                    // While paused with this layer's phase next, inMode 1 shows it at once, inMode
                    // 0 fades it in with phase progress, and any other mode keeps it hidden.
                    if (inMode == 1) {
                        blend = (1f);
                    } else if (inMode == 0) {
                        blend = dayCycle.getPhaseProgress();
                    }
                    offsetX = frames.valueAt(0f);
                    offsetY = frames.scaleAt(0f);
                }
                break;
        }

        // active controls both act and draw on the following frame.
        if (blend > 0f) {
            active = true;
        } else
            active = false;
    }

    @Override
    public final int getId() {
        return frameIndex;
    }
}
