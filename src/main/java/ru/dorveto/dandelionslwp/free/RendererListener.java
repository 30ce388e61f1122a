/*
 * Callbacks from the renderer to its owner: one per frame with the scene's offsets and the touch
 * point, one on a double tap, and one on resume.
 */
package ru.dorveto.dandelionslwp.free;

/**
 * Renderer callbacks. touchWorld holds the pointer already converted to world coordinates.
 */
public interface RendererListener {
	void onUpdate (Transition scene, com.badlogic.gdx.math.Vector3 touchWorld);
	void onDoubleTap ();
	void onResume ();
}
