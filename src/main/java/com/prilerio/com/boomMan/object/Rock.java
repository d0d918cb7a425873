/*
 * Places one rock tile on a scene: its grid cell becomes pixel coordinates, its type picks one of
 * three rock textures, and the sprite is attached on construction and detached by remove.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.utils.Constant;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Rock {
	final int WIDTH = 55;
	int x, y;
	Sprite main;
	Scene mScene;
	int arrayX, arrayY;
	int type;
	int value;

	public Rock(Scene scene, int arrayX, int arrayY, int type) {
		mScene = scene;
		this.arrayX = arrayX;
		this.arrayY = arrayY;
		this.type = type;
		// Cells are 55 pixels square, so arrayX 2 gives x = 110 + Constant.PADDING_LEFT; y follows
		// the same rule with PADDING_TOP.
		x = WIDTH * arrayX + Constant.PADDING_LEFT;
		y = WIDTH * arrayY + Constant.PADDING_TOP;
		// Types repeat in bands of five: up to 5 and 16-20 pick the first texture, 6-10 and 21-25
		// the second, 11-15 and 26-30 the third.
		if (type <= 5 || (type > 15 && type <= 20)) {
			main = new Sprite(x, y, CRes
					.getTextureRegion(CRes.IMG_ROCK1));
		}  else if ((type > 5 && type <= 10)
				|| ((type > 20 && type <= 25))) {
			main = new Sprite(x, y, CRes
					.getTextureRegion(CRes.IMG_ROCK2));
		}else if ((type > 10 && type <= 15)
				|| ((type > 25 && type <= 30))) {
			main = new Sprite(x, y, CRes
					.getTextureRegion(CRes.IMG_ROCK3));
		}
		mScene.attachChild(main);
	}

	public void remove() {
		mScene.detachChild(main);
	}
}
