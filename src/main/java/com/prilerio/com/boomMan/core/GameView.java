/*
 * Runs the game as an AndEngine activity. onLoadEngine builds a fixed 1280x800 camera.
 * onLoadResources loads sounds, splash textures, fonts, the score store and the sound setting,
 * then creates the Splash screen, and onLoadScene shows that screen's scene. Every key and touch
 * goes to the current BaseScreen, which setScreen swaps by unloading the old one, loading and
 * painting the new one and rebinding the touch listener. Public static fields hold shared state;
 * the activity also toggles the ad view, posts to the Facebook wall and sends a score summed from
 * saved level scores to a Google Play Games leaderboard.
 */
package com.prilerio.com.boomMan.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.google.android.gms.games.Games;
import com.prilerio.boomman.R;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.res.QText;
import com.prilerio.com.boomMan.screen.BaseScreen;
import com.prilerio.com.boomMan.screen.Splash;
import com.prilerio.com.utils.Constant;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class GameView  extends BaseGame implements Scene.IOnSceneTouchListener{
	public  static boolean SOUND ;
	private Camera mCamera;
	private Scene mScene;	
	private   BaseScreen screen = null;		
	private CRes cRes;
	/**
	 * Tracks whether the ad view is attached; setInVisibility and setVisibility check it so the
	 * view is never removed or added twice.
	 */
	public static boolean visible = true;
	private CFont cFont;	
	private Engine mEngine;
	public static CStore store;	
	public static boolean intro ;
	public static int level;
	public static int selectLevel;
	public static boolean isNeedMusic=true;
	/**
	 * When false, onKeyDown ignores every key and returns false; setScreen clears it on each
	 * screen change.
	 */
	public static boolean isKeyBack=true;
	/**
	 * Logical resolution; the camera always uses these values, whatever size the device display
	 * is.
	 */
	public static final int wScrBase = 1280;
	public static final int hScrBase = 800;
	public static int width;
	public static int height;
	public static final String APP_NAME = "BoomMan";
	public static final boolean isPORTRAIT = false;
	SharedPreferences mPreferences; 
	public Facebook		facebookClient	= new Facebook("YOUR_FACEBOOK_APP_ID");
	
	public Engine onLoadEngine() {		
        // The real display size only feeds the ratio policy, which scales the fixed 1280x800
        // camera to fit while keeping its aspect ratio.
        final Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();
       
       
        width = wScrBase;
        height = hScrBase;
        
        mCamera = new Camera(0, 0, width, height);
        RatioResolutionPolicy rc = new RatioResolutionPolicy(displayWidth, displayHeight);
        EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, rc, mCamera);              
        // Touch events arrive on the engine's update thread, so screen.pointerEvent runs in step
        // with game updates rather than on the UI thread.
        eo.getTouchOptions().setRunOnUpdateThread(true);
        eo.setNeedsMusic(true).setNeedsSound(true);
        eo.getRenderOptions().disableExtensionVertexBufferObjects();
        mEngine = new Engine(eo);                       
         return mEngine;           
	}
	
	public void setShareVMT(String code){		
		int vmt;
		try {
			vmt = Integer.parseInt(code);
			// Stores an arithmetic transform of the number, not the number itself: code "10" gives
			// 10*17-1987+7 = -1810. A non-numeric code throws NumberFormatException, which is
			// logged, and nothing is written.
			vmt=vmt*17-1987+7;	
			SharedPreferences pre = getSharedPreferences("shareVMT", MODE_WORLD_READABLE);    			
			SharedPreferences.Editor editor = pre.edit();	      			
			editor.putString("code", new Integer(vmt).toString());
			editor.commit();			
		} catch (Exception e) {
			Log.v("", "Loi roi !"+e.toString());
		}       				
	}
	
	@Override
	public void onLoadResources() {
		SOUND = true;
		this.cRes = new CRes(this);
  			
		// Only sound entries whose type is 1 are loaded at this point.
		for (int i = 0; i < CSound.soundsArray.length; i++) {
   			if (CSound.soundsArray[i].type == 1) {
   				CSound.loadSound(this, i);
   			} 
   		}
	               
		//load font
		cFont = new CFont(this);
		cRes.loadArrayTexture(CRes.splashArrayImage);
		cFont.loadFonts(this);
		GameView.store = new CStore(this);
		GameView.store.LoadHighScore();
		
		// isNeedMusic defaults to true when the "Sound" key has never been saved.
		mPreferences = getSharedPreferences("SAVE",MODE_PRIVATE); 
		isNeedMusic = mPreferences.getBoolean("Sound", true);
		
		// The Splash screen is built only when no screen exists, so a repeated resource load keeps
		// the current screen; onLoadScene relies on screen being set here.
		if (screen == null) {
			screen = new Splash(this);
			screen.initComponents();
		}   		
	} 

	@Override
	public void onLoadComplete() {
		
	}	
		
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (screen!=null)
			screen.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (screen!=null)
			screen.onResume();
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = screen.paint();
		this.mScene.setOnSceneTouchListener(this);   
		return mScene;
	}
		
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if(!isKeyBack)return false;
		// Volume keys go straight to the platform so system volume still works.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) ||
				(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
			return super.onKeyDown( keyCode, event );
				// Only down and up actions reach the screen and are consumed; any other action
				// falls through to the default handling.
				switch( event.getAction() ) {
				case KeyEvent.ACTION_DOWN : {
					screen.keyEvent( keyCode, event );
					return true;

				}
				case KeyEvent.ACTION_UP : {
					screen.keyEvent(keyCode, event);
					return true;

				}
				}
				return super.onKeyDown( keyCode, event );
		}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Down, up and move are forwarded; any other touch action returns false, so it is not
		// consumed.
		switch( pSceneTouchEvent.getAction() ) {
		case TouchEvent.ACTION_DOWN: {
			 screen.pointerEvent(pSceneTouchEvent);
			return true;
		}
		case TouchEvent.ACTION_UP: {
			screen.pointerEvent(pSceneTouchEvent);
			return true;
		}
		case TouchEvent.ACTION_MOVE : {	
			screen.pointerEvent(pSceneTouchEvent);
			return true;
		}
		
		}
		return false;
	}

			
	public void setScreen(BaseScreen _screen) {
		// Order matters: the old screen is unloaded before the new one loads and builds its
		// components. Its painted scene then replaces the engine's scene, and the touch listener
		// must be set again because it is held by the scene, not the engine.
		isKeyBack = false;
		screen.unloadScreen();
		_screen.loadScreen();
		
		screen = _screen;
		screen.initComponents();
		mScene = _screen.paint();		
		this.mEngine.setScene(mScene);
		this.mScene.setOnSceneTouchListener(this);		 
	}
	
	public Engine getmEngine() {
		return mEngine;
	}

	public void setmEngine(Engine mEngine) {
		this.mEngine = mEngine;
	}

	public CRes getcRes() {
		return cRes;
	}

	public void setcRes(CRes cRes) {
		this.cRes = cRes;
	}

	public Context getContext() {
		return this;
	}

	public Camera getmCamera() {
		return mCamera;
	}

	public void setmCamera(Camera mCamera) {
		this.mCamera = mCamera;
	}

	public void onCancel(DialogInterface dialog) {
	}
	
	/**
	 * Frees the sprite's texture buffer and vertex buffer in the active buffer object manager; a
	 * null sprite is ignored.
	 */
	public static void unloadTextureBufferSprite(BaseSprite aSprite) {
		if (aSprite != null){
			BufferObjectManager.getActiveInstance().unloadBufferObject(aSprite.getTextureRegion().getTextureBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(aSprite.getVertexBuffer());
		}
	}
	
	/**
	 * Null arrays and null slots are skipped.
	 */
	public static void unloadTextureBufferSpriteArray(BaseSprite[] arraySprite) {
		if (arraySprite != null){
			for (int i=0; i<arraySprite.length; i++){
				if (arraySprite[i]!=null){
					BufferObjectManager.getActiveInstance().unloadBufferObject(arraySprite[i].getTextureRegion().getTextureBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(arraySprite[i].getVertexBuffer());
				}
			}			
		}
	}	
	
	public static void unloadTextureBufferText(QText aText) {
		if (aText != null){
			aText.unloadTextureBuffer();
		}
	}
	
	public static void unloadTextureBufferTextArray(QText[] aText) {
		if (aText != null){
			for (int i=0; i<aText.length; i++){
				if (aText[i]!=null)
					aText[i].unloadTextureBuffer();
			}			
		}
	}

	public void onPauseGame() {
				
	}

	public void onResumeGame() {
		
	}
	
	public static void unloadTextureBufferAnimatedSprite(AnimatedSprite aAnimatedSprite) {
		if (aAnimatedSprite != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(aAnimatedSprite.getTextureRegion().getTextureBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(aAnimatedSprite.getVertexBuffer());
		}
	}	
	
	public void setInVisibility(){
		if (visible){
			visible = false;
			// View hierarchy changes must happen on the Android UI thread, so the removal is
			// posted there; the flag flips at once, before the runnable runs.
			runOnUiThread(new Runnable() {			
				
				public void run() {
			
					frameLayout.removeView(adView);
				}
			});		
		}
	}
	public void setVisibility(){
		
		if (!visible){
			visible = true;
			runOnUiThread(new Runnable() {			
				
				public void run() {
			
					frameLayout.addView(adView,adViewLayoutParams);
				}
			});
		}
	}
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
    {
            super.onActivityResult(requestCode, resultCode, data);
            // Passes the activity result to the Facebook client so its authorization flow can
            // finish.
            facebookClient.authorizeCallback(requestCode, resultCode, data);
    }
	
	/**
	 * The requests run on the calling thread. An empty, null or "false" response, or an exception,
	 * counts as a failed post.
	 */
	public void postOnWall(String msg) {
		Log.d("Tests", "Testing graph API wall post");
		try {
			facebookClient.request("me"); 
			Bundle parameters = new Bundle();
			parameters.putString("message", msg);
			String response = facebookClient.request("me/feed", parameters, "POST");
			if (response == null || response.equals("") || response.equals("false")) {
				Toast.makeText(this, "Post error", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Post Success", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Post error", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}
	
	public int getHighScore(){
		SharedPreferences mPreferences = getPreferences(MODE_PRIVATE);		
		int d=0;	
		// Sums levels 1 through 30. A key that was never saved defaults to 0. That decodes to
		// about 2.379, which is not even, so it adds nothing.
		for (int i=1;i<31;i++){
			// stored scores are encoded; only values decoding to an even whole number are counted
			double temp = ((mPreferences.getInt(Constant.KEY_LEVEL_SCORE+i, 0)-1987.0+17)/7.0+1987)/717.0;
			if (temp % 2.0 == 0.0)
				d = (int) (d + temp);
		}
		return d;
		
	}
	
	public void submitScore(){
		 
		// Runs on the UI thread. When not signed in it only starts sign-in and the score is not
		// sent; the empty onSignInSucceeded does not resend it.
		this.runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				if (isSignedIn()) 
				{
					Games.Leaderboards.submitScore(getApiClient(),
						getResources().getString(R.string.leaderboard), getHighScore());
				}
				else {
					
					beginUserInitiatedSignIn();
				}							
			}
		});
	}
}
