/*
 * Builds the on-screen control pad: a background panel, a score backdrop and six buttons. Each
 * button press becomes a call on the IDpadHandler passed in. Every CButton reports its id to
 * OnButtonCommand, which calls the matching listener method. paint attaches the two backgrounds,
 * and show and hide change only the buttons.
 */
package com.prilerio.com.boomMan.object;

import com.prilerio.com.boomMan.gui.CButton;
import com.prilerio.com.boomMan.gui.IButtonHandler;
import com.prilerio.com.boomMan.gui.IDpadHandler;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Dpad implements IButtonHandler {
	/**
	 * Ids given to each CButton and sent back through OnButtonCommand; they must stay distinct for
	 * the switch to tell buttons apart.
	 */
	private static final int ID_UP = 1000;
	private static final int ID_DOWN= 1001;
	private static final int ID_LEFT= 1002;
	private static final int ID_RIGHT= 1003;
	private static final int ID_A= 1004;
	private static final int ID_B= 1005;
	private static final int YDPAD = 475;
	private static final int XDPAD = -15;
	
	Sprite main;
	Sprite bg_score;
	public CButton btnUp, btnDown, btnLeft, btnRight,btnA,btnB;
	Scene mScene;
	IDpadHandler listener;
	
	public Dpad(Scene scene, IDpadHandler listener){
		this.listener = listener;
		main = new Sprite(0, 495, CRes.getTextureRegion(CRes.IMG_MAIN));
		bg_score = new Sprite(100, 540, CRes.getTextureRegion(CRes.IMG_BG_SCORE));
		// This class is the handler for every button, so all presses arrive in OnButtonCommand.
		btnUp       =  new CButton(scene, this, CRes.IMG_BUTTON_UP, CSound.EFF_SOUND_BUTTON ,ID_UP, 101 - 15 ,498);
		btnDown   =  new CButton(scene, this, CRes.IMG_BUTTON_DOWN, CSound.EFF_SOUND_BUTTON, ID_DOWN, 101 - 15,659);
		btnLeft     =  new CButton(scene, this, CRes.IMG_BUTTON_LEFT, CSound.EFF_SOUND_BUTTON, ID_LEFT, 12 ,568);
		btnRight   =  new CButton(scene, this, CRes.IMG_BUTTON_RIGHT, CSound.EFF_SOUND_BUTTON, ID_RIGHT, 175, 568);
		btnA        =  new CButton(scene, this, CRes.IMG_BUTTON_A, CSound.EFF_SOUND_BUTTON, ID_A, 1034,645);
		btnB        =  new CButton(scene, this, CRes.IMG_BUTTON_B, CSound.EFF_SOUND_BUTTON, ID_B, 1150,555);
		mScene = scene;
	}
	public void update(){	
	}
	
	public void paint(){
		// High z-indices keep the panel above the game sprites, with the score backdrop just below
		// the panel.
		main.setZIndex(999);
		bg_score.setZIndex(998);
		mScene.attachChild(main);
		mScene.attachChild(bg_score);
	}
	

	

	@Override
	public void OnButtonCommand(int nId) {
		// Any id not listed here is ignored.
		switch(nId){
		case ID_UP: listener.OnKeyUp(); break;
		case ID_DOWN: listener.OnKeyDown(); break;
		case ID_LEFT: listener.OnKeyLeft(); break;
		case ID_RIGHT: listener.OnKeyRight(); break;
		case ID_A: listener.OnKeyA(); break;
		case ID_B: listener.OnKeyB(); break;
		}
	}
	/**
	 * The panel and score backdrop are left as they are.
	 */
	public void show(){
		btnUp.show();
		btnDown.show();
		btnLeft.show();
		btnRight.show();
		btnA.show();
		btnB.show();
	}
	public void hide(){
		btnUp.hide();
		btnDown.hide();
		btnLeft.hide();
		btnRight.hide();
		btnA.hide();
		btnB.hide();
	}
}
