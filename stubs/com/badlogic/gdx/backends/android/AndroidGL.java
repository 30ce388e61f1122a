/* Stand-in for libGDX's GL20: there is no GPU here, so GL calls do nothing. */
package com.badlogic.gdx.backends.android;

public final class AndroidGL {
    public void glClear(int mask) {
    }
}
