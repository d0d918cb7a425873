/*
 * Plays a one-shot explosion animation on one maze cell. The owner keeps calling remove until it
 * returns true, and only then is the effect released.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.utils.Constant;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class EffBoom extends BaseObject{
	AnimatedSprite eff;
	Scene mScene;
	
	public EffBoom (int x, int y, Scene scene) {
		arrayX = x;
		arrayY = y;
		mScene = scene;
		// Each effect gets its own copy of the tiled region. A cell is 55 pixels plus the padding.
		eff = new AnimatedSprite(arrayX * 55 + Constant.PADDING_LEFT, arrayY * 55 + Constant.PADDING_TOP, CRes.getTiledTextureRegion(CRes.IMG_EFF_BOOM).deepCopy());
		eff.setZIndex(13);
		// Plays once without looping, 150 ms per frame.
		eff.animate(150, false);
		scene.attachChild(eff);
	}
	
	public boolean remove (){
		// Tile 3 counts as the end; until then nothing is released and the call returns false.
		if(eff.getCurrentTileIndex() == 3){
			eff.stopAnimation();
			mScene.detachChild(eff);
			GameView.unloadTextureBufferAnimatedSprite(eff);
			eff = null;
			return true;
		}
		return false;
	}
	@Override
	public boolean collidesWith(BaseObject object) {
		return (arrayX == object.arrayX && arrayY == object.arrayY);
	}

}
