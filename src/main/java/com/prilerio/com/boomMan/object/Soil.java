/*
 * Places one soil tile at a grid cell, with pixel position and texture chosen from cell and type
 * exactly as for a rock, and reports whether a bomb effect sits on that same cell.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.utils.Constant;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Soil {
	final int WIDTH = 55;
	int x, y;
	Sprite main;
	Scene mScene;
	int arrayX, arrayY;
	int type;
	int value;
	int itemValue;

	public Soil(Scene scene, int arrayX, int arrayY, int type) {
		mScene = scene;
		this.arrayX = arrayX;
		this.arrayY = arrayY;
		this.type = type;
		itemValue = 0;
		x = WIDTH * arrayX + Constant.PADDING_LEFT;
		y = WIDTH * arrayY + Constant.PADDING_TOP;
		if (type <= 5 || (type > 15 && type <= 20)) {
			main = new Sprite(x, y, CRes.getTextureRegion(CRes.IMG_SOIL1));
		} else if ((type > 5 && type <= 10) || ((type > 20 && type <= 25))) {
			main = new Sprite(x, y, CRes.getTextureRegion(CRes.IMG_SOIL2));
		} else if ((type > 10 && type <= 15) || ((type > 25 && type <= 30))) {
			main = new Sprite(x, y, CRes.getTextureRegion(CRes.IMG_SOIL3));
		}
		// Z-index 10 orders soil after lower-indexed siblings whenever the scene sorts its
		// children.
		main.setZIndex(10);
		mScene.attachChild(main);
	}

	public void remove() {
		mScene.detachChild(main);
	}

	public boolean collisionBoom(EffBoom eff) {
		// Compares grid cells, not pixels: an effect at cell (3, 4) hits only the soil created
		// with arrayX 3 and arrayY 4.
		return eff.getArrayX() == arrayX && eff.getArrayY() == arrayY;
	}
}
