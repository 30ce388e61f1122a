/*
 * A recording batch that also exposes the fields a shader-based batch would have. Those fields are
 * fixed at construction, so code that checks compiled or log always sees success. The projection
 * and the colour values are passed straight into the inherited fields that the recorded draws use.
 */
package ru.dorveto.dandelionslwp.free;

import com.badlogic.gdx.graphics.g2d.RecordingBatch;

/**
 * The sprite batch the actors draw into, with a colour offset and scale that the current Keyframe
 * gives. Here the engine's batch records the draws; there is no GPU, so no shader is compiled.
 */
public final class Batch extends RecordingBatch {
    /** Whether the shader compiled. */
    public boolean compiled;
    /** The shader's compile log. */
    public String log;
    /** Most sprites drawn before a flush. */
    public int maxSpritesInBatch;

    /**
     * size only sets maxSpritesInBatch; nothing here limits the number of draws.
     */
    public Batch(int size) {
        maxSpritesInBatch = size;
        log = "";
        compiled = true;
    }

    /** Takes the camera's combined matrix. */
    public void setProjectionMatrix(com.badlogic.gdx.math.Matrix4 combined) {
        // Keeps the matrix's own value array, not a copy, so later changes to that matrix show
        // through here.
        projection = combined.val;
    }

    /** Sets the colour offset and scale of the draws that follow. */
    public void setOffset(float value, float scale) {
        colorOffset = value;
        colorScale = scale;
    }
}
