/*
 * Builds the activity's content as a frame layout holding the engine's full-screen render view,
 * with an ad banner over its bottom centre. It also wraps Play Games sign-in around one API client
 * that is created lazily. Sign-in starts with beginUserInitiatedSignIn, which creates the client
 * if needed and connects. The client's connect and fail callbacks become the abstract
 * onSignInSucceeded and onSignInFailed, which subclasses supply.
 */
package com.prilerio.com.boomMan.core;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity whose content is the engine's render view with the ad banner over its bottom
 * edge, and which signs in to Play Games.
 */
public abstract class BaseGame extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks {
	protected FrameLayout frameLayout;
	protected AdView adView;
	protected FrameLayout.LayoutParams adViewLayoutParams;
	private GoogleApiClient apiClient;

	@Override
	protected void onSetContentView() {
		frameLayout = new FrameLayout(this);
		// The engine is set as renderer before the view joins the frame. The banner is added after
		// the render view, so the frame draws it on top.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		frameLayout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		adView = new AdView(this);
		adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		frameLayout.addView(adView, adViewLayoutParams);
		setContentView(frameLayout);
	}

	/**
	 * The client is created only on the first call, so later calls and isSignedIn all see the same
	 * instance.
	 */
	public GoogleApiClient getApiClient() {
		if (apiClient == null)
			apiClient = new GoogleApiClient(this);
		return apiClient;
	}

	/**
	 * Gives false before any client exists, and does not create one.
	 */
	public boolean isSignedIn() {
		return apiClient != null && apiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		getApiClient().connect();
	}

	@Override
	public void onConnected() {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed() {
		onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
