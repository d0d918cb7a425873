/*
 * Checks level rules without playing: devil count and highest type per level, star thresholds
 * against elapsed time, a bomb's flame spread on a bare grid, and the range of
 * RandomGenerator.random. ConfigLevel and Boom are built directly. Only the flame check starts a
 * game, for its scene and loaded textures.
 */
package com.prilerio.com.boomMan.object;

import static org.junit.Assert.assertEquals;

import com.prilerio.com.boomMan.GameHarness;
import com.prilerio.com.boomMan.core.RandomGenerator;
import com.prilerio.com.boomMan.res.CRes;

import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

import org.junit.Test;

public class RulesTest extends GameHarness {

	@Test
	public void devilCountAndTypeFollowTheLevel() {
		ConfigLevel config = new ConfigLevel();
		// Level 0 has no devils, and levels past 30 keep level 30's count of 20.
		assertEquals(0, config.getNumDevil());
		int[][] levels = { { 1, 1, 1 }, { 6, 5, 2 }, { 11, 7, 3 }, { 16, 12, 1 }, { 23, 17, 2 }, { 30, 20, 3 } };
		for (int[] l : levels) {
			config.level = l[0];
			assertEquals("level " + l[0], l[1], config.getNumDevil());
			assertEquals("level " + l[0], l[2], config.maxType);
		}
		config.level = 31;
		assertEquals(20, config.getNumDevil());
	}

	private static int minutes(int m, int s) {
		// Minutes and seconds in hundredths of a second, the unit getStar takes; for example, 5:00
		// is 30000.
		return (m * 60 + s) * 100;
	}

	@Test
	public void starsFollowTheLevelsMinuteThresholds() {
		ConfigLevel config = new ConfigLevel();
		assertEquals(0, config.getStar(0));
		config.level = 1;
		// Level 1 gives three stars under 5 min, two under 9 and one under 12; reaching a bound
		// drops a star.
		assertEquals(3, config.getStar(minutes(4, 59)));
		assertEquals(2, config.getStar(minutes(5, 0)));
		assertEquals(2, config.getStar(minutes(8, 59)));
		assertEquals(1, config.getStar(minutes(9, 0)));
		assertEquals(1, config.getStar(minutes(11, 59)));
		assertEquals(0, config.getStar(minutes(12, 0)));
		// Level 26 tightens the bounds to 2, 3 and 5 minutes.
		config.level = 26;
		assertEquals(3, config.getStar(minutes(1, 59)));
		assertEquals(2, config.getStar(minutes(2, 0)));
		assertEquals(1, config.getStar(minutes(3, 0)));
		assertEquals(0, config.getStar(minutes(5, 0)));
	}

	/** Flame cells, "x,y" to how many flames stand there. */
	private TreeMap<String, Integer> flames(int x, int y, int rank, int[] map) {
		ArrayList<EffBoom> effs = new ArrayList<EffBoom>();
		new Boom(x, y, rank, scene()).addEff(map, effs);
		TreeMap<String, Integer> cells = new TreeMap<String, Integer>();
		// Flames are counted per cell, so a cell hit more than once shows a number above 1.
		for (EffBoom eff : effs)
			cells.merge(eff.arrayX + "," + eff.arrayY, 1, Integer::sum);
		return cells;
	}

	@Test
	public void flameReachesRankCellsTakesSoilAndStopsAtRock() {
		start();
		game.getcRes().loadArrayTexture(CRes.gameArrayImage);
		int[] map = new int[22 * 12];
		map[4 * 12 + 5] = 99;
		map[6 * 12 + 5] = 1;
		map[5 * 12 + 4] = 2;
		// Trace for rank 2 at 5,5. Left puts no flame on the rock at 4,5. Right burns the soil at
		// 6,5 and stops there. Down runs both cells. Up puts no flame on 5,4, which holds 2, but
		// still reaches 5,3. The centre collects five.
		assertEquals("{5,3=1, 5,5=5, 5,6=1, 5,7=1, 6,5=1}", flames(5, 5, 2, map).toString());
		// At 20,10 on an empty grid, the right and down arms end at the last column and row, 21
		// and 11, while left and up run the full two cells.
		assertEquals("{18,10=1, 19,10=1, 20,10=5, 20,11=1, 20,8=1, 20,9=1, 21,10=1}", flames(20, 10, 2, new int[22 * 12]).toString());
	}

	private static Random always(final double value) {
		// Fixes nextDouble, so each end of the range can be reached on purpose.
		return new Random() {
			@Override
			public double nextDouble() {
				return value;
			}
		};
	}

	@Test
	public void randomCoversBothEnds() {
		// Both bounds are reachable: 0 gives 2, 0.25 gives 3, just under 1 gives 5, and the range
		// 0 to 1 gives 1.
		assertEquals(2, RandomGenerator.random(always(0), 2, 5));
		assertEquals(3, RandomGenerator.random(always(0.25), 2, 5));
		assertEquals(5, RandomGenerator.random(always(0.9999), 2, 5));
		assertEquals(1, RandomGenerator.random(always(0.9999), 0, 1));
	}
}
