/*
 * Renders the dandelion wallpaper with libGDX. create builds the camera, assets, transition, day
 * cycle, fluff renderer and sprite batch, so it must run before resize or render. Each render
 * clears the screen and turns the pointer position into world coordinates. It passes that point to
 * the listener and the fluff renderer, updates and draws the fluff, then sleeps to cap the frame
 * rate. State shared with the settings side lives in static AppConfig fields.
 */
package ru.dorveto.dandelionslwp.free;

import ru.dorveto.dandelionslwp.free.assets.Animator;
import ru.dorveto.dandelionslwp.free.fluff.FluffRenderer;

/**
 * Draws the wallpaper each frame and reports frame events to an optional RendererListener, which
 * may stay null.
 */
public class DandelionRenderer extends com.badlogic.gdx.ApplicationAdapter {
	/**
	 * Sized to the AppConfig view; its inverse projection-view matrix turns the pointer into world
	 * coordinates in render.
	 */
	private com.badlogic.gdx.graphics.OrthographicCamera camera;
	/**
	 * Reused each frame: it holds the point in screen units, then normalized device coordinates,
	 * then world units, and the listener gets this same instance.
	 */
	private com.badlogic.gdx.math.Vector3 touchPoint;

	private Transition transition;

	private DayCycle dayCycle;

	private FluffRenderer fluffRenderer;

	private Batch batch;
	/**
	 * Stamped in create and at the end of each render, so it holds when the previous frame
	 * finished.
	 */
	private long lastTouchTime;

	protected int frameSkip;

	/**
	 * Time from the end of the previous render to the frame-cap check, used only for the cap.
	 */
	private long frameDelta;
	private long lastFrameTime = System.currentTimeMillis();
	
	private RendererListener listener;

	@Override
	public void create() {
		Utils.setApplicationSize(AppConfig.applicationWidth, AppConfig.applicationHeight);

		camera = new com.badlogic.gdx.graphics.OrthographicCamera();
		// false keeps y pointing up, which is why render flips the screen y before mapping it.
		camera.setToOrtho(false, AppConfig.viewWidth, AppConfig.viewHeight);

		touchPoint = new com.badlogic.gdx.math.Vector3();
		
		Animator.load();

		transition = new Transition();

		dayCycle = new DayCycle();
		fluffRenderer = new FluffRenderer(transition, dayCycle);

		batch = new Batch(100);
		// A failed compile is only printed; setup continues with this batch.
		if (!batch.compiled) {
			System.err.println(batch.log);
		}
		
		lastTouchTime = System.currentTimeMillis();
		batch.maxSpritesInBatch = 500;
	}

	
	@Override
	public final void resize (int width, int height) {
		super.resize(width, height);
		Utils.setApplicationSize(width, height);
		camera.setToOrtho(false, AppConfig.viewWidth, AppConfig.viewHeight);
		// Replaces the vertical centre that setToOrtho derives from viewHeight; create does not do
		// this, so it applies only after the first resize.
		camera.position.y = AppConfig.referenceHeight/2;
	}
	
	public final void setListener (RendererListener listener) {
		this.listener = listener;
	}

	/**
	 * Animator assets reload on both showing and hiding, but the listener hears only the switch to
	 * visible.
	 */
	public void setVisible (boolean isVisible) {
		AppConfig.wallpaperVisible = isVisible;
		Animator.reload();

		if (isVisible && listener != null) {
			listener.onResume();
		}
	}


