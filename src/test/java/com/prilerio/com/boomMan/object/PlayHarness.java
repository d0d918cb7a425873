package com.prilerio.com.boomMan.object;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.prilerio.com.boomMan.GameHarness;

/**
 * Plays a level: the d-pad and A/B buttons, devils and items put where a test needs them.
 */
public abstract class PlayHarness extends GameHarness {
	static final float[] UP = { 123, 535 }, DOWN = { 123, 696 }, RIGHT = { 212, 605 }, A = { 1089, 700 }, B = { 1205, 610 };

	Map map() {
		return field(screen(), "map");
	}

	/** The level without its devils, so that nothing but the test touches the player. */
	Map calmLevel(int level) {
		openLevel(level);
		Map map = map();
		for (Devil devil : map.listDevils)
			devil.remove();
		map.listDevils.clear();
		return map;
	}

	void hold(float[] button, double seconds) {
		touch(MotionEvent.ACTION_DOWN, button[0], button[1]);
		run(seconds);
		touch(MotionEvent.ACTION_UP, button[0], button[1]);
	}

	static void assertCell(BaseObject o, int x, int y) {
		assertEquals("x", x, o.arrayX);
		assertEquals("y", y, o.arrayY);
	}

	Devil devilAt(Map map, int x, int y) {
		Devil devil = new Devil(map.mScene, Devil.TYPE_1);
		devil.setArrayPosition(x, y);
		map.listDevils.add(devil);
		return devil;
	}

	/** An item on the player's cell, as if the soil over it had been blown away. */
	Item drop(Map map, int type) {
		Item item = new Item(map.mScene, type, map.mBoomMan.arrayX, map.mBoomMan.arrayY);
		map.listItems.add(item);
		run(0.03);
		return item;
	}
}
