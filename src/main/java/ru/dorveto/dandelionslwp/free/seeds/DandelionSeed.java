/*
 * Simulates one drifting seed sprite. spawnAt or spawnRandom first picks a size and sway
 * parameters through randomize. reset then places the seed, picks the fluff or firefly animation
 * and starts its clock. Each later update call advances the clock and moves the seed by the change
 * in two sine sways plus a wind term, wrapping it across the side edges unless it is pinned. It
 * also computes alpha from height, fade-in, fade-out and firefly blinking, and returns whether the
 * seed stays alive; pooled instances are reused, so each spawn must reset every per-life field.
 */
package ru.dorveto.dandelionslwp.free.seeds;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.Utils;
import ru.dorveto.dandelionslwp.free.assets.Animator;

public final class DandelionSeed extends com.badlogic.gdx.graphics.g2d.b {
    /**
     * Shared by every seed, so all instances draw from one random sequence.
     */
    private static Random random = new Random();
    /**
     * Milliseconds; a seed fades in over fadeDuration and starts fading out once its accumulated
     * lifeTime exceeds lifeLimit, fully gone about 3 s of wall-clock time later.
     */
    private int fadeDuration = 3000;
    private int lifeLimit = 15000;
    private Vector2 position = new Vector2();
    private boolean active = false;
    /**
     * Starts equal to the fluff type the constructor loads, so reset swaps the animation only when
     * the wanted type differs.
     */
    private int textureType = AppConfig.fluffType;
    /**
     * Set for touch spawns; pinned seeds are not wrapped across the side edges.
     */
    private boolean pinned;
    private float size;
    private float bottomY;
    private float swayAmplitudeX;
    private float swayPeriodX;
    private float swayAmplitudeY;
    private float swayPeriodY;
    private float spinPeriod;
    /**
     * lastX and lastY hold the previous sway values; update moves the seed by the difference, not
     * by the absolute sway.
     */
    private float lastX;
    private float lastY;
    private long lastUpdateTime;
    private long spawnTime;
    private long fadeOutStart;
    /**
     * Active milliseconds since spawn, advanced in update only by gaps under one second.
     */
    private long lifeTime;
    private long phaseOffset;
    private float windOffset;
    /**
     * Last raw sine from swayY, reused by update to turn the sprite.
     */
    private float swayPhase;
    private boolean fadingIn;
    private boolean fadingOut;
    private float alpha;
    private float maxAlpha;
    private float drawAlpha;

    public DandelionSeed() {
        super(Animator.getAnimation(AppConfig.fluffType));
    }

    /**
     * With swayPeriodX 5000 and delta plus phaseOffset near 7854 the argument is about pi/2,
     * giving the full amplitude.
     */
    private float swayX(long delta) {
        return swayAmplitudeX * MathUtils.sin((delta + phaseOffset) / swayPeriodX);
    }

    /**
     * Same form as swayX, but it also stores the raw sine in swayPhase as a side effect that
     * update relies on.
     */
    private float swayY(long delta) {
        swayPhase = MathUtils.sin((delta + phaseOffset) / swayPeriodY);
        return swayAmplitudeY * swayPhase;
    }

    /**
     * Uniform float in [min, max); reversed bounds still give a value between them.
     */
    private static float randomRange(float min, float max) {
        return random.nextFloat() * (max - min) + min;
    }

