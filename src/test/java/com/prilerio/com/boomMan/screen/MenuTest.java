/*
 * Starts the game on the menu and checks each button through taps in screen coordinates: the info
 * and high-score popups, which hide the menu and close on the next touch, the social links as
 * started activities, and the back key's exit dialog in English and Vietnamese.
 */
package com.prilerio.com.boomMan.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.prilerio.boomman.R;
import com.prilerio.com.boomMan.GameHarness;
import com.prilerio.com.boomMan.res.CRes;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends GameHarness {

	@Test
	public void infoShowsThePopupAndTheNextTouchClosesIt() {
		startToMenu();
		tap(122, 710);
		// While the popup shows, its text comes first and the play button is hidden.
		assertEquals(1, shown(CRes.IMG_POPUP));
		assertTrue(texts().get(0).contains("BOOM MAN  V1.0"));
		assertEquals(0, shown(CRes.IMG_BUTTON_PLAY));

		// Any tap closes the popup, clears its text and brings the menu buttons back with sound
		// still on.
		tap(640, 100);
		assertEquals(0, shown(CRes.IMG_POPUP));
		assertTrue(texts().isEmpty());
		assertEquals(1, shown(CRes.IMG_BUTTON_PLAY));
		assertEquals(1, shown(CRes.IMG_BUTTON_SOUND_ON));
		assertEquals(0, shown(CRes.IMG_BUTTON_SOUND_OFF));
	}

	@Test
	public void highScoreShowsTheTotalSignsInThenOpensTheLeaderboard() {
		// Two saved scores, 1200 and 560, stored through encodedScore, must show as their sum
		// 1760.
		prefs().edit().putInt("KEY_LEVEL_SCORE1", encodedScore(1200)).putInt("KEY_LEVEL_SCORE2", encodedScore(560)).commit();
		startToMenu();
		tap(122, 560);
		assertEquals(1, shown(CRes.IMG_POPUP));
		assertTrue(texts().contains("HIGH SCORE"));
		assertTrue(texts().contains("1760"));
		// The first tap signs in and only shows the popup, so no activity has started yet.
		assertTrue(game.isSignedIn());
		assertNull(shadowOf(game).getNextStartedActivity());

		tap(640, 100);
		// Once signed in, a second high-score tap starts the leaderboard screen with the app's
		// leaderboard id.
		tap(122, 560);
		Intent leaderboard = shadowOf(game).getNextStartedActivity();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertEquals(game.getString(R.string.leaderboard), leaderboard.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void twitterFacebookAndYoutubeOpenTheirPages() {
		startToMenu();
		// Each tap starts one activity, which is read back before the next tap.
		tap(1195, 560);
		assertEquals("twitter://user?screen_name=ExampleStudio", shadowOf(game).getNextStartedActivity().getDataString());
		tap(1195, 410);
		assertEquals("fb://profile/000000000000000", shadowOf(game).getNextStartedActivity().getDataString());
		tap(1195, 260);
		Intent youtube = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("https://www.youtube.com/examplestudio", youtube.getDataString());
	}

	/**
	 * Sends the back key and returns the newest dialog, which the cast requires to be an
	 * AlertDialog.
	 */
	private AlertDialog backKeyDialog() {
		key(KeyEvent.KEYCODE_BACK);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksFirstCancelStaysAndExitFinishes() {
		startToMenu();
		AlertDialog dialog = backKeyDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Do you exit?"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(0.1);
		assertTrue(screen() instanceof Menu);

		backKeyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertTrue(screen() instanceof Exit);
		// Choosing exit switches to the Exit screen without finishing the activity; it finishes
		// only after another second of updates.
		assertFalse(game.isFinishing());
		run(1);
		assertTrue(game.isFinishing());
	}

	@Test
	public void keysWaitForTheMenuAndVolumeKeysGoToTheSystem() {
		start();
		run(1.2);
		assertTrue(screen() instanceof Menu);
		// At 1.2 seconds the menu shows, yet back returns false and, as checked below, raises no
		// dialog; keys take effect only after 2.5 seconds in all.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		run(1.3);
		// Volume keys return false, which leaves them to the system.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(backKeyDialog().isShowing());
	}

	@Test
	public void backAsksInVietnameseOnAVietnameseDevice() {
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("vi"));
		try {
			startToMenu();
			AlertDialog dialog = backKeyDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Bạn muốn thoát"));
			assertEquals("Thoát", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		} finally {
			// Restores the default locale even when an assertion fails, so later tests see the
			// original one.
			Locale.setDefault(before);
		}
	}
}
