/* Stand-in for libGDX's live wallpaper listener: what the engine tells the wallpaper. */
package com.badlogic.gdx.backends.android;

public interface ae {
    /** The home screen's pixel offset, from onOffsetsChanged. */
    void setFrameSkip(int frameSkip);

    void setVisible(boolean visible);
}
