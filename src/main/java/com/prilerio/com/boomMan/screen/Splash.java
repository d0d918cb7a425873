/*
 * Shows one splash image, then replaces itself with the menu screen once an update handler has
 * counted 52 scene updates; the image's textures are loaded in loadScreen and released in
 * unloadScreen.
 */
package com.prilerio.com.boomMan.screen;

import android.view.KeyEvent;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CRes;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Splash extends BaseScreen {
	private Sprite bg;
	/**
	 * Counts scene updates since paint registered the handler.
	 */
	int count=0;
	public Splash(GameView gameView) {
		super(gameView);
		
	}

	public void initComponents() {
		bg = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_SPLASH));
	}

	public void loadScreen() {
		gameView.getcRes().loadArrayTexture(CRes.splashArrayImage);
	}

	/**
	 * Releases the splash texture array, the scene contents and the sprite's buffer, then requests
	 * garbage collection.
	 */
	public void unloadScreen() {
		
		gameView.getcRes().unloadArrayTexture(CRes.splashArrayImage);
		mScene.clearChildScene();
		mScene.reset();
		GameView.unloadTextureBufferSprite(bg);
		System.gc();

	}

	public void keyEvent(int keyCode, KeyEvent event) {
	}

	public void pointerEvent(TouchEvent event) {

	}

	public Scene paint() {
		mScene.attachChild(bg);
		mScene.registerUpdateHandler(new IUpdateHandler() {

			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Switch to the menu after a fixed number of updates
				count++;
				// The threshold counts updates, not seconds, so how long the splash stays up
				// depends on the update rate.
				if(count>=52){
					gameView.setScreen(new Menu(gameView));
				}
				
			}
		});

		mScene.onUpdate(50);
		return mScene;
	}

	public void onPause() {


	}

	public void onResume() {

	}

	public void remove() {
	}
}
