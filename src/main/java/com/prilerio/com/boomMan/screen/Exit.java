/*
 * Shows the splash image on top of the scene, and after 20 scene updates finishes the activity and
 * kills the app's process. Input and pause or resume callbacks do nothing here, so the screen
 * cannot be left any other way.
 */
package com.prilerio.com.boomMan.screen;

import android.view.KeyEvent;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CRes;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Exit extends BaseScreen {
	
	private Sprite spl;
	
	public Exit(GameView gameView) {
		super(gameView);
	}
	
	public void initComponents() {
		
		spl = new Sprite(0f, 0f, CRes.getTextureRegion(CRes.IMG_SPLASH));		
	}

	public void loadScreen() {
		gameView.getcRes().loadArrayTexture(CRes.splashArrayImage);
	}

	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.splashArrayImage);
		mScene.clearChildScene();
		mScene.reset();
		GameView.unloadTextureBufferSprite(spl);
		System.gc();
	}

	public void keyEvent(int arg0, KeyEvent event) {
		
	}

	public void onPause() {
		
	}

	public void onResume() {
		
	}

	public void remove() {
		
	}

	public void pointerEvent(TouchEvent arg0) {
		
	}

	public Scene paint() {
		mScene.attachChild(spl);
		// A z-index of 500, followed by the sort, puts the splash above the other children.
		spl.setZIndex(500);			
		mScene.sortChildren();
		// Counts update calls, not elapsed time, so how soon the app closes depends on the frame
		// rate.
		mScene.registerUpdateHandler(new IUpdateHandler() {
			
			public void reset() {}
			
			public void onUpdate(float arg0) {
				// after 20 updates, close the activity and kill the process
				count ++;
				if (count >= 20) {
					// The activity is finished first, then the whole process is killed.
					gameView.finish();
					   android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
		// A manual update passing 50 as elapsed time; since the handler counts calls, this adds at
		// most one to count.
		mScene.onUpdate(50);
		return mScene;
	}
	
	int count = 0;

	
}
