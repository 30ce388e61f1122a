/*
 * Stand-in for libGDX's Android live wallpaper service. Its engine turns Android's callbacks into
 * the listener's create, resize and render calls, rendering frames on the main looper while
 * visible; touches, the home screen's offset and the accelerometer feed d.O and the listener.
 * There is no GL: what a frame draws goes to the recording batch. libGDX's natives are loaded as
 * the real service loads them; the camera's matrices need them.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.a.a.d;
import com.badlogic.gdx.utils.GdxNativesLoader;

public abstract class AndroidLiveWallpaperService extends WallpaperService {
    static {
        GdxNativesLoader.load();
    }

    /** Time between two rendered frames. */
    private static final long FRAME_MILLIS = 16;
    private ApplicationListener listener;
    private AndroidApplicationConfiguration config;

    /** Called when the first engine is made; the subclass sets up and calls initialize. */
    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public Engine onCreateEngine() {
        if (listener == null) {
            onCreateApplication();
        }
        return new WallpaperEngine();
    }

    private final class WallpaperEngine extends Engine implements SensorEventListener, Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final AndroidGraphics graphics = new AndroidGraphics();
        private final AndroidInput input = new AndroidInput();
        private boolean created, visible;

        WallpaperEngine() {
            d.N = graphics;
            d.O = input;
            d.Q = new AndroidGL();
            com.badlogic.gdx.Gdx.files = new AndroidFiles(getAssets());
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(config.getTouchEventsForLiveWallpaper);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (!created) {
                created = true;
                // created belongs to the engine, so each new engine calls create again on the
                // shared listener, whereas libGDX's service creates the application once.
                listener.create();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            graphics.width = width;
            graphics.height = height;
            listener.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (listener instanceof ae) {
                ((ae) listener).setVisible(visible);
            }
            SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            handler.removeCallbacks(this);
            sensors.unregisterListener(this);
            if (visible) {
                if (config.useAccelerometer && accelerometer != null) {
                    sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                }
                graphics.pause();
                handler.post(this);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            // Only the x pixel offset is passed on here; libGDX's service hands all six offset
            // values to the wallpaper listener's offsetChange.
            if (listener instanceof ae) {
                ((ae) listener).setFrameSkip(xPixelOffset);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            input.onTouch(event);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            System.arraycopy(event.values, 0, input.accelerometer, 0, 3);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /** Renders one frame and schedules the next while visible. */
        @Override
        public void run() {
            if (!visible || !created) {
                return;
            }
            d.N = graphics;
            d.O = input;
            graphics.frame();
            listener.render();
            // The next frame is posted 16 ms after this render on the main looper, so the looper's
            // clock sets the pace; libGDX renders on a GL thread at the display's rate.
            handler.postDelayed(this, FRAME_MILLIS);
        }

        @Override
        public void onDestroy() {
            visible = false;
            handler.removeCallbacks(this);
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            super.onDestroy();
        }
    }
}
