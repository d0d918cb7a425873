package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.res.QChangeableText;
import com.prilerio.com.utils.Constant;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * A bomb placed on cell (arrayX, arrayY) that counts down, then spreads flame cells and gives the
 * owner one bomb back.
 */
public class Boom extends BaseObject {

	public static final int MAX_COUNT = 100;
	public static final int NORMAL = 0 ;
	public static final int ACTIVE = 1;

	// state.
	int state;

	int sec;
	int count;
	int rank;

	Scene mScene;
	AnimatedSprite main;

	QChangeableText txtCountDown;

	boolean nextDir;
	
	public Boom(int arrayX, int arrayY,int rank,Scene mScene) {
		this.arrayX = arrayX;
		this.arrayY = arrayY;

		this.rank = rank;
		this.mScene = mScene;

		state = NORMAL;
		
		count = 0;
		sec = 7;

		txtCountDown = new QChangeableText(10, 15, CFont.getFont(CFont.FONT_BOOM_SMALL), sec+"", 80);
		// Cells are 55 pixels, so cell (1,7) is drawn at (90, 335). Each bomb gets its own copy of
		// the texture region to animate.
		main = new AnimatedSprite(arrayX*55 + Constant.PADDING_LEFT, arrayY*55 + Constant.PADDING_TOP ,CRes.getTiledTextureRegion(CRes.IMG_BOOM).deepCopy());


		/// count down 
		main.attachChild(txtCountDown);

		
		/// add main.
		mScene.attachChild(main);
		main.setZIndex(12);
		main.animate(200);
	}

	public void update(final int[] mapValue, final ArrayList<Boom> listBooms,final ArrayList<EffBoom> listEff, final BoomMan mBoomMan) {

		// count down for time bomb.
		if(count < MAX_COUNT)
			count++;
		else{
			// count runs 0..MAX_COUNT and then resets, so sec drops once every 101 update calls;
			// the fuse of 7 lasts 707 calls.
			sec--;
			txtCountDown.setText(sec + "");
			count = 0;
		}

		
		if(sec == 0){
			// play sound effect.
			CSound.playSound(CSound.EFF_SOUND_TOP, false);

			// remove boom ,Change map value to 0.
			mapValue[getArrayX()*12 + getArrayY()] = 0;
			// Taking sec to -1 stops this branch from firing again, and makes collisionEff return
			// false for a bomb that has exploded.
			sec--;
			
			mScene.detachChild(main);
			addEff(mapValue,listEff);
			removeBoom();
			listBooms.remove(this);
			
			// update number of boom current.
			mBoomMan.setNumOfBoom(mBoomMan.getNumOfBoom()+1);
		}
	}

	// add element in effect.
	public void addEff(final int[] map,final ArrayList<EffBoom> listEff){
		//add this cell.
		listEff.add(new EffBoom(arrayX, arrayY, mScene));
		
		for(int i=0; i<4; i++){
			nextDir = false;
			// j starts at 0, so each direction also checks the bomb's own cell. A 0 cell takes
			// flame and the flame goes on, a 1 cell takes flame and stops it, and 99 stops it with
			// no flame. Any other value neither adds flame nor stops it.
			for(int j=0; j<=rank; j++){
				switch (i) {
				case 0: // left.
					if((arrayX-j)>=0){
						if(map[(arrayX-j)*12 + arrayY] == 0)
							listEff.add(new EffBoom(arrayX-j, arrayY, mScene));
						else if(map[(arrayX-j)*12 + arrayY] == 1){
							listEff.add(new EffBoom(arrayX-j, arrayY, mScene));
							nextDir = true;
						}else if(map[(arrayX-j)*12 + arrayY] == 99){ // blocks the explosion.
							nextDir = true;
						}
					}
					break;

				case 1: // right.
					// The map is 22 columns by 12 rows, indexed x*12 + y, so x runs 0..21 and y
					// runs 0..11.
					if((arrayX+j)<=21){
						if(map[(arrayX+j)*12 + arrayY] == 0)
							listEff.add(new EffBoom(arrayX+j, arrayY, mScene));
						else if(map[(arrayX+j)*12 + arrayY] == 1){
							listEff.add(new EffBoom(arrayX+j, arrayY, mScene));
							nextDir = true;
						}else if(map[(arrayX+j)*12 + arrayY] == 99){ // blocks the explosion.
							nextDir = true;
						}
					}break;

				case 2: // top.
					if((arrayY-j)>=0){
						if(map[arrayX*12 + arrayY-j] == 0)
							listEff.add(new EffBoom(arrayX, arrayY-j, mScene));
						else if(map[arrayX*12 + arrayY-j] == 1){
							listEff.add(new EffBoom(arrayX, arrayY-j, mScene));
							nextDir = true;
						}else if(map[arrayX*12 + arrayY-j] == 99){ // blocks the explosion.
							nextDir = true;
						}
					}break;

				case 3: // bottom
					if((arrayY+j)<=11){
						if(map[arrayX*12 + arrayY+j] == 0)
							listEff.add(new EffBoom(arrayX, arrayY+j, mScene));
						else if(map[arrayX*12 + arrayY+j] == 1){
							listEff.add(new EffBoom(arrayX, arrayY+j, mScene));
							nextDir = true;
						}else if(map[arrayX*12 + arrayY+j] == 99){ // blocks the explosion.
							nextDir = true;
						}
					}break;
					
				default:
					break;
				}
				// check break.
				if(nextDir)
					break;
			}
		}
	}

	/**
	 * 
	 * @param eff - element in array effect.
	 * @return true : if collision with eff.
	 */
	public boolean collisionEff(EffBoom eff)
	{
		// Only a bomb still counting down (sec > 0) is hit by a flame on its cell.
		return (eff.getArrayX() == arrayX && eff.getArrayY() == arrayY && sec > 0); 
	}

	public void removeBoom(){
		// remove entity in gameview.
		mScene.detachChild(txtCountDown);
		mScene.detachChild(main);
		GameView.unloadTextureBufferAnimatedSprite(this.main);
		GameView.unloadTextureBufferText(this.txtCountDown);
		// main and txtCountDown are null after this, so the bomb must not be updated again; update
		// drops it from listBooms straight after.
		txtCountDown = null;
		main = null;
	}
}
