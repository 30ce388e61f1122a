/*
 * Tracks which phase the scene shows and the cross-fade to the next one. update compares the
 * setting with the current phase, starts a fade when they differ, and completes it after
 * FADE_SECONDS. While a fade runs, isPaused is true and getBlend and getScale move between the two
 * phases. Only phase 5 counts as night; every other value is treated as day.
 */
package ru.dorveto.dandelionslwp.free;

/**
 * The time of day. The phase is AppConfig.timeOfDay (2 day, 5 night); when the setting changes, the
 * phase is paused while the scene cross-fades to the next one, which then becomes current.
 */
public final class DayCycle {
    /** Seconds a cross-fade takes. */
    private static final float FADE_SECONDS = 2f;
    private static final int NIGHT = 5;
    private int phase = AppConfig.timeOfDay;
    private int next = phase;
    private float phaseProgress;

    /** Advances the cross-fade by delta seconds, starting one when the setting changed. */
    public void update(float delta) {
        // A new fade starts only when none is running, so a setting changed during a fade waits.
        // The next update after the fade ends picks it up and starts another fade.
        if (!isPaused() && AppConfig.timeOfDay != phase) {
            next = AppConfig.timeOfDay;
            phaseProgress = 0f;
        }
        if (isPaused()) {
            // Each second adds half of the progress; for example, deltas of 0.5 raise it by 0.25,
            // so four such updates finish. The clamp makes it reach exactly 1f, which the equality
            // test below needs.
            phaseProgress = Math.min(1f, phaseProgress + delta / FADE_SECONDS);
            if (phaseProgress == 1f) {
                phase = next;
                phaseProgress = 0f;
            }
        }
    }

    public boolean isPaused() {
        return next != phase;
    }

    public int getCurrentPhase() {
        return phase;
    }

    public int getNextIndex() {
        return next;
    }

    /** Progress of the cross-fade, 0..1. */
    public float getPhaseProgress() {
        return phaseProgress;
    }

    /** Progress within the phase. The phase is set by hand, so it stays in its middle. */
    public float getProgress() {
        return 0.5f;
    }

    /** Seed brightness: full by day, dimmer at night, between the two while cross-fading. */
    public float getBlend() {
        // Halfway from day to night this gives lerp(1, 0.6, 0.5) = 0.8.
        return isPaused() ? Utils.lerp(brightness(phase), brightness(next), phaseProgress) : brightness(phase);
    }

    /**
     * The sun's place on its path, 0..4: at its top (2) by day, not risen (0) at night. It sets
     * (2 to 4) while the day fades into night, and rises (0 to 2) while the night fades into day.
     */
    public float getScale() {
        float start = phase == NIGHT ? 0f : 2f;
        // Day fading to night goes from 2 to 4, and then the switch to night drops the value to 0.
        // Night fading to day goes from 0 to 2.
        return isPaused() ? start + 2f * phaseProgress : start;
    }

    private static float brightness(int phase) {
        return phase == NIGHT ? 0.6f : 1f;
    }
}
