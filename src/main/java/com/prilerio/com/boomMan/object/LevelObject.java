/*
 * Shows one level-select entry: a button labelled with the level number, with three star sprites
 * under it showing the score s. The constructor places entries five to a row and attaches the
 * stars. It dims the whole entry when s is negative. visible and inVisible switch the entry on and
 * off together, and remove releases the stars and the label.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.gui.CButton;
import com.prilerio.com.boomMan.gui.IButtonHandler;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.res.QChangeableText;
import com.prilerio.com.utils.Constant;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class LevelObject {
	CButton main;
	AnimatedSprite rate1, rate2, rate3;
	QChangeableText text;
	/**
	 * star holds the score given to the constructor; a negative score dims the entry.
	 */
	int level, id, x, y, star;
	Scene mScene;
	
	public LevelObject (Scene scene, int s, int level,int idButton, IButtonHandler handler){
		mScene = scene;
		
		id = idButton;
		this.level = level;
		this.star = s;
		// Five entries per row: level 7 gets column (7-1)%5 = 1 and row (7-1)/5 = 1.
		x = ((level - 1) % 5) * Constant.DISTANCE_MENU + Constant.PADDING_LEFT_MENU;
		y = ((level - 1) / 5) * Constant.DISTANCE_MENU + Constant.PADDING_TOP_MENU;
		// Levels above 15 start the grid again at the top left. Level 17 gets column 1, row 0, the
		// same spot as level 2.
		if (level > 15){
			x = ((level - 16) % 5) * Constant.DISTANCE_MENU + Constant.PADDING_LEFT_MENU;
			y = ((level - 16) / 5) * Constant.DISTANCE_MENU + Constant.PADDING_TOP_MENU;
		}
		// Stars sit 115 pixels below the button's top and 41 pixels apart, starting 15 pixels to
		// its left. Each has its own copy of the tiled region, so each keeps its own tile index.
		rate1 = new AnimatedSprite(x - 15, y + 115, CRes.getTiledTextureRegion(CRes.IMG_STAR_LEVEL).deepCopy());
		rate2 = new AnimatedSprite(x - 15 + 41, y + 115, CRes.getTiledTextureRegion(CRes.IMG_STAR_LEVEL).deepCopy());
		rate3 = new AnimatedSprite(x - 15 + 82, y + 115, CRes.getTiledTextureRegion(CRes.IMG_STAR_LEVEL).deepCopy());
		text = new QChangeableText(0, 0,CFont.getFont(CFont.FONT_BEST_MENU), level + "");
		
		// The button shows the level number as its label.
		main = new CButton(scene, handler, CRes.IMG_BUTTON_LEVEL, CSound.EFF_SOUND_BUTTON, idButton , x, y, text);
		scene.attachChild(rate1);
		scene.attachChild(rate2);
		scene.attachChild(rate3);
		setRate(s);
		
		rate1.setZIndex(10);
		rate2.setZIndex(10);
		rate3.setZIndex(10);
		// A negative score dims the stars and the button to half alpha.
		if (s < 0){
			setAlpha(0.5f);
		}
	}
	
	private void setAlpha(float a){
		// Alpha blending is set on each star so that setAlpha has a visible effect.
		rate1.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		rate1.setAlpha(a);
		rate2.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		rate2.setAlpha(a);
		rate3.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		rate3.setAlpha(a);
		main.setAlpha(a);
	}
	
	/**
	 * The first s stars show tile 0 and the rest show tile 1. Any s other than 1, 2 or 3,
	 * including 0 and negative values, gives tile 1 on all three.
	 */
	public void setRate(int s){
		if (s == 1){
			rate1.setCurrentTileIndex(0);
			rate2.setCurrentTileIndex(1);
			rate3.setCurrentTileIndex(1);
		} else if (s == 2){
			rate1.setCurrentTileIndex(0);
			rate2.setCurrentTileIndex(0);
			rate3.setCurrentTileIndex(1);
		} else if(s == 3){
			rate1.setCurrentTileIndex(0);
			rate2.setCurrentTileIndex(0);
			rate3.setCurrentTileIndex(0);
		} else {
			rate1.setCurrentTileIndex(1);
			rate2.setCurrentTileIndex(1);
			rate3.setCurrentTileIndex(1);
		}
	}

	public CButton getMain() {
		return main;
	}

	public void setMain(CButton main) {
		this.main = main;
	}
	
	/**
	 * Detaches and unloads the three stars and the label text.
	 */
	public void remove(){
		mScene.detachChild(rate1);
		mScene.detachChild(rate2);
		mScene.detachChild(rate3);
		mScene.detachChild(text);
		GameView.unloadTextureBufferAnimatedSprite(rate1);
		GameView.unloadTextureBufferAnimatedSprite(rate2);
		GameView.unloadTextureBufferAnimatedSprite(rate3);
		GameView.unloadTextureBufferText(text);
	}
	
	/**
	 * Shows the stars together with the button.
	 */
	public void visible(){
		rate1.setVisible(true);
		rate2.setVisible(true);
		rate3.setVisible(true);
		main.show();
	}
	
	/**
	 * Hides the stars together with the button.
	 */
	public void inVisible(){
		rate1.setVisible(false);
		rate2.setVisible(false);
		rate3.setVisible(false);
		main.hide();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStar() {
		return star;
	}

	/**
	 * Stores the value only; the stars change only through setRate.
	 */
	public void setStar(int star) {
		this.star = star;
	}
}
