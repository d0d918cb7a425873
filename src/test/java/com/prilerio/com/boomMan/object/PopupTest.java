/*
 * Drives the popups over a level in play: winning with key and door, pausing, and sharing. A win
 * is checked through what it leaves behind: stars, the encoded best score, the next unlocked
 * level, the score sent to the Play Games leaderboard, and a share code made from today's date.
 * Each button is tapped at a fixed position in scene units.
 */
package com.prilerio.com.boomMan.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.prilerio.boomman.R;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.screen.ChoiseLevel;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PopupTest extends PlayHarness {
	static final float[] PAUSE = { 1205, 55 }, MENU = { 430, 505 }, CONTINUE = { 590, 505 }, TWITTER = { 735, 490 },
			FACEBOOK = { 895, 490 };

	/**
	 * Counts big-star sprites showing tile 1, the frame the win popup uses for earned stars.
	 */
	int goldBigStars() {
		int n = 0;
		for (BaseSprite star : sprites(CRes.IMG_BIG_STAR))
			if (((AnimatedSprite) star).getCurrentTileIndex() == 1)
				n++;
		return n;
	}

	@Test
	public void theDoorWithTheKeyWinsSavesAndGoesOn() throws Exception {
		Map map = calmLevel(1);
		// Signs in first, so the win submits its score to the leaderboard.
		game.beginUserInitiatedSignIn();
		drop(map, Item.TYPE_KEY);
		drop(map, Item.TYPE_DOOR);
		assertTrue(map.isWin);
		// The total this win shows and saves, which sums to 1650.
		int score = 50 + 3 * 200 + 3 * 250 + 250;
		assertTrue(texts().contains(String.valueOf(score)));
		assertEquals(3, goldBigStars());
		assertEquals(1, shown(CRes.IMG_BUTTON_NEXT1));
		assertEquals(3, prefs().getInt("KEY_LEVEL_STAR1", 0));
		assertEquals(encodedScore(score), prefs().getInt("KEY_LEVEL_SCORE1", 0));
		assertEquals(2, prefs().getInt("KEY_CURRENT_LEVEL", 0));
		assertEquals(score, Games.Leaderboards.getLeaderboardIntent(game.getApiClient(), game.getString(R.string.leaderboard))
				.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));
		// Today's date formatted ddMMyyyy and read as an integer; the saved code is built from it.
		int today = Integer.parseInt(new SimpleDateFormat("ddMMyyyy").format(new Date()));
		assertEquals(String.valueOf(today * 17 - 1987 + 7),
				game.getSharedPreferences("shareVMT", Context.MODE_PRIVATE).getString("code", null));

		// Continue after a win moves on to level 2 with its three devils.
		tap(CONTINUE[0], CONTINUE[1]);
		run(0.1);
		assertFalse(map.isWin);
		assertEquals(0, shown(CRes.IMG_POPUP));
		assertEquals(2, map.level);
		assertEquals(3, map.listDevils.size());
	}

	@Test
	public void pauseStopsTheGameUntilContinueAndMenuGoesToLevelSelect() {
		Map map = calmLevel(1);
		tap(PAUSE[0], PAUSE[1]);
		run(0.05);
		assertTrue(texts().contains("PAUSE"));
		// countTime stays still while paused and moves again after Continue.
		int time = map.countTime;
		run(0.5);
		assertEquals(time, map.countTime);
		tap(CONTINUE[0], CONTINUE[1]);
		run(0.5);
		assertEquals(0, shown(CRes.IMG_POPUP));
		assertTrue(map.countTime > time);

		// Pausing the activity stops the play music. Resuming starts it again, but the game comes
		// back on the pause popup.
		controller.pause();
		assertFalse(CSound.soundsArray[CSound.BG_SOUND_PLAYING].music.isPlaying());
		controller.resume();
		run(0.05);
		assertTrue(CSound.soundsArray[CSound.BG_SOUND_PLAYING].music.isPlaying());
		assertTrue(texts().contains("PAUSE"));
		tap(CONTINUE[0], CONTINUE[1]);
		run(0.05);
		assertEquals(0, shown(CRes.IMG_POPUP));

		// Back during play opens the same pause popup, and its Menu button leads to level select.
		key(KeyEvent.KEYCODE_BACK);
		run(0.05);
		assertTrue(texts().contains("PAUSE"));
		tap(MENU[0], MENU[1]);
		run(0.1);
		assertTrue(screen() instanceof ChoiseLevel);
	}

	@Test
	public void sharingTweetsAndPostsToFacebook() throws Exception {
		calmLevel(1);
		tap(PAUSE[0], PAUSE[1]);
		run(0.05);
		tap(TWITTER[0], TWITTER[1]);
		// The screen's post message must appear URL-encoded in the tweet intent that is started.
		String message = field(screen(), "postMessage");
		assertEquals("https://twitter.com/intent/tweet?source=webclient&text=" + URLEncoder.encode(message, "UTF-8"),
				shadowOf(game).getNextStartedActivity().getDataString());
		tap(FACEBOOK[0], FACEBOOK[1]);
		// Posting reports its result through a toast.
		assertEquals("Post Success", ShadowToast.getTextOfLatestToast());
	}
}
