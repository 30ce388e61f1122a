/*
 * Draws one scene layer from an array of keyframes, either as a single sprite or as a cross-fade
 * between two sprites. setProgress reads the DayCycle and records only which keyframe index is
 * wanted on each side, plus the alpha and offset values for each side. act then brings the held
 * sprites in line with those indices through Animator. draw renders the sprites with the recorded
 * offsets, so setProgress must run before act, and act before draw, for one frame's values to show
 * together.
 */
package ru.dorveto.dandelionslwp.free.layer.blend;

import com.badlogic.gdx.graphics.g2d.b;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.Utils;
import ru.dorveto.dandelionslwp.free.assets.Animator;
import ru.dorveto.dandelionslwp.free.scene.actor.AbstractActor;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public class BlendLayer extends AbstractActor {
    /**
     * fromSprite shows the left, current keyframe and toSprite the right, next one; toSprite is
     * drawn after fromSprite.
     */
    protected b fromSprite;
    protected b toSprite;

    /**
     * shown* are the indices whose sprites are held now, and wanted* are the indices set by
     * setProgress. -1 means no sprite on that side.
     */
    private int shownLeft = -1;
    private int shownRight = -1;
    private int wantedLeft = -1;
    private int wantedRight = -1;

    /**
     * Alpha inputs and batch offsets for each side; the Y offsets start at 1 and the X offsets at
     * 0, the same starting pair FadeLayer uses.
     */
    private float fromAlpha;
    private float toAlpha;
    private float fromX;
    private float toX;
    private float fromY = 1;
    private float toY = 1;

    /**
     * Indexed by DayCycle phase numbers, so getCurrentPhase and getNextIndex must lie within the
     * array.
     */
    private Keyframe[] frames;

    public BlendLayer(Keyframe[] frames, int x, int y, float scale, int zIndex) {
        super(x, y, scale, zIndex);
        this.frames = frames;
    }

    @Override
    public void act(float delta, Transition transition) {
        super.act(delta, transition);

        // When the keyframe now wanted on the left is the one already held on the right, as when a
        // cross-fade target becomes the current phase, the right sprite moves to the left instead
        // of being obtained again. The right slot is then empty and is refilled below if a right
        // side is still wanted.
        if (wantedLeft == shownRight) {
            if (fromSprite != null)
                Animator.release(fromSprite);
            fromSprite = toSprite;
            toSprite = null;
            shownLeft = shownRight;
            Animator.track(fromSprite, frames[wantedLeft].getLabel(), frames[wantedLeft].getName());
        }

        if (wantedLeft != -1) {
            // A held sprite is dropped when the sprites were reloaded and Animator reports it invalid, or
            // when it shows another index than wanted. A fresh one is then obtained below.
            if (!(AppConfig.spritesReloaded && !Animator.isValid(fromSprite))) {
                if (shownLeft != wantedLeft) {
                    Animator.release(fromSprite);
                    fromSprite = null;
                }
            } else {
                fromSprite = null;
            }

            // A newly obtained sprite takes the layer's width and height if they are known;
            // otherwise the first sprite sets them, so both sides end up with one size.
            if (fromSprite == null) {
                fromSprite = Animator.obtain(frames[wantedLeft].getLabel(), frames[wantedLeft].getName());
                if (width != 0 && height != 0) {
                    fromSprite.a(width, height);
                    fromSprite.d(width / 2f, height / 2f);
                } else {
                    width = (int) fromSprite.d();
                    height = (int) fromSprite.e();
                }
            }
            // Position and alpha are applied on every act, not only when a sprite is obtained, so
            // each setProgress result takes effect on the next frame.
            shownLeft = wantedLeft;
            fromSprite.b(drawX, drawY);
            fromSprite.b(fromAlpha);
            Animator.release(frames[wantedLeft].getLabel(), frames[wantedLeft].getName());
        } else {
            // With no left keyframe wanted, any held sprite goes back to Animator.
            if (fromSprite != null)
                Animator.release(fromSprite);
            shownLeft = wantedLeft;
            fromSprite = null;
        }

        // Same steps as the left side, applied to toSprite and wantedRight.
        if (wantedRight != -1) {
            if (!(AppConfig.spritesReloaded && !Animator.isValid(toSprite))) {
                if (shownRight != wantedRight) {
                    Animator.release(toSprite);
                    toSprite = null;
                }
            } else {
                toSprite = null;
            }

            if (toSprite == null) {
                toSprite = Animator.obtain(frames[wantedRight].getLabel(), frames[wantedRight].getName());
                if (width != 0 && height != 0) {
                    toSprite.a(width, height);
                    toSprite.d(width / 2f, height / 2f);
                } else {
                    width = (int) toSprite.d();
                    height = (int) toSprite.e();
                }
            }
            shownRight = wantedRight;
            toSprite.b(drawX, drawY);
            toSprite.b(toAlpha);
            Animator.release(frames[wantedRight].getLabel(), frames[wantedRight].getName());
        } else {
            if (toSprite != null)
                Animator.release(toSprite);
            shownRight = wantedRight;
            toSprite = null;
        }
    }

    @Override
    public void draw(Batch batch) {
        // The batch offset is set right before each sprite is drawn, because the two sides carry
        // different offsets.
        if (fromSprite != null) {
            batch.setOffset(fromX, fromY);
            fromSprite.a(batch);
        }
        if (toSprite != null) {
            batch.setOffset(toX, toY);
            toSprite.a(batch);
        }
    }

    @Override
    public final void setProgress(DayCycle dayCycle) {
        // While not paused, one keyframe fills the layer: colorAt(1f), offsets that follow overall
        // progress, and no right side.
        if (!dayCycle.isPaused()) {
            wantedLeft = dayCycle.getCurrentPhase();
            fromAlpha = frames[wantedLeft].colorAt(1f);

            wantedRight = -1;
            toAlpha = 0f;

            fromX = frames[dayCycle.getCurrentPhase()].valueAt(dayCycle.getProgress());
            fromY = frames[dayCycle.getCurrentPhase()].scaleAt(dayCycle.getProgress());
        } else {
            // When paused and the next keyframe uses the same label and name, one sprite is
            // interpolated between the two keyframes; otherwise both sprites are held and faded
            // against each other.
            if (frames[dayCycle.getCurrentPhase()].getName().equals(frames[dayCycle.getNextIndex()].getName()) &&
                    frames[dayCycle.getCurrentPhase()].getLabel().equals(frames[dayCycle.getNextIndex()].getLabel())) {
                // Same label next keyframe, simply interpolate
                wantedLeft = dayCycle.getCurrentPhase();
                fromAlpha = Keyframe.lerpColor(frames[wantedLeft], frames[dayCycle.getNextIndex()],
                        dayCycle.getPhaseProgress());

                wantedRight = -1;
                toAlpha = 0f;

                fromX = Keyframe.lerpValue(frames[dayCycle.getCurrentPhase()], frames[dayCycle.getNextIndex()],
                        dayCycle.getPhaseProgress());
                fromY = Keyframe.lerpScale(frames[dayCycle.getCurrentPhase()], frames[dayCycle.getNextIndex()],
                        dayCycle.getPhaseProgress());
            } else {
                wantedLeft = dayCycle.getCurrentPhase();
                wantedRight = dayCycle.getNextIndex();

                // Cross-fade between the two keyframes
                fromAlpha = frames[wantedLeft].colorAt(Utils.mapRange(1f, 0f, dayCycle.getPhaseProgress(), 0.7f, 1f));
                toAlpha = frames[wantedRight].colorAt(Utils.mapRange(0f, 1f, dayCycle.getPhaseProgress(), 0f, 0.7f));

                // During a cross-fade each sprite holds its end pose: the outgoing one at 1f and
                // the incoming one at 0f.
                fromX = frames[dayCycle.getCurrentPhase()].valueAt(1f);
                fromY = frames[dayCycle.getCurrentPhase()].scaleAt(1f);

                toX = frames[dayCycle.getNextIndex()].valueAt(0f);
                toY = frames[dayCycle.getNextIndex()].scaleAt(0f);
            }
        }
    }

    @Override
    public final int getId() {
        // A fixed -1 rather than a keyframe index.
        return -1;
    }
}
