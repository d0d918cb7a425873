/*
 * Builds a Loading of 4 steps on the current scene and checks that updates raise the shown
 * percent, that the label is centred and that the screen ends in START.
 */
package com.prilerio.com.boomMan.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilerio.com.boomMan.GameHarness;
import com.prilerio.com.boomMan.core.GameView;

import org.junit.Test;

public class LoadingTest extends GameHarness {

	@Test
	public void loadingCountsStepsToAHundredPercentThenStarts() {
		start();
		Loading loading = new Loading(game, scene(), 4);
		loading.paint();
		loading.update();
		assertTrue(loading.isLoading());
		// One of 4 steps done shows as 25%.
		assertTrue(texts().contains("Loading... 25%"));
		assertEquals((GameView.width - loading.txtLoading.getWidth()) / 2, loading.txtLoading.getX(), 0.01);
		// Five updates in all still leave percent at the step total of 4 and the text at 100%.
		for (int i = 0; i < 4; i++)
			loading.update();
		assertFalse(loading.isLoading());
		assertEquals(Loading.START, loading.getState());
		assertEquals(4, loading.getPercent());
		assertTrue(texts().contains("Loading... 100%"));
	}
}