    /**
     * Relies on randomize having set size, bottomY and the sway fields; ignoreX and ignoreY
     * replace the given coordinate with a random one, and the position is then shifted down and
     * left by half the size.
     */
    private void reset(boolean shouldSpawn, float x, float y, boolean ignoreX, boolean ignoreY) {
        if (shouldSpawn && AppConfig.firefliesEnabled) {
            if (textureType != AppConfig.fireflyTexture) {
                super.a(Animator.getAnimation(AppConfig.fireflyTexture));
                textureType = AppConfig.fireflyTexture;
            }
        } else if (textureType != AppConfig.fluffType) {
            super.a(Animator.getAnimation(AppConfig.fluffType));
            textureType = AppConfig.fluffType;
        }
        // Random phase of up to 3000 ms so seeds spawned together sway out of step.
        phaseOffset = (random.nextInt(3000));
        windOffset = 0.0f;
        fadingOut = false;
        float startX = x;
        float startY = y;
        if (ignoreX) {
            startX = random.nextInt(AppConfig.viewWidth);
        }
        position.x = startX;
        if (ignoreY) {
            // Random y between bottomY and 60% of the reference height.
            startY = AppConfig.referenceHeight * 0.6f;
            startY = randomRange(bottomY, startY);
        }
        position.y = startY;
        position.add(-size / 2.0f, -size / 2.0f);
        active = true;
        lifeTime = (0L);
        spawnTime = (System.currentTimeMillis());
        // Baselines are taken at lifeTime 0 with the same crossed calls update uses (swayY into
        // the x slot), so the first update moves the seed only by the sway change since spawn.
        lastX = (swayY(lifeTime));
        lastY = (swayX(lifeTime));
        lastUpdateTime = (System.currentTimeMillis());
        b(position.x, position.y);
    }

    /**
     * windFactor is the seed size, so larger seeds sway farther: size 20 gives amplitudes of 60 to
     * 300 with a random sign.
     */
    private void randomize(float windFactor) {
        spinPeriod = randomRange(200.0f, 300.0f);
        swayAmplitudeX = (Math.signum(randomRange(-1.0f, 1.0f)) * randomRange(3.0f, 15.0f) * windFactor);
        // A higher fluffSpeed shortens the period, so the sway runs faster.
        swayPeriodX = (randomRange(2000.0f, 10000.0f) / AppConfig.fluffSpeed);
        swayAmplitudeY = (Math.signum(randomRange(-1.0f, 1.0f)) * randomRange(3.0f, 15.0f) * windFactor);
        swayPeriodY = (randomRange(2000.0f, 10000.0f) / AppConfig.fluffSpeed);
        // larger seeds die out higher on the screen
        bottomY = (((20.0f - windFactor) / 20.0f) * 0.4f + randomRange(-0.05f, 0.05f)) * AppConfig.referenceHeight;
        maxAlpha = (1.0f);
        a(windFactor, windFactor);
        float pivot = windFactor / 2.0f;
        d(pivot, pivot);
    }

    public final void spawnAt(boolean shouldSpawn, float x, float y) {
        pinned = (true);
        // One over a value in [1/60, 0.05) gives sizes from just above 20 up to about 60.
        size = (1.0f / randomRange(0.016666668f, 0.05f));
        randomize(size);
        fadingIn = (false);
        // Touch spawns start fully opaque with no fade-in.
        alpha = (1.0f);
        reset(shouldSpawn, x, y, false, false);
    }

    public final void spawnRandom(boolean shouldSpawn) {
        pinned = (false);
        // The size ranges from 10 to 100. The seed fades in unless both shouldSpawn and
        // firefliesEnabled hold.
        size = (1.0f / randomRange(0.01f, 0.1f));
        randomize(size);
        if (!shouldSpawn || !AppConfig.firefliesEnabled) {
            fadingIn = (true);
            alpha = (0.0f);
        } else {
            fadingIn = (false);
            alpha = (1.0f);
        }
        // Both coordinates are randomized, so the zeros passed here are ignored.
        reset(shouldSpawn, 0.0f, 0.0f, true, true);
    }

