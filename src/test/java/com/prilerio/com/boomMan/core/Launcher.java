/*
 * Launches GameView under Robolectric and idles the main looper for three seconds so the menu is
 * up. It then prints the scene as an indented tree of visible texts and sprites, with their
 * position and size. It fails only when no scene has been set.
 */
package com.prilerio.com.boomMan.core;

import static org.junit.Assert.assertNotNull;

import com.prilerio.com.boomMan.res.CRes;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game in its host, Robolectric, runs the host's clock past the splash and the menu's
 * fade-in, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		GameView game = Robolectric.buildActivity(GameView.class).setup().get();
		// Idling the main looper is what advances the game here. Three seconds covers the 2.5 s
		// the harness uses to reach the menu.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Scene scene = game.getmEngine().getScene();
		assertNotNull("GameView did not start", scene);
		System.out.println("Screen (" + GameView.width + "x" + GameView.height + "), back to front:");
		print(scene, "  ");
	}

	/**
	 * Walks depth first in child order, so children that are drawn earlier print earlier. A hidden
	 * entity is skipped together with its whole subtree.
	 */
	private static void print(Entity entity, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChild(i);
			if (!child.isVisible())
				continue;
			String what = child instanceof Text ? "text \"" + child + "\"" : "sprite " + imageOf(child);
			// Every visible child is treated as a rectangular shape to read its size.
			RectangularShape shape = (RectangularShape) child;
			System.out.println(indent + what + " at (" + (int) child.getX() + ", " + (int) child.getY() + ") size "
					+ (int) shape.getWidth() + "x" + (int) shape.getHeight());
			print(child, indent + "  ");
		}
	}

	/**
	 * Matches by texture identity against the image table. It gives the first matching image's
	 * name, or "?" for a non-sprite or an unmatched texture.
	 */
	private static String imageOf(Entity sprite) {
		for (CRes.Image image : CRes.resImage) {
			if (sprite instanceof BaseSprite && image.texture == ((BaseSprite) sprite).getTextureRegion().getTexture())
				return image.imgName;
		}
		return "?";
	}
}
