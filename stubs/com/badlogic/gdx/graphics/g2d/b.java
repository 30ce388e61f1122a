/*
 * Stand-in for libGDX's Sprite under the names the code calls. The real Sprite does the geometry
 * and colour; drawing hands the region and the vertices to the batch.
 */
package com.badlogic.gdx.graphics.g2d;

public class b extends k {
    /**
     * This Sprite never gets a texture or region, so the u and v in its vertices stay zero, unlike
     * a libGDX Sprite built from a region.
     */
    private final Sprite sprite = new Sprite();

    public b(k region) {
        a(region);
        sprite.setSize(region.width, region.height);
        sprite.setOrigin(region.width / 2f, region.height / 2f);
    }

    /** Sets the region. */
    public void a(k region) {
        name = region.name;
        texture = region.texture;
        width = region.width;
        height = region.height;
    }

    /** Draws the sprite into the batch. */
    public void a(RecordingBatch batch) {
        batch.draw(this, sprite.getVertices());
    }

    /** The vertices, 5 floats for each corner: x, y, colour, u, v. */
    public float[] a() {
        return sprite.getVertices();
    }

    public void a(float width, float height) {
        sprite.setSize(width, height);
    }

    public void a(float alpha) {
        sprite.setAlpha(alpha);
    }

    public void b(float x, float y) {
        sprite.setPosition(x, y);
    }

    /** Sets the packed colour. */
    public void b(float packedColor) {
        sprite.setPackedColor(packedColor);
    }

    public void b(float r, float g, float b, float a) {
        sprite.setColor(r, g, b, a);
    }

    public void c(float degrees) {
        sprite.setRotation(degrees);
    }

    /** Rotates by the given degrees. */
    public void d(float degrees) {
        sprite.rotate(degrees);
    }

    public void d(float originX, float originY) {
        sprite.setOrigin(originX, originY);
    }

    public float b() {
        return sprite.getX();
    }

    public float c() {
        return sprite.getY();
    }

    public float d() {
        return sprite.getWidth();
    }

    public float e() {
        return sprite.getHeight();
    }

}
