/*
 * Stand-in for libGDX's SpriteBatch: nothing reaches a GPU. Each frame it records what is drawn
 * (region, position, colour, colour offset and scale) so that it can be read back.
 */
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class RecordingBatch {
    /** One draw call. */
    public static final class Draw {
        public final String region;
        public final float x, y, color, offset, scale;

        Draw(String region, float x, float y, float color, float offset, float scale) {
            this.region = region;
            this.x = x;
            this.y = y;
            this.color = color;
            this.offset = offset;
            this.scale = scale;
        }
    }

    /** What the last frame of any batch drew, in order. */
    public static List<Draw> lastFrame = new ArrayList<>();
    private final List<Draw> drawing = new ArrayList<>();
    protected float colorOffset;
    protected float colorScale = 1f;
    protected float[] projection;

    public void begin() {
        drawing.clear();
    }

    public void end() {
        lastFrame = new ArrayList<>(drawing);
    }

    /** Draws a region with its 20 sprite vertices (x, y, colour, u, v for each corner). */
    public void draw(k region, float[] vertices) {
        // Only the first corner's x, y and colour are kept, so x and y are that vertex's position,
        // not the sprite's centre; SpriteBatch draws all four corners.
        drawing.add(new Draw(region.name, vertices[0], vertices[1], vertices[2], colorOffset, colorScale));
    }
}
