/*
 * Places one pickup, or the door, on a maze cell as a sprite chosen by type, and attaches it to
 * the scene at once. A door also gets a second sprite on the same cell, which update shows until
 * the player holds the key. remove detaches and unloads whichever sprites were made.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.utils.Constant;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Item extends BaseObject {

	Sprite spriteItem;
	Sprite spritefindKey;
	Scene mScene;
	/**
	 * These codes choose the sprite in the constructor; only TYPE_DOOR adds the second sprite.
	 */
	public static final int TYPE_MONEY = 0;
	public static final int TYPE_STAR = 1;
	public static final int TYPE_BOOM = 2;
	public static final int TYPE_FIRE = 3;
	public static final int TYPE_SPEED = 4;
	public static final int TYPE_KEY = 5;
	public static final int TYPE_DOOR = 6;
	public static final int TYPE_THROUGH_WALL = 7;
	public static final int TYPE_LIVE = 8;
	public static final int TYPE_FREEZE = 9;
	public static final int TYPE_UNDYING = 10;
	float alpha = 0;
	int type;
	/**
	 * Grid (x, y) maps to pixels at 55 per cell plus padding. For example, cell (2, 1) is drawn at
	 * 110 + PADDING_LEFT, 55 + PADDING_TOP.
	 */
	public Item(Scene scene,int type,int x,int y){
		mScene = scene;
		this.type = type;
		arrayX = x;
		arrayY = y;
		switch (type){
			
		case TYPE_MONEY: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_TIEN));
			break;
		case TYPE_STAR:
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_SAO));
			break;
		case TYPE_BOOM: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_ICON_BOM));
			break;
		case TYPE_FIRE: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_LUA));
			break;
		case TYPE_SPEED: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_CHAYNHANH));
			break;
		case TYPE_KEY: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_KHOA));
			break;
		case TYPE_DOOR: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_CUA));
			// Sits on the same cell as the door; update switches its visibility.
			spritefindKey = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_FIND_KEY));
			break;
		case TYPE_THROUGH_WALL: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_XUYENTUONG));
			break;
		case TYPE_LIVE: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_ICON_LIVE));
			break;
		case TYPE_FREEZE: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_DONGBANG));
			break;
		case TYPE_UNDYING: 
			spriteItem = new Sprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTextureRegion(CRes.IMG_BATTU));
			break;
		}
		paint();
	}
	
	/**
	 * spritefindKey is non-null only for a door, so only a door unloads a second sprite.
	 */
	public void remove(){
		mScene.detachChild(spriteItem);
		GameView.unloadTextureBufferSprite(spriteItem);
		if(spritefindKey != null){
			mScene.detachChild(spritefindKey);
			GameView.unloadTextureBufferSprite(spritefindKey);
		}
	}
	

	
	/**
	 * hasKey only matters for a door. The overlay shows while hasKey is false.
	 */
	public void update(boolean hasKey){
		// Every other type ignores the call.
		if(type == TYPE_DOOR){
			spritefindKey.setVisible(!hasKey);
		}
	}
	
	/**
	 * Both sprites use z-index 9. sortChildren applies the order at once, because in AndEngine
	 * setZIndex alone does not reorder the scene.
	 */
	private void paint(){
		spriteItem.setZIndex(9);
		mScene.attachChild(spriteItem);
		if(spritefindKey != null){
			spritefindKey.setZIndex(9);
			mScene.attachChild(spritefindKey);
		}
		mScene.sortChildren();
	}

}
