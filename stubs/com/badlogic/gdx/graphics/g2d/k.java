/* Stand-in for libGDX's TextureRegion: a named region of a placeholder texture. */
package com.badlogic.gdx.graphics.g2d;

/**
 * Holds no u or v coordinates, unlike libGDX's TextureRegion, and its texture is a plain Object.
 */
public class k {
    /** Region name, as the atlas gives it. */
    public String name;
    /** The texture the region belongs to; a new object each time the texture is loaded. */
    public Object texture;
    public int width, height;

    public k() {
    }

    public k(String name, Object texture, int width, int height) {
        this.name = name;
        this.texture = texture;
        this.width = width;
        this.height = height;
    }
}
