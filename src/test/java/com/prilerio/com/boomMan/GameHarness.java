package com.prilerio.com.boomMan;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts GameView in Robolectric and plays it as a user would: the host's clock, touches on the
 * render view in scene units, keys.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<GameView> controller;
	protected GameView game;

	/** A new process starts with these; Robolectric keeps them between tests. */
	@Before
	public void freshProcess() {
		GameView.visible = true;
		GameView.isKeyBack = true;
		GameView.isNeedMusic = true;
		GameView.selectLevel = 0;
		for (CSound.SoundRes s : CSound.soundsArray) {
			s.music = null;
			s.sound = null;
		}
	}

	protected void start() {
		controller = Robolectric.buildActivity(GameView.class).setup();
		game = controller.get();
	}

	protected void startToMenu() {
		start();
		run(2.5);
	}

	protected static void run(double seconds) {
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** The game's frame: the render view, and the ad banner while it shows. */
	protected ViewGroup frame() {
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, float x, float y) {
		View view = frame().getChildAt(0);
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / GameView.wScrBase,
				y * view.getHeight() / GameView.hScrBase, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void key(int keyCode) {
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	protected Object screen() {
		return field(game, "screen");
	}

	protected Scene scene() {
		return game.getmEngine().getScene();
	}

	/** The activity's own preferences, where the game keeps levels, stars and scores. */
	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameView.class.getName(), Context.MODE_PRIVATE);
	}

	/** From a new start through the menu and level select into the game at this (unlocked) level. */
	protected void openLevel(int level) {
		if (prefs().getInt("KEY_CURRENT_LEVEL", 1) < level)
			prefs().edit().putInt("KEY_CURRENT_LEVEL", level).commit();
		startToMenu();
		tap(640, 500);
		run(1.6);
		if (level > 15)
			tap(1205, 715);
		int i = (level - 1) % 15;
		tap(225 + (i % 5) * 200, 185 + (i / 5) * 200);
		run(1.2);
	}

	/** The value the game stores for a best score. */
	protected static int encodedScore(int score) {
		return ((score * 717 - 1987) * 7 - 17) + 1987;
	}

	/** Strings of the visible texts on the screen. */
	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Entity e : visible(scene()))
			if (e instanceof Text)
				texts.add(e.toString());
		return texts;
	}

	/** The visible sprites on the screen that show this image. */
	protected List<BaseSprite> sprites(int image) {
		List<BaseSprite> sprites = new ArrayList<BaseSprite>();
		for (Entity e : visible(scene()))
			if (e instanceof BaseSprite && ((BaseSprite) e).getTextureRegion().getTexture() == CRes.resImage[image].texture)
				sprites.add((BaseSprite) e);
		return sprites;
	}

	protected int shown(int image) {
		return sprites(image).size();
	}

	protected static List<Entity> visible(Entity parent) {
		List<Entity> out = new ArrayList<Entity>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChild(i);
			if (child.isVisible()) {
				out.add(child);
				out.addAll(visible(child));
			}
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
