/*
 * Exercises the GUI widgets on the live menu scene. It covers CButton's three touch modes (tap,
 * d-pad repeat and toggle), CText content and centring, and the scissor calls of ClippingEntity.
 * Buttons report their id by appending it to commands, so each assertion on that list counts how
 * often a button fired. Clipping is checked against a GL10 proxy that records each call's name and
 * arguments and draws nothing.
 */
package com.prilerio.com.boomMan.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilerio.com.boomMan.GameHarness;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.QChangeableText;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;

public class GuiTest extends GameHarness {
	/**
	 * Ids fired by the buttons under test, in order; the button callback is this list's add
	 * method.
	 */
	private final List<Integer> commands = new ArrayList<Integer>();

	/** A PLAY button (316x120 frame) at 100,100 that reports id 9. */
	private CButton button() {
		startToMenu();
		// The menu is started first so that scene() is the one the button joins.
		return new CButton(scene(), commands::add, CRes.IMG_BUTTON_PLAY, -1, 9, 100, 100);
	}

	private static TouchEvent at(int action, float x, float y) {
		return new TouchEvent(x, y, action);
	}

	@Test
	public void buttonFiresOnlyWhenPressedAndReleasedInside() {
		CButton b = button();
		AnimatedSprite sprite = field(b, "sprite");
		b.pointerEvent(at(TouchEvent.ACTION_DOWN, 100, 100));
		assertEquals(1, b.getState());
		assertEquals(1, sprite.getCurrentTileIndex());
		// Trace: the 316x120 frame at 100,100 reaches 416,220, and a release on that far corner
		// still counts as inside. A move to x 417 in the next step counts as outside and drops the
		// press.
		b.pointerEvent(at(TouchEvent.ACTION_UP, 416, 220));
		assertEquals(Arrays.asList(9), commands);
		assertEquals(0, sprite.getCurrentTileIndex());

		b.pointerEvent(at(TouchEvent.ACTION_DOWN, 200, 150));
		b.pointerEvent(at(TouchEvent.ACTION_MOVE, 417, 150));
		assertEquals(0, b.getState());
		b.pointerEvent(at(TouchEvent.ACTION_UP, 200, 150));
		// A press at x 99, one unit left of the frame, never arms the button, so its release fires
		// nothing. A hidden button ignores touches as well.
		b.pointerEvent(at(TouchEvent.ACTION_DOWN, 99, 150));
		b.pointerEvent(at(TouchEvent.ACTION_UP, 200, 150));
		b.hide();
		b.pointerEvent(at(TouchEvent.ACTION_DOWN, 200, 150));
		b.pointerEvent(at(TouchEvent.ACTION_UP, 200, 150));
		assertEquals(Arrays.asList(9), commands);

		// A button with no image, using an explicit touch area; the press and release at 180,90
		// fall inside it.
		CButton area = new CButton(scene(), commands::add, -1, -1, 7, 0, 0, 100, 50, 80, 40);
		area.pointerEvent(at(TouchEvent.ACTION_DOWN, 180, 90));
		area.pointerEvent(at(TouchEvent.ACTION_UP, 180, 90));
		assertEquals(Arrays.asList(9, 7), commands);
	}

	@Test
	public void dpadButtonFiresOnPressAndWhileHeldInsideAndSwitchToggles() {
		CButton b = button();
		// In d-pad mode the press fires, and each move that stays inside fires again, giving two
		// 9s. Moving out to x 500 drops the state to 0 without firing.
		b.pointerDpad(at(TouchEvent.ACTION_DOWN, 200, 150));
		b.pointerDpad(at(TouchEvent.ACTION_MOVE, 210, 150));
		assertEquals(Arrays.asList(9, 9), commands);
		b.pointerDpad(at(TouchEvent.ACTION_MOVE, 500, 150));
		assertEquals(0, b.getState());
		assertEquals(2, commands.size());

		// Switch mode flips the state on each press inside, ignores presses outside, and never
		// calls back.
		b.pointerEventSwitch(at(TouchEvent.ACTION_DOWN, 200, 150));
		assertEquals(1, b.getState());
		b.pointerEventSwitch(at(TouchEvent.ACTION_DOWN, 500, 150));
		assertEquals(1, b.getState());
		b.pointerEventSwitch(at(TouchEvent.ACTION_DOWN, 200, 150));
		assertEquals(0, b.getState());
		assertEquals(2, commands.size());
	}

	@Test
	public void textsKeepTheirContentAndCentre() {
		start();
		CText text = new CText(scene(), CFont.FONT_SCORE, 10, 20, "abc", 10);
		text.setText("hello");
		assertEquals("hello", text.getText());
		CText centered = new CText(scene(), CFont.FONT_SCORE, 640, 400, "ab", 10, true);
		// Centred text shows up among the visible texts once drawn.
		centered.draw();
		QChangeableText shown = centered.getChangeableText2();
		assertTrue(texts().contains("ab"));
		// Centring survives a text change: a longer string still has its middle at 640,400.
		shown.setText("a much longer text");
		assertEquals(640, shown.getX() + shown.getWidth() / 2, 0.01);
		assertEquals(400, shown.getY() + shown.getHeight() / 2, 0.01);
		centered.remove();
		// After remove, no visible text is left in the scene.
		assertTrue(texts().isEmpty());
	}

	@Test
	public void clippingScissorsItsChildrenToItsSize() {
		start();
		final List<String> calls = new ArrayList<String>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				});
		ClippingEntity clip = new ClippingEntity(100, 50, 300, 200);
		clip.attachChild(new ClippingEntity(0, 0, 10, 10));
		// Trace of the ten calls. The outer clip enables scissoring and sets its box with y
		// measured from the bottom: 800 − 50 − 200 = 550 on an 800-unit-high surface. The nested
		// clip sets its own box at index 5, and scissoring is disabled only at index 8, after the
		// child has drawn.
		clip.onManagedDraw(gl, game.getmCamera());
		assertEquals(10, calls.size());
		assertEquals("glEnable[" + GL10.GL_SCISSOR_TEST + "]", calls.get(1));
		assertEquals("glScissor[100, 550, 300, 200]", calls.get(2));
		assertTrue(calls.get(5).startsWith("glScissor[0, ") && calls.get(5).endsWith(", 10, 10]"));
		assertEquals("glDisable[" + GL10.GL_SCISSOR_TEST + "]", calls.get(8));
	}
}
