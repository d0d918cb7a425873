/*
 * Base class for the game's screens: each screen owns an AndEngine Scene and the GameView that
 * hosts it, and subclasses supply the input, lifecycle and painting callbacks. It keeps two lists
 * of CButton, plain buttons and d-pad buttons, and its helpers pass touch events to them, draw
 * them at a chosen z-order, and release their textures. Buttons are first registered through
 * addButton or addDpad, and the pointer and draw helpers then walk those lists in insertion order.
 */
package com.prilerio.com.boomMan.screen;

import android.view.KeyEvent;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.gui.CButton;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseScreen {
	
	/**
	 * Screen-specific state code; this class only stores it through the getter and setter.
	 */
	protected byte state;
	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}
	/**
	 * Buttons registered through addButton; insertion order decides which button gets a touch
	 * first in buttonPointerEvent.
	 */
	ArrayList<CButton>listBtn= new ArrayList<CButton>();
	ArrayList<CButton>listDpad= new ArrayList<CButton>();
	protected Scene mScene;
	protected GameView gameView;
	/**
	 * Builds a fresh empty Scene for this screen; the other constructor reuses a scene passed in.
	 */
	public BaseScreen(GameView gameView){
		mScene = new Scene();
		this.gameView=gameView;
	}
	public  BaseScreen(GameView gameView, Scene s){
		mScene=s;
		this.gameView=gameView;
	}
	public Scene getmScene() {
		return mScene;
	}


	public abstract void pointerEvent(TouchEvent localMotionEvent);

	public abstract void keyEvent(int key, KeyEvent event);

	public abstract void initComponents();

	public abstract void loadScreen();

	public abstract void unloadScreen();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void remove();

	public abstract Scene paint();
	
	protected void addButton(CButton Item){
		listBtn.add(Item);
	}
	protected void addDpad(CButton Item){
		listDpad.add(Item);
	}
	/**
	 * A hidden button is still added, so it stays in the list for pointer events and drawing.
	 */
	protected void addButton(CButton Item, boolean show){
		if(!show){
			Item.hide();
		}
		listBtn.add(Item);
	}
	/**
	 * Unloads each button's texture and removes it, then empties both lists so later helpers loop
	 * over nothing.
	 */
	protected void removeallBtn(){

		for(int i = 0 ; i<listBtn.size();i++){
			listBtn.get(i).unloadTextureBuffer();
			listBtn.get(i).remove();
		}
		for(int i = 0 ; i<listDpad.size();i++){
			listDpad.get(i).unloadTextureBuffer();
			listDpad.get(i).remove();
		}
		listBtn.clear();
		listDpad.clear();
	}
	
	
	/**
	 * Stops at the first button whose state becomes HOLD_CLICK. Buttons later in the list do not
	 * get this event.
	 */
	protected boolean buttonPointerEvent(TouchEvent event){
		for(int i=0;i<listBtn.size();i++){
			listBtn.get(i).pointerEvent(event);
			if(listBtn.get(i).getState()==CButton.HOLD_CLICK){
				return true;
			}
		}return false;
	}
	
	/**
	 * Unlike buttonPointerEvent, every d-pad gets the event. The result is true if any of them
	 * ends in HOLD_CLICK.
	 */
	protected boolean dPadPointerEvent(TouchEvent event){
		boolean check=false;
		for(int i=0;i<listDpad.size();i++){
			listDpad.get(i).pointerDpad(event);
			if(listDpad.get(i).getState()==CButton.HOLD_CLICK){
				check=true;
			}
		}return check;
	}
	protected void drawBtn(){
		for(int i=0;i<listBtn.size();i++){
			listBtn.get(i).draw();
		}
	}
	protected void drawBtn(int z){
		for(int i=0;i<listBtn.size();i++){
			listBtn.get(i).draw(z);
		}
	}
	protected void drawDpad(int z){
		for(int i=0;i<listDpad.size();i++){
			listDpad.get(i).draw(z);
		}
	}
	/**
	 * Unloads textures of plain buttons only; d-pad buttons and both lists are left as they are.
	 */
	public void unloadTextureBufferButton(){
		for(int i=0;i<listBtn.size();i++){
			listBtn.get(i).unloadTextureBuffer();
		}
	}
}
