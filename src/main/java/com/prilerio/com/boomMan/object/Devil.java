/*
 * Moves an enemy through a tile maze one 55-pixel cell at a time in random directions, and can
 * freeze it under an overlay that shows a seconds countdown. The owner calls update with a shared
 * Random and the maze array. Each call either runs the freeze timer, or calls chooseDir, reads the
 * cell ahead with valueNext and moves the sprite by vx and vy. countStep counts the moving steps
 * inside one cell, and setArray moves the grid cell on the last of them. setState(STAND) puts the
 * sprite back on its cell and resets the step counter and the velocity.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.core.RandomGenerator;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.QChangeableText;
import com.prilerio.com.utils.Constant;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class Devil extends BaseObject{

	AnimatedSprite main;
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;
	public static final int STAND = 5;
	public int state;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	/**
	 * While true, update only runs the freeze countdown and the devil stays where it is.
	 * countFreeze counts update calls from 0, because the non-frozen branch keeps resetting it.
	 */
	boolean isFreeze;
	int countFreeze;
	
	boolean isMoving;
	/**
	 * chooseDir may pick a new direction only while this is true. It goes false once a move
	 * starts, and comes back at a cell edge or when the devil stops.
	 */
	boolean canChangeDir;
	
	Scene mScene;
	Sprite ice;
	int sec;
	QChangeableText txtCountDown;
	
	public Devil (Scene scene, int type){
		mScene = scene;
		switch(type){
		case TYPE_1:
			main = new AnimatedSprite(x, y,CRes.getTiledTextureRegion(CRes.IMG_DEVIL1));
			speed = 0.5f;
			break;
		case TYPE_2:
			main = new AnimatedSprite(x, y,CRes.getTiledTextureRegion(CRes.IMG_DEVIL2));
			speed = 0.75f;
			break;
		case TYPE_3:
			main = new AnimatedSprite(x, y,CRes.getTiledTextureRegion(CRes.IMG_DEVIL3));
			speed =1.0f;
			break;
		default:
			break;
			
		}
		ice = new Sprite(x, y, CRes.getTextureRegion(CRes.IMG_EFF_BANG));
		state = DOWN;
		main.animate(200);
		txtCountDown = new QChangeableText(0, 0, CFont.getFont(CFont.FONT_FREEZE), sec+"", 80);
		// Starts one past the number of steps per cell, so the first update takes the end-of-cell
		// branch. For example, speed 0.5 gives 55/0.5 = 110 steps, so countStep starts at 111.
		countStep = (int)(55/speed)+1;
		isMoving = false;
		canChangeDir = true;
		paint(scene);
		isFreeze = false;
		countFreeze = 0;
	}
	
	public void update(Random ran, int maze[]){
		if (isFreeze){
			countFreeze++;
			if (countFreeze >= 1500){
				isFreeze = false;
				ice.setVisible(false);
			}
			// Shows seconds left, counting 100 calls as one second: countFreeze 250 gives 15 - 2 =
			// 13.
			sec = 15 - countFreeze/100;
			txtCountDown.setText(sec + "");
			// Centres the overlay and the countdown on the devil by shifting each one by half the
			// size difference.
			ice.setPosition(main.getX()-(ice.getWidth() - main.getWidth())/2, main.getY()-(ice.getHeight() - main.getHeight())/2);
			txtCountDown.setPosition(main.getX()-(txtCountDown.getWidth() - main.getWidth())/2, main.getY()-(txtCountDown.getHeight() - main.getHeight())/2);
			ice.setVisible(true);
			txtCountDown.setVisible(true);
		} else {
			ice.setVisible(false);
			txtCountDown.setVisible(false);
			countFreeze = 0;
			
			
			// valueNext is checked again after chooseDir, because chooseDir may have changed
			// state.
			chooseDir(ran, valueNext(maze));
			if (valueNext(maze) != 0){
				setState(STAND, mScene);
				canChangeDir = true;
				isMoving = false;
			} else {
				countStep++;
				// Each step moves speed pixels, so about 55/speed steps cross one cell.
				if (countStep <= 55/speed){
					main.setPosition(main.getX() + vx, main.getY() + vy);
					// On the last moving step the grid cell advances. If the random pick between 0
					// and 1 is 1, the devil may choose a new direction on a later call.
					if (countStep == (int)(55/speed)){
						setArray();
						int n = RandomGenerator.random(ran, 0, 1);
						if ( n == 1)
							canChangeDir = true;
					}
				}else{
					countStep = (int)(55/speed)+1;
					if (isMoving){
						calculateSpeed();
						// Starts the next crossing; the next call raises countStep to 1.
						countStep = 0;
					} else {
						setState(STAND, mScene);
						canChangeDir = true;
					}
				}
			} 
		}
	}
	
	/**
	 * Moves the sprite by the part of a cell that whole steps of speed do not cover. At speed 0.75
	 * a cell takes (int)(55/0.75) = 73 steps, or 54.75 pixels. With countStep at 74, addSpeed = 55
	 * - 73*0.75 = 0.25.
	 */
	private void calculateSpeed(){
		float addSpeed = 55-(countStep-1)*speed;
		switch(state){
		case LEFT: main.setPosition(main.getX() - addSpeed, main.getY());	break;
		case RIGHT: main.setPosition(main.getX() + addSpeed, main.getY());	break;
		case UP: main.setPosition(main.getX(), main.getY() - addSpeed);	break;
		case DOWN: main.setPosition(main.getX(), main.getY() + addSpeed);	break;
		}
	}
	
	/**
	 * Moves the grid cell one step in the current direction; STAND leaves it unchanged.
	 */
	private void setArray(){
		switch(state){
		case UP: arrayY = arrayY - 1; break;
		case DOWN: arrayY = arrayY + 1; break;
		case LEFT: arrayX = arrayX -1; break;
		case RIGHT: arrayX = arrayX + 1; break;
		}
	}
	
	/**
	 * A cell is 55 pixels, offset by the maze padding.
	 */
	public void setArrayPosition(int x, int y){
		arrayX = x;
		arrayY = y;
		main.setPosition(x * 55 + Constant.PADDING_LEFT, y * 55 + Constant.PADDING_TOP);
	}
	
	/**
	 * Does nothing unless the state changes. Going to STAND puts the sprite on its grid cell,
	 * zeroes the velocity and sets countStep one past the step count, so the next update falls
	 * into the not-moving branch.
	 */
	public void setState(int state, Scene mScene){
		if (state != this.state){
			this.state = state;
			if (state == STAND){
				setArrayPosition(arrayX, arrayY);
				countStep = (int)(55/speed)+1;
				isMoving = false;
				canChangeDir = true;
				vx = 0;
				vy = 0;
			}
		}
	}
	
	public void paint(Scene scene){
		scene.attachChild(main);
		scene.attachChild(ice);
		scene.attachChild(txtCountDown);
		// Puts the overlay above the devil and the countdown above the overlay.
		main.setZIndex(11);
		ice.setZIndex(12);
		txtCountDown.setZIndex(13);
	}
	
	/**
	 * Picks one of four directions at random and acts only while canChangeDir is true. value is
	 * the cell ahead in the direction held before this pick. A nonzero value sends the devil to
	 * STAND; zero starts a move at speed along the new axis.
	 */
	private void chooseDir(Random ran, int value){

		int rand = RandomGenerator.random(ran, 1, 4);
		switch(rand){
		case 1:
			if (canChangeDir){
				setState(UP, mScene);
				if (value != 0)
					setState(STAND, mScene);
				else {
					canChangeDir = false;
					isMoving = true;
					setVy(-getSpeed());
					setVx(0);
				}
			}
			break;
		case 2:
			if (canChangeDir){
				setState(DOWN, mScene);
				if (value != 0)
					setState(STAND, mScene);
				else {
					canChangeDir = false;
					isMoving = true;
					setVy(getSpeed());
					setVx(0);
				}
			}
			break;
		case 3:
			if (canChangeDir){
				setState(LEFT, mScene);
				if (value != 0)
					setState(STAND, mScene);
				else {
					canChangeDir = false;
					isMoving = true;
					setVx(-getSpeed());
					setVy(0);
				}
			}
			break;
		case 4:
			if (canChangeDir){
				setState(RIGHT, mScene);
				if (value != 0)
					setState(STAND, mScene);
				else {
					canChangeDir = false;
					isMoving = true;
					setVx(getSpeed());
					setVy(0);
				}
			}
			break;
		}
	}

	// map is stored column by column, 12 cells per column
	private int valueNext(int map[]){
		// Zero means the next cell is open; STAND reads no cell and returns 0. Moving RIGHT from
		// cell (2, 3) reads map[3*12 + 3] = map[39].
		int value = 0;
		switch(state){
		case LEFT: value = map[(getArrayX() - 1) * 12 + getArrayY()]; break;
		case RIGHT: value = map[(getArrayX() + 1) * 12 + getArrayY()]; break;
		case UP: value = map[getArrayX() * 12 + getArrayY() - 1]; break;
		case DOWN: value = map[getArrayX() * 12 + getArrayY() + 1]; break;
		}
		return value;
	}
	
	
	/**
	 * Detaches and unloads all three sprites, then drops the references, so the devil must not be
	 * used afterwards.
	 */
	public void remove(){
		mScene.detachChild(main);
		mScene.detachChild(ice);
		mScene.detachChild(txtCountDown);
		GameView.unloadTextureBufferAnimatedSprite(main);
		GameView.unloadTextureBufferSprite(ice);
		GameView.unloadTextureBufferText(txtCountDown);
		main = null;
		ice = null;
		txtCountDown = null;
	}
	
	
	@Override
	public boolean collidesWith(BaseObject object) {
		// Compares grid cells, not pixel bounds.
		return (arrayX == object.arrayX && arrayY == object.arrayY);
	}

}
