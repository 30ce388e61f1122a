/*
 * Runs the drifting seed field as a scene actor. When fluff is enabled, act adds at most one
 * random seed per call, at a rate tied to view width and capped by fluffDensity. It then updates
 * each seed with the frame's change in transition offset and returns dead seeds to the pool.
 * onTouch adds pinned seeds at the touch point, and setProgress sets the brightness passed to
 * seeds and the windy flag, which with firefliesEnabled turns new seeds into fireflies.
 */
package ru.dorveto.dandelionslwp.free.seeds;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.scene.actor.Actor;

public final class SeedSystem implements Actor {

    private final Array<DandelionSeed> seeds;
    /**
     * Recycles seeds; every removed seed is freed back here, and each spawn re-initialises the
     * instance it obtains.
     */
    private final Pool<DandelionSeed> pool;
    /**
     * Per-call change in the transition's x and y offsets, measured against lastX and lastY.
     */
    private float dx;
    private float dy;
    private float lastX;
    private float lastY;
    private float windSpeed;
    private int spawnRate;
    private float windScale;
    private float windTime;
    /**
     * Passed to seeds as shouldSpawn; true only in running phase 5.
     */
    private boolean windy = false;
    private long lastSpawnTime;

    public SeedSystem(int z) {
        seeds = new Array<>();
        pool = new SeedPool(this);
        spawnRate = 100;
    }

    private void spawnSeeds(float x, float y, int count) {
        // Uses the same lock as the update loop in act, so spawns and removals never change the
        // list at the same time.
        synchronized (seeds) {
            for (int i = 0; i < count; i++) {
                DandelionSeed seed = pool.obtain();
                seed.spawnAt(windy, x, y);
                seeds.add(seed);
            }
        }
    }

    private void spawnSeed(int count) {
        synchronized (seeds) {
            for (int i = 0; i <= count - 1; i++) {
                DandelionSeed seed = pool.obtain();
                seed.spawnRandom(windy);
                seeds.add(seed);
            }
        }
    }

    @Override
    public final int getLayer() {
        return spawnRate;
    }

    @Override
    public final void draw(Batch batch) {
        batch.setOffset(0.0f, windScale);
        for (DandelionSeed seed : seeds) {
            seed.a(batch);
        }
    }

    @Override
    public final void setProgress(DayCycle dealer) {
        // getBlend becomes the brightness each non-firefly seed is tinted with.
        windSpeed = (dealer.getBlend());
        windTime = (0.0f);
        windScale = (1.0f);
        if (dealer.getCurrentPhase() == 5 && !dealer.isPaused()) {
            windy = (true);
        } else {
            windy = (false);
        }
    }

    @Override
    public final void act(float delta, Transition transition) {
        if (AppConfig.fluffEnabled) {
            // For example, viewWidth 1000 and seedSpawnRate 10 give one spawn per 100 ms, so wider
            // views spawn more often.
            float spawnInterval = 1000000.0f / (AppConfig.viewWidth * AppConfig.seedSpawnRate);
            // fluffDensity caps the seed count, and at most one seed is added per call.
            if (AppConfig.fluffDensity > seeds.size && System.currentTimeMillis() - lastSpawnTime > spawnInterval) {
                spawnSeed(1);
                lastSpawnTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() < lastSpawnTime) {
                lastSpawnTime = (System.currentTimeMillis());
            }
        }
        // Deltas use the offsets stored at the end of the previous call; the first call measures
        // from 0.
        dx = (transition.getOffsetX() - lastX);
        dy = (transition.getOffsetY() - lastY);
        synchronized (seeds) {
            Iterator<DandelionSeed> iterator = seeds.iterator();
            while (iterator.hasNext()) {
                DandelionSeed seed = iterator.next();
                // The horizontal offset change drives the wind push, the vertical change feeds the
                // scroll term as deltaZ, and windSpeed is the tint brightness.
                if (!seed.update(dx, 0.0F, dy, windSpeed)) {
                    // The seed is freed before removal, and the iterator's own remove keeps the
                    // loop valid while the array shrinks.
                    pool.free(seed);
                    iterator.remove();
                }
            }
        }
        lastX = (transition.getOffsetX());
        lastY = (transition.getOffsetY());
    }

    public final void onTouch(Vector3 point) {
        // Touch seeds go through spawnAt, so they are pinned and start fully opaque.
        if (AppConfig.fluffEnabled && AppConfig.touchPaintEnabled) {
            // With both firefliesEnabled and windy set, a touch adds 1 seed; otherwise it adds 7.
            if (AppConfig.firefliesEnabled && this.windy) {
                spawnSeeds(point.x, point.y, 1);
            } else {
                spawnSeeds(point.x, point.y, 7);
            }
        }
    }

    @Override
    public final int getId() {
        // Fixed identifier 6.
        return 6;
    }

}
