/*
 * Stand-in for AndEngine's EngineOptions: the camera and whether music and sound are used. Screen
 * orientation and resolution policy would shape a real view; the manifest fixes the orientation here.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public static class AudioOptions {
		private boolean mNeedsMusic;
		private boolean mNeedsSound;

		public boolean needsMusic() {
			return mNeedsMusic;
		}

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
			return this;
		}

		public boolean needsSound() {
			return mNeedsSound;
		}

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}
	}
}
