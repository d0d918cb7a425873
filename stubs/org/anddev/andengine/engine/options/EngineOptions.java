package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for AndEngine's EngineOptions. The manifest gives full screen and orientation; the
 * engine reads only the camera.
 */
public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	public static class TouchOptions {
		private boolean mRunOnUpdateThread;

		/** Touches are always handled on the thread that updates the scene here. */
		public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
			this.mRunOnUpdateThread = pRunOnUpdateThread;
			return this;
		}
	}

	public static class RenderOptions {
		private boolean mDisableExtensionVertexBufferObjects;

		public RenderOptions disableExtensionVertexBufferObjects() {
			this.mDisableExtensionVertexBufferObjects = true;
			return this;
		}
	}

	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private boolean mNeedsMusic, mNeedsSound;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}
}
