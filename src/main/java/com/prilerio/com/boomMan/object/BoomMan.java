/*
 * Moves the player character one grid cell at a time in the same 55-pixel grid, indexed
 * arrayX*12+arrayY, that Boom uses. The caller sets the state and velocity, then calls update
 * every frame. update slides the sprite speed pixels per frame, snaps off any leftover fraction,
 * advances the grid coordinates, and runs the frame counters for rebirth, the shield blink and
 * through-wall mode. main always points at one of the four run sprites, and setState swaps which
 * sprite is attached to the scene.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.utils.Constant;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class BoomMan extends BaseObject {

	public final static int UP = 1;   // state.
	public final static int DOWN = 2;
	public final static int LEFT = 3;
	public final static int RIGHT = 4;
	public final static int STAND = 5;
	public final static int DIE = 6;
	/**
	 * These limits are counted in update calls, not in seconds.
	 */
	public final static int MAX_TIME_REBORN = 200;
	public final static int MAX_TIME_THROUGH_WALL = 3000;
	public final static int MAX_TIME_UNDYING = 1500;
	

	int rank;
	int numOfBoom;
	Scene mScene;
	boolean isMoving;
	boolean canChangeDir; // can change - ban phim.
	int countReborn; // count for reborn boom man.
	 
	boolean isThroughWall;
	int countThroughWall;

	boolean isUndying;
	int     countUndying; // undying counter.

	/********* GAME ITEM **********/
	boolean hasKey; 
	/*********                 **********/
	
	AnimatedSprite main, runUp, runDown, runLeft, runRight;
	Sprite dieSprite;
	Sprite shield;
	public int state;  // active state.
	LoopEntityModifier loopShield;
	
	public BoomMan( Scene mScene) {
		this.mScene = mScene;
		
		runUp = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(CRes.IMG_BOOMER_UP));
		runDown = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(CRes.IMG_BOOMER_DOWN));
		runLeft = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(CRes.IMG_BOOMER_LEFT));
		runRight = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(CRes.IMG_BOOMER_RIGHT));
		dieSprite = new Sprite(x, y, CRes.getTextureRegion(CRes.IMG_DIE));

		shield = new Sprite(x, y, CRes.getTextureRegion(CRes.IMG_SHIELD));

		main = runDown;
		state = DOWN;
		
		// set animation for boom.
		runUp.animate(150);
		runDown.animate(150);
		runLeft.animate(150);
		runRight.animate(150);

		// default speed.
		speed = 1f;
		rank = 1;
		numOfBoom = 1;
		// With speed 1 this is 56, which is already past the last moving step, so update only
		// moves once isMoving starts a new cell.
		countStep = (int)(55f/speed) + 1;
		isMoving = false;
		canChangeDir = true;
		hasKey= false;

		effShield();
	}
	
	private void effShield(){
		// effect warning
		shield.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades out over 0.5s, stays invisible for 0.5s, then fades back in over 0.5s, and the
		// loop repeats this.
		final SequenceEntityModifier alphaSequence = new SequenceEntityModifier(new AlphaModifier(0.5f, 1, 0), new AlphaModifier(0.5f, 0, 0), new AlphaModifier(0.5f, 0, 1));
		loopShield = new LoopEntityModifier(alphaSequence);
		shield.registerEntityModifier(loopShield);
	}
	public void reset(){
		
		// The key is kept only when the reset comes from rebirth after death.
		if(state != DIE)
			hasKey = false;
		// reset length value.
		speed = 1f;
		rank = 1;
		numOfBoom = 1;
		countStep = (int)(55f/speed) + 1;
		isMoving = false;
		canChangeDir = true;
		
		// main is detached before it is switched back to runDown, so the old directional sprite
		// does not stay on screen.
		mScene.detachChild(main);
		main = runDown;
		state = DOWN;
		vx =0;
		vy =0;
		countReborn = 0;
		countThroughWall = 0;
		isThroughWall = false;
		countUndying = 0;
		isUndying= false;
		
	}
	
	public void update(final int value_next ,int[] mapValue){
		if(state == DIE){
			
			// While dead, the character is frozen until MAX_TIME_REBORN frames have passed, then
			// it is reset to cell (1,7).
			countReborn++;
			if(countReborn >= MAX_TIME_REBORN){
				reset();
				setArrayPosition(1, 7);
			}
				
		}else{
			
			// update Undying.
			if(isUndying){
				shield.setPosition(main);
				// The modifier is registered again when each undying period starts, because the
				// non-undying branch unregisters it.
				if(countUndying == 0)
					effShield();
				countUndying++;
				if(countUndying >= MAX_TIME_UNDYING)
					isUndying = false;
			}else{
				shield.setAlpha(0);
				shield.unregisterEntityModifier(loopShield);
			}
			
			if(!isThroughWall){
				main.setAlpha(1);
				// With through-wall off, any nonzero value_next stops the character; with it on,
				// only 99 does.
				if(value_next !=0 ){
					setState(STAND, mScene);
					canChangeDir = true;
					isMoving = false;
					return;
				}
			}
			else{
				main.setAlpha(0.5f);
				countThroughWall++;
				if(value_next == 99){
					setState(STAND, mScene);
					canChangeDir = true;
					isMoving = false;
					return;
				}
			}

			countStep++;
			// With speed 2, frames 1 to 27 move 2px each, which is 54px, and frame 28 falls to the
			// else branch.
			if( countStep <=  (55f/speed) )
			{		
				main.setPosition(main.getX() + vx, main.getY() + vy);
				
				// The grid coordinates advance on the last moving frame of the cell, in the
				// direction given by state.
				if(countStep == (int)(55f/speed))
				{
					setArray();
					// Through-wall mode only ends on an empty cell, so the character is never left
					// inside a wall.
					if(countThroughWall >= MAX_TIME_THROUGH_WALL && mapValue[arrayX*12 + arrayY] == 0)
						isThroughWall = false;
				}
			}else
			{
				// This pins countStep past the step limit, so idle frames keep landing in this
				// branch.
				countStep = (int)(55f/speed) +1;
				if( isMoving )
				{
					calculateSpeed();	
					countStep = 0;
				}else { 
					setState(STAND , mScene);
					canChangeDir = true;
				}
			}
		}
	}

	private void calculateSpeed(){

		// This covers the remainder left by integer stepping: with speed 2 and countStep 28, v =
		// 55 - 27*2 = 1px, and with speed 1 it is 0. It assumes state matches the direction of vx
		// and vy.
		float v = 55f - (countStep-1)*speed;
		switch (state)
		{
		case UP:
			main.setPosition(main.getX(), main.getY() - v);
			break;

		case DOWN:
			main.setPosition(main.getX(), main.getY() + v);
			break;

		case LEFT:
			main.setPosition(main.getX() - v, main.getY());
			break;

		case RIGHT:
			main.setPosition(main.getX() + v, main.getY());
			break;
		default:
			break;
		}
	}

	private void setArray(){
		switch (state)
		{
		case UP:
			arrayY--;
			break;

		case DOWN:
			arrayY++;
			break;

		case LEFT:
			arrayX--;
			break;

		case RIGHT:
			arrayX++;
			break;
		default:
			break;
		}
	}
	
	public void setArrayPosition(int newX , int newY){
		arrayX = newX;
		arrayY = newY;
		// The pixel position is the cell times 55 plus the padding.
		main.setPosition(newX*55 + Constant.PADDING_BOMMAN_LEFT, newY*55 + Constant.PADDING_TOP);
		runUp.setPosition(main);
		runDown.setPosition(main);
		runLeft.setPosition(main);
		runRight.setPosition(main);
	}
	// value new state.
	public void setState(int state,Scene mScene) {

		// Nothing is done when the state is unchanged, so calling STAND every frame does not
		// reattach the sprite.
		if( state != this.state  ){
			
			// Every sprite is aligned to main first, so the newly attached one appears where the
			// old one was.
			runUp.setPosition(main);
			runDown.setPosition(main);
			runLeft.setPosition(main);
			runRight.setPosition(main);
			dieSprite.setPosition(main);
			this.state = state;
			
			mScene.detachChild(main);
			mScene.detachChild(dieSprite);
			switch (this.state) {
			case UP:
				main = runUp;
				main.setZIndex(11);
				mScene.attachChild(main);
				break;

			case DOWN:
				main = runDown;
				// Only DOWN restarts its animation, because STAND shares runDown and stops it.
				main.animate(150);
				main.setZIndex(11);
				mScene.attachChild(main);
				break;

			case LEFT:
				main = runLeft;
				main.setZIndex(11);
				mScene.attachChild(main);
				break;

			case RIGHT:
				main = runRight;
				main.setZIndex(11);
				mScene.attachChild(main);
				break;

			case STAND:
				main = runDown;
				main.setZIndex(11);
				main.stopAnimation();
				// STAND shows runDown frozen on tile 1.
				main.setCurrentTileIndex(1);
				mScene.attachChild(main);
				break;

			case DIE:
				// don't move, play sound die.
				CSound.playSound(CSound.EFF_SOUND_DIE, false);
				dieSprite.setZIndex(11);
				mScene.attachChild(dieSprite);
				break;
			default:
				break;
			}
			// This applies the z-indexes set above.
			mScene.sortChildren();
		}
	}

	public void paint(Scene mScene){
		mScene.attachChild(main);
		mScene.attachChild(shield);
		shield.setZIndex(12);
		main.setZIndex(11);
	}
	
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getNumOfBoom() {
		return numOfBoom;
	}
	/**
	 * Boom.update raises this by one when a bomb explodes.
	 */
	public void setNumOfBoom(int numOfBoom) {
		this.numOfBoom = numOfBoom;
	}
}
