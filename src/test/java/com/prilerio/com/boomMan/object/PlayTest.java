/*
 * Plays levels through the real screens and checks the map: what opening a level shows, the layout
 * rules of the grid, d-pad movement, bombs, devils and game over, and each item's effect on the
 * player and the HUD. The grid is mapValue, 22 columns of 12 cells stored column by column at
 * x*12+y, with 99 for rock, 1 for soil and 0 for open. Tests edit it directly to add walls or
 * gaps. calmLevel removes the level's devils, so only the devils a test places can touch the
 * player.
 */
package com.prilerio.com.boomMan.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.screen.Game;

import java.util.HashSet;

import org.junit.Test;

public class PlayTest extends PlayHarness {

	@Test
	public void choosingALevelOpensItsMapDevilsItemsAndBestScore() {
		// Seeded before opening, so the level shows 800 as its best score.
		prefs().edit().putInt("KEY_LEVEL_SCORE7", encodedScore(800)).commit();
		openLevel(7);
		assertTrue(screen() instanceof Game);
		Map map = map();
		assertEquals(7, map.level);
		assertEquals(1, shown(CRes.IMG_BG_PLAY2));
		assertEquals(map.listRocks.size(), shown(CRes.IMG_ROCK2));
		assertEquals(0, shown(CRes.IMG_ROCK1) + shown(CRes.IMG_SOIL1));
		// Seven devils, all of the first two types.
		assertEquals(7, shown(CRes.IMG_DEVIL1) + shown(CRes.IMG_DEVIL2));
		assertEquals(0, shown(CRes.IMG_DEVIL3));
		assertEquals(11, map.listItems.size());
		// Two frame children: during play the banner shows over the render view.
		assertEquals(2, frame().getChildCount());
		assertTrue(texts().containsAll(java.util.Arrays.asList("HighScore", "800", "3", "0")));
	}

	@Test
	public void layoutFollowsItsRules() {
		openLevel(30);
		Map map = map();
		// Regenerates the grid in place before the rules are checked.
		map.initValueMap();
		for (int i = 0; i < map.mapValue.length; i++) {
			// Index i is column i/12, row i%12; for example, 29 is column 2, row 5.
			int x = i / 12, y = i % 12;
			// Rock goes on every crossing of an even column and an even row, on the whole border,
			// on rows 9–10 of columns 1–3, and on rows 1–2 of the two top corners.
			boolean rock = (x % 2 == 0 && y % 2 == 0) || x == 0 || x == 21 || y == 0 || y == 11 || (y > 8 && x < 4)
					|| (y < 3 && (x < 3 || x > 18));
			// The start pocket: cells 18, 19 and 31 (1,6, 1,7 and 2,7) stay open. They are shut in
			// by soil at 17, 29, 41, 42 and 43 (1,5, 2,5, 3,5, 3,6 and 3,7).
			if (rock)
				assertEquals("cell " + x + "," + y, 99, map.mapValue[i]);
			else if (i == 17 || i == 29 || i == 41 || i == 42 || i == 43)
				assertEquals("pocket soil " + x + "," + y, 1, map.mapValue[i]);
			else if (i == 18 || i == 19 || i == 31)
				assertEquals("pocket " + x + "," + y, 0, map.mapValue[i]);
			else
				assertTrue(map.mapValue[i] == 0 || map.mapValue[i] == 1);
		}
		assertEquals(map.listRocks.size(), count(map.mapValue, 99));
		assertEquals(map.listSoils.size(), count(map.mapValue, 1));
		// Level 30 has 20 devils, each on an open cell outside the start pocket.
		assertEquals(20, map.listDevils.size());
		for (Devil devil : map.listDevils) {
			int cell = devil.arrayX * 12 + devil.arrayY;
			assertEquals(0, map.mapValue[cell]);
			assertFalse(cell == 18 || cell == 19 || cell == 31);
		}
		HashSet<Integer> types = new HashSet<Integer>(), cells = new HashSet<Integer>();
		for (Item item : map.listItems) {
			types.add(item.type);
			cells.add(item.arrayX * 12 + item.arrayY);
			// Each item lies under soil, and the two set sizes show that all 11 types appear, each
			// on its own cell.
			assertEquals(1, map.mapValue[item.arrayX * 12 + item.arrayY]);
		}
		assertEquals(11, types.size());
		assertEquals(11, cells.size());
	}

	static int count(int[] values, int value) {
		int n = 0;
		for (int v : values)
			if (v == value)
				n++;
		return n;
	}

	@Test
	public void dpadMovesOneCellAStepAndStopsAtSoilAndRock() {
		Map map = calmLevel(1);
		BoomMan man = map.mBoomMan;
		// The player starts at 1,7, the bottom of the start pocket.
		assertCell(man, 1, 7);
		// Opens 1,5 beyond the next cell, so only the hold time limits the move.
		map.mapValue[1 * 12 + 5] = 0;
		// A 0.2 s hold moves exactly one cell; the run after it lets that step finish.
		hold(UP, 0.2);
		run(0.6);
		assertCell(man, 1, 6);
		// The sprite's y for row 6: 6 * 55 − 50 = 280.
		assertEquals(6 * 55 - 50, man.main.getY(), 0.01);
		map.mapValue[1 * 12 + 5] = 1;
		hold(UP, 1.5);
		assertCell(man, 1, 6);
		// From 1,6 the cell to the right, 2,6, is an even–even rock.
		hold(RIGHT, 1.5);
		assertCell(man, 1, 6);
		hold(DOWN, 0.2);
		run(0.6);
		// Back at 1,7, moving right enters the open 2,7 and stops against the soil at 3,7.
		hold(RIGHT, 1.5);
		assertCell(man, 2, 7);

		// With through-wall the player enters the soil at 3,7, but not the rock placed at 4,7.
		man.isThroughWall = true;
		map.mapValue[4 * 12 + 7] = 99;
		hold(RIGHT, 1.5);
		assertCell(man, 3, 7);
	}