	@Override
	public final void render () {
		// clear the color buffer
		com.badlogic.gdx.a.a.d.Q.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// get world coordinates: map the screen point to normalized device
		// coordinates and transform it by the inverse projection-view matrix
		touchPoint.set(
				com.badlogic.gdx.a.a.d.O.c(),
				com.badlogic.gdx.a.a.d.O.d(), 0);
		float screenWidth = com.badlogic.gdx.a.a.d.N.b();
		float screenHeight = com.badlogic.gdx.a.a.d.N.c();
		float screenX = touchPoint.x;
		float screenY = touchPoint.y;
		// Screen rows count down from the top, and the extra 1 maps the bottom row to 0; with
		// height 800, screen y 0 becomes 799, giving 799*2/800-1 = 0.9975.
		float flippedY = com.badlogic.gdx.a.a.d.N.c() - screenY - 1.0F;
		// With width 480, screen x 240 gives 240*2/480-1 = 0, the horizontal centre.
		touchPoint.x = screenX * 2.0F / screenWidth - 1.0F;
		touchPoint.y = flippedY * 2.0F / screenHeight - 1.0F;
		// z starts at 0, so it maps to -1, the near plane.
		touchPoint.z = 2.0F * touchPoint.z - 1.0F;
		float[] inverse = camera.invProjectionView.val;
		// Column-major fourth row gives w for the perspective divide; for this orthographic camera
		// it equals 1.
		float inverseW = 1.0F / (touchPoint.x * inverse[3] + touchPoint.y * inverse[7] + touchPoint.z * inverse[11] + inverse[15]);
		touchPoint.set((touchPoint.x * inverse[0] + touchPoint.y * inverse[4] + touchPoint.z * inverse[8] + inverse[12]) * inverseW,
				(touchPoint.x * inverse[1] + touchPoint.y * inverse[5] + touchPoint.z * inverse[9] + inverse[13]) * inverseW,
				(touchPoint.x * inverse[2] + touchPoint.y * inverse[6] + touchPoint.z * inverse[10] + inverse[14]) * inverseW);
		
		if (listener != null) {
			listener.onUpdate(transition, touchPoint);
		}
		// process input
		if (com.badlogic.gdx.a.a.d.O.f()) {
			fluffRenderer.paintSeeds(touchPoint);
		}

		if (com.badlogic.gdx.a.a.d.O.e()) {
			fluffRenderer.setStarTarget(touchPoint);
		}

		// The transition's check and the user's doubleTapEnabled setting must both hold.
		boolean doubleTapped = transition.isDoubleTapped() &&
								 AppConfig.doubleTapEnabled;

		if (doubleTapped && listener != null) {
			listener.onDoubleTap();
		}

		float deltaTime = com.badlogic.gdx.a.a.d.N.d();
		// Read before update, so a flag raised during this update survives to the next frame
		// instead of being cleared unseen.
		boolean wasReloaded = AppConfig.spritesReloaded;

		// update
		fluffRenderer.update(deltaTime);

		// the reloaded flag only lasts for one update
		if (wasReloaded) {
			AppConfig.spritesReloaded = false;
		}

		// render fluff
		fluffRenderer.draw(batch);


		// Unused assets are freed only on frames where time advanced.
		if (deltaTime > 0) {
			Animator.freeUnused();
		}
		
		// Clears the flag once more than one second passes between frames.
		if (System.currentTimeMillis() - lastTouchTime > 1000) {
			AppConfig.settingsFromLauncher = false;
		}

		// limit the frame rate
		int frameRate = AppConfig.frameRate;
		frameDelta = System.currentTimeMillis() - lastFrameTime;
		// Integer division, so frameRate must be above zero; 30 gives 33 ms.
		long frameTime = (1000 / frameRate);
		// With frameRate 30 and a 20 ms delta it sleeps 13 ms; at frameRate 10 a 60 ms delta gets
		// no sleep, because of the 50 ms limit.
		if (frameDelta > 0 && frameDelta < 50 && frameDelta < frameTime) {
			try {
				Thread.sleep(frameTime - frameDelta);
			} catch (InterruptedException e) {
				// ignore
			}
		}
		// Stamped after the sleep, so the next delta excludes the sleep itself.
		lastFrameTime = System.currentTimeMillis();
		
		lastTouchTime = System.currentTimeMillis();
	}
}
