/*
 * Stand-in for AndEngine's Engine. Nothing is drawn: while started, it runs one update pass a tick
 * on the main looper with the real time elapsed (engine handlers, the scene, then the camera with
 * its HUD), lets the scene's background place itself for the camera, and hands the view's touches
 * to the HUD, then the scene, in camera coordinates (y up).
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickNanos;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = System.nanoTime();
			final float secondsElapsed = (now - mLastTickNanos) / 1e9f;
			mLastTickNanos = now;
			onUpdate(secondsElapsed);
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickNanos = System.nanoTime();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public MusicManager getMusicManager() {
		if (!mEngineOptions.getAudioOptions().needsMusic()) {
			throw new IllegalStateException("To enable the MusicManager, check EngineOptions.getAudioOptions().setNeedsMusic(boolean)!");
		}
		return mMusicManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/**
	 * Takes elapsed seconds as a float, while AndEngine's Engine.onUpdate takes elapsed
	 * nanoseconds as a long.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.getBackground().onDraw(mCamera);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float x = pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
		final float y = mCamera.getHeight() - pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight();
		final int action = pMotionEvent.getActionMasked();
		if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(new TouchEvent(action, x, y))) {
			return true;
		}
		return mScene != null
				&& mScene.onSceneTouchEvent(new TouchEvent(action, mCamera.getXMin() + x, mCamera.getYMin() + y));
	}
}
