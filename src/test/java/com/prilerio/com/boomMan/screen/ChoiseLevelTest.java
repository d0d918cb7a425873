/*
 * Opens level select from the menu with saved progress, then checks the level buttons' locks, the
 * star sprites, the text on each page and both ways back to the menu.
 */
package com.prilerio.com.boomMan.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.prilerio.com.boomMan.GameHarness;
import com.prilerio.com.boomMan.res.CRes;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;

public class ChoiseLevelTest extends GameHarness {

	/**
	 * Counts the sprites of one image whose dimming matches dimmed (alpha below 1) and, when tile
	 * is zero or more, whose animation frame equals tile; a negative tile skips the frame check
	 * and with it the cast to AnimatedSprite.
	 */
	private int count(int image, boolean dimmed, int tile) {
		int n = 0;
		for (BaseSprite sprite : sprites(image))
			if ((sprite.getAlpha() < 1) == dimmed && (tile < 0 || ((AnimatedSprite) sprite).getCurrentTileIndex() == tile))
				n++;
		return n;
	}

	@Test
	public void levelSelectShowsLocksStarsAndPagesAndGoesBack() {
		// Three stars on level 1 and one on level 2 give the four bright star sprites at frame 0
		// asserted below.
		prefs().edit().putInt("KEY_CURRENT_LEVEL", 3).putInt("KEY_LEVEL_STAR1", 3).putInt("KEY_LEVEL_STAR2", 1).commit();
		startToMenu();
		tap(640, 500);
		run(1.6);
		assertTrue(screen() instanceof ChoiseLevel);
		// With current level 3, 3 bright and 12 dimmed buttons make the 15 shown on the first
		// page.
		assertEquals(3, count(CRes.IMG_BUTTON_LEVEL, false, -1));
		assertEquals(12, count(CRes.IMG_BUTTON_LEVEL, true, -1));
		assertEquals(4, count(CRes.IMG_STAR_LEVEL, false, 0));
		assertTrue(texts().contains("15"));

		tap(425, 385);
		run(1);
		assertTrue(screen() instanceof ChoiseLevel);

		// The lower-right tap pages forward to text including 30 but not 1; the lower-left tap
		// pages back.
		tap(1205, 715);
		assertTrue(texts().contains("30"));
		assertFalse(texts().contains("1"));
		tap(72, 715);
		assertTrue(texts().contains("1"));
		assertFalse(texts().contains("30"));

		// The top-left button and then the back key each go back to the menu once the transition
		// has run.
		tap(55, 55);
		run(1.6);
		assertTrue(screen() instanceof Menu);
		tap(640, 500);
		run(1.6);
		key(KeyEvent.KEYCODE_BACK);
		run(1);
		assertTrue(screen() instanceof Menu);
	}
}
