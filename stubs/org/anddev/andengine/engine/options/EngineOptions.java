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
		/** Touches are always handled on the thread that updates the scene here. */
		public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
			return this;
		}
	}

	public static class RenderOptions {
		/** No vertex buffers are made here. */
		public RenderOptions disableExtensionVertexBufferObjects() {
			return this;
		}
	}

	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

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

	/** The engine's music and sound managers are always there. */
	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
