package ru.dorveto.dandelionslwp.free;

/**
 * Renderer callbacks. touchWorld holds the pointer already converted to world coordinates.
 */
public interface WallpaperListener2 {
	void onUpdate (Transition scene, com.badlogic.gdx.math.Vector3 touchWorld);
	void onSceneDone ();
	void onResume ();
}