    /**
     * deltaX is a horizontal wind push, deltaZ a scroll amount weighted by tiltDistance,
     * brightness the tint of non-firefly seeds; returns false when the seed has faded out, left
     * its allowed area, or the clock reads before spawnTime, and the caller then drops it.
     */
    public final boolean update(float deltaX, float deltaY, float deltaZ, float brightness) {
        long now = System.currentTimeMillis();
        float dx;
        float dy;
        // Gaps of a second or more are skipped, so the seed neither ages nor jumps while it is not
        // being updated.
        if (now - lastUpdateTime < 1000L) {
            lifeTime += now - lastUpdateTime;
        }
        // The clock reads earlier than the spawn, so the seed is reported dead.
        if (now < spawnTime) {
            return false;
        }
        float scrollFactor = AppConfig.tiltDistance * deltaZ;
        // For size 20 the deltaX part is 0.03 + 1.0 = 1.03 times deltaX, so bigger seeds are
        // pushed further; the scroll part is weighted by Utils.mapRange of the size.
        windOffset = 0.03f * deltaX + deltaX * size / 20.0f + scrollFactor * Utils.mapRange(0.0f, 1.0f, size, 100.0f, 0.0f);
        float newX = swayY(lifeTime);
        float newY = swayX(lifeTime);
        dx = newX - lastX;
        dy = lastY - newY;
        // With rotation fixed at 0 the cos and sin terms reduce to x += dx + windOffset and y +=
        // dy.
        float rotation = 0.0f;
        position.add(MathUtils.cos(rotation) * dx + MathUtils.sin(rotation) * dy + windOffset,
                MathUtils.cos(rotation) * dy - MathUtils.sin(rotation) * dx);
        lastX = newX;
        lastY = newY;
        // wrap around the horizontal edges unless spawned by touch
        if (position.x > AppConfig.viewWidth && !pinned) {
            // Example: viewWidth 1000, size 50 and x 1010 give -40, just past the left edge.
            position.x -= size + AppConfig.viewWidth;
        }
        if (position.x < -size && !pinned) {
            position.x += size + AppConfig.viewWidth;
        }
        // When y lies in the lowest 20% of the span from bottomY to referenceHeight, alpha scales
        // linearly toward zero at bottomY: referenceHeight 1000, bottomY 200 and y 280 give
        // 720/800 = 0.9 > 0.8, so drawAlpha = 80/160 = 0.5.
        drawAlpha = (AppConfig.referenceHeight - position.y) / (AppConfig.referenceHeight - bottomY) > 0.8 ? maxAlpha * ((position.y - bottomY) / ((AppConfig.referenceHeight - bottomY) * 0.2f)) : maxAlpha;
        if (fadingIn) {
            // Ramps with lifeTime over fadeDuration; the flag clears once the value reaches
            // exactly 1.0.
            alpha = (Utils.clamp((float) lifeTime / (float) fadeDuration));
            if (alpha == 1.0f) {
                fadingIn = (false);
            }
        }
        // Once started, the fade-out is timed by wall-clock now, not by lifeTime.
        if (!fadingOut && lifeTime > lifeLimit) {
            fadingOut = (true);
            fadeOutStart = (now);
        }
        if (fadingOut) {
            alpha = (Utils.clamp(1.0f - (float) (now - fadeOutStart) / (float) fadeDuration));
            // Fully faded, so the seed is dead whatever its position.
            if (alpha == 0.0f) {
                return false;
            }
        }
        drawAlpha *= alpha;
        if (textureType == AppConfig.fireflyTexture) {
            // blink: visible only during one of every four sine periods
            drawAlpha *= (int) (lifeTime / spinPeriod / 3.141592653589793 / 2.0) % 4 == 0 ? Utils.clamp(3.0f * MathUtils.sin(lifeTime / spinPeriod)) : 0.0f;
            b(1.0f, 1.0f, 1.0f, drawAlpha);
        } else {
            b(brightness, brightness, brightness, drawAlpha);
        }
        b(position.x, position.y);
        if (textureType != 0) {
            // The angle is largest, 45 degrees, when swayPhase crosses zero and is 0 at the sway
            // peaks, its sign following the horizontal step; the call is skipped for texture type
            // 0.
            c(-45.0f * (1.0f - Math.abs(swayPhase)) * Math.signum(dx));
        }
        lastUpdateTime = (now);
        // Alive while y lies from bottomY to 100 above referenceHeight and x from -size to
        // viewWidth.
        active = (position.y >= bottomY && position.y <= AppConfig.referenceHeight + 100 && position.x >= -size && position.x <= AppConfig.viewWidth);
        return active;
    }

}
