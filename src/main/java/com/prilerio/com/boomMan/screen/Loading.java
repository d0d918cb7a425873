/*
 * Tracks loading as a tick counter and shows it as a centred "Loading... n%" text. Each update
 * call adds one, clamps the count at maxPercent and switches state from LOADING to START on
 * reaching it, so callers poll isLoading to know when to move on. maxPercent must be nonzero,
 * because both the constructor and update divide by it.
 */
package com.prilerio.com.boomMan.screen;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.QChangeableText;

import org.anddev.andengine.entity.scene.Scene;

public class Loading {

	public static final int LOADING = 0;
	public static final int START = 1;

	private int state;
	private int percent;
	private int maxPercent;
	private Scene mScene;
	public QChangeableText txtLoading;
	/**
	 * Fixed vertical position of the text; only the x coordinate is recomputed as the text width
	 * changes.
	 */
	private final int CLIP_Y = 411;
    public GameView gameView;


	public Loading(GameView gameView,Scene scene, int maxPerCent) {
        this.gameView=gameView;
		this.mScene = scene;
		maxPercent = maxPerCent;
		state = LOADING;
		percent = 0;

		loadScreen();

		txtLoading = new QChangeableText(0, 0, CFont.getFont(CFont.FONT_SCORE),
                "Loading...", 20);

		txtLoading.setPosition((GameView.width - txtLoading.getWidth())
				/ 2.f, CLIP_Y);
		tmpPercent = (100 * percent / maxPercent);


	}
	public void loadScreen() {

	}

	public void unloadScreen() {
		unloadTextureBuffer();
	}

	public void unloadTextureBuffer() {
		GameView.unloadTextureBufferText(txtLoading);
	}

	int tmpPercent;

	/**
	 * With maxPercent 40, the tenth call gives 100 × 10 / 40 = 25%. Integer division rounds down,
	 * and after the clamp the text holds at 100%.
	 */
	public void update() {
		percent++;
		if (percent >= maxPercent) {
			state = START;
			percent = maxPercent;
		}
		tmpPercent = (100 * percent / maxPercent);
		tmpPercent = tmpPercent <= 100 ? tmpPercent : 100;

		System.out.println("1" + "Loading... " + String.valueOf(tmpPercent)
				+ "%");

		txtLoading.setText("Loading... " + String.valueOf(tmpPercent) + "%");
		System.out.println("2" + "Loading... " + String.valueOf(tmpPercent)
				+ "%");
		txtLoading.setPosition((GameView.width - txtLoading.getWidth())
				/ 2.f, CLIP_Y);

	}

	/**
	 * Attaches the text to the scene; calling it twice would attach the same entity again.
	 */
	public void paint() {
		mScene.attachChild(txtLoading);

	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPercent() {
		return percent;
	}

	/**
	 * The setters change no state and no text; the effect shows only on the next update call.
	 */
	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getMaxPercent() {
		return maxPercent;
	}

	public void setMaxPercent(int maxPercent) {
		this.maxPercent = maxPercent;
	}

	public boolean isLoading() {
		return state == LOADING;
	}

}