	@Test
	public void bombsBlowUpSoilDevilsOtherBombsAndThePlayer() {
		Map map = calmLevel(1);
		BoomMan man = map.mBoomMan;
		// Rank 2 flames reach two cells each way, and two bombs may be out at once.
		man.setRank(2);
		man.setNumOfBoom(2);
		// Rock below the start cell, so the downward flame stops at once.
		map.mapValue[1 * 12 + 8] = 99;
		tap(A[0], A[1]);
		assertEquals(1, map.listBooms.size());
		// A placed bomb marks its cell 1 in mapValue, blocking it like soil.
		assertEquals(1, map.mapValue[1 * 12 + 7]);
		hold(UP, 0.2);
		run(0.6);
		// Two taps at 1,6 add only one more bomb, leaving two in all.
		tap(A[0], A[1]);
		tap(A[0], A[1]);
		assertEquals(2, map.listBooms.size());
		assertEquals(2, shown(CRes.IMG_BOOM));
		devilAt(map, 2, 7).isFreeze = true;

		// B sets off every bomb at once.
		tap(B[0], B[1]);
		run(0.3);
		assertTrue(map.listBooms.isEmpty());
		assertTrue(map.listDevils.isEmpty());
		// Trace: the flames clear soil at 3,7 (through the open 2,7) and at 1,5. The rock at 2,6
		// shields the soil at 3,6. The frozen devil at 2,7 dies. The score reaches 140, and the
		// player, caught in the flames, loses a life and gets both bombs back.
		assertEquals(0, map.mapValue[3 * 12 + 7]);
		assertEquals(0, map.mapValue[1 * 12 + 5]);
		assertEquals(1, map.mapValue[3 * 12 + 6]);
		assertEquals(100 + 20 + 20, Map.score);
		assertEquals(2, map.live);
		assertEquals(BoomMan.DIE, man.state);
		assertEquals(2, man.getNumOfBoom());

		// About two seconds later the player is back on the start cell, and the HUD shows 140.
		run(2.2);
		assertCell(man, 1, 7);
		assertNotEquals(BoomMan.DIE, man.state);
		assertTrue(texts().contains("140"));
	}

	@Test
	public void devilsCostLivesUntilGameOverAndContinueStartsAgain() {
		Map map = calmLevel(1);
		// A devil on the player's cell kills within one short tick and costs a life.
		Devil devil = devilAt(map, 1, 7);
		run(0.05);
		assertEquals(2, map.live);
		assertEquals(BoomMan.DIE, map.mBoomMan.state);
		devil.remove();
		map.listDevils.remove(devil);

		// With one life left, the next death ends the game.
		map.live = 1;
		run(2.2);
		devilAt(map, 1, 7);
		run(0.05);
		assertTrue(map.isGameOver);
		assertTrue(texts().contains("GameOver"));
		assertEquals(1, shown(CRes.IMG_POPUP));

		// The Continue button of the game-over popup restores three lives and closes the popup.
		tap(590, 505);
		run(0.1);
		assertFalse(map.isGameOver);
		assertEquals(3, map.live);
		assertEquals(0, shown(CRes.IMG_POPUP));
		assertEquals(1, map.listDevils.size());
	}

	@Test
	public void itemsDoWhatTheySayAndTheHudShowsIt() {
		Map map = calmLevel(1);
		BoomMan man = map.mBoomMan;
		// A door without the key neither scores nor wins, and the item stays on the map.
		Item door = drop(map, Item.TYPE_DOOR);
		assertEquals(0, Map.score);
		assertFalse(map.isWin);
		assertTrue(map.listItems.contains(door));
		door.remove();
		map.listItems.remove(door);

		// Each drop runs one short tick on the player's cell so the item is picked up; money and
		// star together give 200.
		drop(map, Item.TYPE_MONEY);
		drop(map, Item.TYPE_STAR);
		assertEquals(200, Map.score);
		drop(map, Item.TYPE_BOOM);
		assertEquals(2, man.getNumOfBoom());
		// Three of each leave both rank and speed at 3.
		for (int i = 0; i < 3; i++) {
			drop(map, Item.TYPE_FIRE);
			drop(map, Item.TYPE_SPEED);
		}
		assertEquals(3, man.getRank());
		assertEquals(3, man.getSpeed(), 0);
		// From two lives, two LIVE items still stop at three.
		map.live = 2;
		drop(map, Item.TYPE_LIVE);
		drop(map, Item.TYPE_LIVE);
		assertEquals(3, map.live);
		Devil devil = devilAt(map, 10, 5);
		drop(map, Item.TYPE_FREEZE);
		assertTrue(devil.isFreeze);
		// Through-wall and undying start their HUD counters at 30 and 15, and the score reaches
		// 850.
		drop(map, Item.TYPE_UNDYING);
		drop(map, Item.TYPE_THROUGH_WALL);
		drop(map, Item.TYPE_KEY);
		assertTrue(man.isUndying && man.isThroughWall && man.hasKey);
		assertEquals(850, Map.score);
		assertEquals("850", map.txtScore.toString());
		assertEquals("2", map.txtBom.toString());
		assertEquals("3", map.txtRank.toString());
		assertEquals("3", map.txtLive.toString());
		assertEquals("30", map.txtThroughWall.toString());
		assertEquals("15", map.txtUndying.toString());
	}
}
