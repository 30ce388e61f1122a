/* Stand-in for libGDX's input: touches from the engine's MotionEvents, tilt from the accelerometer. */
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;

public final class AndroidInput {
    private final boolean[] pointers = new boolean[20];
    private float touchX, touchY;
    private boolean touched, dragged;
    final float[] accelerometer = new float[3];

    void onTouch(MotionEvent event) {
        int id = event.getPointerId(event.getActionIndex());
        // Only the first pointer's position is kept here; libGDX's AndroidInput records x and y
        // for every pointer in the event.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (id < pointers.length) {
                    pointers[id] = true;
                }
                touched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged = touched;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (id < pointers.length) {
                    pointers[id] = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                java.util.Arrays.fill(pointers, false);
                touched = false;
                dragged = false;
                break;
            default:
                break;
        }
    }

    /** Accelerometer x. */
    public float a() {
        return accelerometer[0];
    }

    /** Accelerometer y. */
    public float b() {
        return accelerometer[1];
    }

    public float c() {
        return touchX;
    }

    public float d() {
        return touchY;
    }

    public int g() {
        return (int) touchY;
    }

    public boolean e() {
        return touched;
    }

    public boolean f() {
        return dragged;
    }

    /** Whether the pointer is down. */
    public boolean a(int pointer) {
        return pointers[pointer];
    }
}
