/*
 * A touchable button drawn as an animated sprite with optional centered text, which the owner
 * attaches to and removes from a scene. A hit rectangle (xS, yS, wS, hS) decides hits and may
 * differ from the drawn frame (x, y, w, h). The owning screen passes touch events to one of three
 * handlers. pointerEvent sends the handler's command on release, pointerDpad sends it on press and
 * on each move inside, and pointerEventSwitch toggles the state. setState shows the pressed look
 * by scaling the sprite or switching its tile row.
 */
package com.prilerio.com.boomMan.gui;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.res.QChangeableText;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class CButton {
	public static final int ENABLE = 0;
	public static final int HOLD_CLICK = 1;	
	public  int xgoto;
	public  int ygoto;
	private int x;
	private int y;
	private int img;
	private int sound;
	private int wS;	//pointer width of button
	private int hS;	//pointer height of button
	private int id;
	private int w;
	private int h;
	/**
	 * Top-left corner of the hit rectangle; setPos resets it to the button position.
	 */
	private int xS;
	private int yS;	
	/**
	 * Either ENABLE or HOLD_CLICK (pressed).
	 */
	private int state;
	private AnimatedSprite sprite = null;
	private QChangeableText text = null;
	IButtonHandler btnHandler = null;
	private boolean isShow = true;
	private Scene mScene;
	
	
	/**
	 * Size is one frame: the full texture width by the height divided by the row count, so 200x160
	 * with 2 rows gives 200x80. With img below 0 there is no sprite and w and h stay 0, so the hit
	 * area is a single point.
	 */
	public CButton(Scene mScene, IButtonHandler btnHandler, int img, int sound, int id, int _x, int _y) {
		this.mScene = mScene;
		if (img >= 0)
			this.sprite = new AnimatedSprite(_x, _y,CRes.getTiledTextureRegion(img).deepCopy());		
		else
			this.sprite = null;
		setPos(_x, _y);
		this.img = img;
		this.sound = sound;
		this.id = id;
		if (img >= 0) {
			this.w = CRes.getTiledTextureRegion(img).getWidth();
			this.h = CRes.getTiledTextureRegion(img).getHeight()/CRes.resImage[img].numRow;		
		}
		this.wS = w;
		this.hS = h;
		this.state = CButton.ENABLE;
		this.btnHandler = btnHandler;
	}	
	
	/**
	 * dx and dy set both the frame size and the hit size, in place of the texture size.
	 */
	public CButton(Scene mScene, IButtonHandler btnHandler, int img, int sound, int id, int _x, int _y, int dx, int dy) {
		this.mScene = mScene;
		if (img >= 0)
			this.sprite = new AnimatedSprite(_x, _y,CRes.getTiledTextureRegion(img).deepCopy());		
		else
			this.sprite = null;
		setPos(_x, _y);
		this.img = img;
		this.sound = sound;
		this.id = id;
		this.w = dx;
		this.h = dy;
		this.wS = w;
		this.hS = h;
		this.state = CButton.ENABLE;
		this.btnHandler = btnHandler;
	}
	
	public CButton(Scene mScene, IButtonHandler btnHandler, int img, int sound, int id, int _x, int y0, int dwX, int dhY,int dwS, int dhS) {
		this.mScene = mScene;
		if (img >= 0)
			this.sprite = new AnimatedSprite(_x, y0,CRes.getTiledTextureRegion(img).deepCopy());		
		else
			this.sprite = null;
		setPos(_x, y0);
		// dwX and dhY become the absolute hit-rectangle corner, not an offset, while dwS and dhS
		// enlarge the hit size. A later setPos moves the corner back to the button position.
		this.xS = dwX;
		this.yS = dhY;
		this.img = img;
		this.sound = sound;
		this.id = id;
		if (img >= 0) {
			this.w = CRes.getTiledTextureRegion(img).getWidth();
			this.h = CRes.getTiledTextureRegion(img).getHeight()/CRes.resImage[img].numRow;
		}
		this.wS = w+dwS;
		this.hS = h+dhS;
		this.state = CButton.ENABLE;
		this.btnHandler = btnHandler;
	}
	
	public CButton(Scene mScene, IButtonHandler btnHandler, int img, int sound, int id, int _x, int _y, QChangeableText text) {
		this.mScene = mScene;
		if (img >= 0)
			this.sprite = new AnimatedSprite(_x, _y,CRes.getTiledTextureRegion(img).deepCopy());		
		else
			this.sprite = null;
		setPos(_x, _y);
		this.img = img;
		this.sound = sound;
		this.id = id;
		if (img >= 0) {
			this.w = CRes.getTiledTextureRegion(img).getWidth();
			this.h = CRes.getTiledTextureRegion(img).getHeight()/CRes.resImage[img].numRow;
		}
		this.wS = w;
		this.hS = h;
		this.state = CButton.ENABLE;
		this.btnHandler = btnHandler;
		this.text = text;
		setTextPos();
	}
		
	public void draw(){	
		if (this.sprite!=null)
			mScene.attachChild(this.sprite);
		if (this.text!=null)
			mScene.attachChild(this.text);
	}
	
	public void draw(int layer){
		if (this.sprite!=null)
		{
			mScene.attachChild(this.sprite);
			// The sprite and the text share the same z index.
			sprite.setZIndex(layer);
		}
		if (this.text!=null)
		{
			mScene.attachChild(this.text);
			text.setZIndex(layer);
		}
	}
	
	public void setAlpha(float alpha){
		if (sprite!=null)
			{
				// The blend function is set so that the alpha value takes effect.
				sprite.setBlendFunction(GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA);
				sprite.setAlpha(alpha);
				}
		if (text!= null){
			text.setBlendFunction(GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA); 
			text.setAlpha(alpha);
			}
	}
	
	public void setText(QChangeableText _text){
		text = _text;
		setTextPos();
	}
	
	public void setTextPos(){
		if (this.text!=null)
			this.text.setPosition(x+(w-text.getWidth())/2f, y+(h-text.getHeight())/2f);
	}
	
	public void setTextContent(String _content){		
		// A text must have been set first.
		text.setText(_content);
	}
	
	
	public QChangeableText getText(){		
		return text;
	}
	
	/**
	 * Detaches without freeing buffers; unloadTextureBuffer releases them.
	 */
	public void remove(){
		if (this.sprite!=null)
			mScene.detachChild(sprite);
		if (this.text!=null)
			mScene.detachChild(text);
		
	}
	
	public void show(){
		if (this.sprite!=null)
			sprite.setVisible(true);
		if (this.text!=null)
			text.setVisible(true);
		isShow = true;
	}
	
	public void hide(){
		if (this.sprite!=null)
			sprite.setVisible(false);
		if (this.text!=null)
			text.setVisible(false);
		isShow = false;
	}
	
	public boolean containsPoint(float x, float y) {
		// Hidden buttons never report a hit, and the edges count as inside.
		if (!isShow) return false;
		if (x < this.xS || x > this.xS + this.wS) return false;
		if (y < this.yS || y > this.yS + this.hS) return false;
		return true;
	}
	
	public int getState(){
		return this.state;
	}
	
	public void setPos(int x, int y){
		this.x=x;
		this.y=y;
		this.xS=x;
		this.yS=y;
		if (this.sprite!=null)
			this.sprite.setPosition(x, y);
		setTextPos();
	}
	
	public void setState(int state){
		this.state = state;
		// A button without an image only records the state.
		if (this.img >= 0) {
			// Single-row images show a press by scaling to 1.1, while two-row images switch to row
			// 1. Both are set back on release.
			if (state == CButton.HOLD_CLICK) {
				if (CRes.resImage[img].numRow==1){
				if (this.sprite!=null)
						sprite.setScale(1.1f);					
				}	
				else{
					if (this.sprite!=null)
						sprite.setCurrentTileIndex(0, 1);										
				}
			} else {
				if (CRes.resImage[img].numRow==2){
					if (this.sprite!=null)
						sprite.setCurrentTileIndex(0, 0);
					
				}
				else if (CRes.resImage[img].numRow==1){
					if (this.sprite!=null)
						sprite.setScale(1);
				}
			}
		}
	}	
	
	public void pointerEvent(TouchEvent pSceneTouchEvent){
		if (!isShow) return ;
		switch( pSceneTouchEvent.getAction() ) {
		case TouchEvent.ACTION_DOWN : {
			// A press that starts outside leaves the state at ENABLE, so a later release inside
			// sends nothing.
			if (this.containsPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (this.sound>=0) {
					CSound.playSound(this.sound,false);
				}
				this.setState(CButton.HOLD_CLICK);
			}
			break;			
		}
		case TouchEvent.ACTION_UP : {
			// The command fires only when the release is inside and the button is still held;
			// every release resets the state.
			if (this.containsPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				if (this.getState() == CButton.HOLD_CLICK)
					btnHandler.OnButtonCommand(id);
			this.setState(CButton.ENABLE);
			break;
		}
		case TouchEvent.ACTION_MOVE : {
			// Dragging out cancels the press, so releasing afterwards does nothing.
			if (!this.containsPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (this.state == CButton.HOLD_CLICK) {
					this.setState(CButton.ENABLE);
				}
			}
			break;
		}	
		}
	}	
	
	public void pointerDpad(TouchEvent pSceneTouchEvent){
		if (!isShow) return ;
		switch( pSceneTouchEvent.getAction() ) {
		case TouchEvent.ACTION_DOWN : {
			// Fires on touch down with no sound, and again on each move event inside, so a held
			// finger sends repeated commands.
			if (this.containsPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				this.setState(CButton.HOLD_CLICK);
					btnHandler.OnButtonCommand(id);
			}
			break;			
		}
		case TouchEvent.ACTION_UP : {			
			this.setState(CButton.ENABLE);
			break;
		}
		case TouchEvent.ACTION_MOVE : {
			if (this.containsPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
				this.setState(CButton.HOLD_CLICK);
				btnHandler.OnButtonCommand(id);
				}
			else{
				this.setState(CButton.ENABLE);
			}
			break;
		}	
		}
	}
	
	/**
	 * Toggles between ENABLE and HOLD_CLICK on each touch down inside. No command is sent.
	 */
	public void pointerEventSwitch(TouchEvent pSceneTouchEvent){
		if (!isShow) return ;
		switch( pSceneTouchEvent.getAction() ) {
		case TouchEvent.ACTION_DOWN : {
			if (this.containsPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (this.sound>=0) {
					CSound.playSound(this.sound,false);					
				}
				if (this.state==CButton.ENABLE){
					this.setState(CButton.HOLD_CLICK);
				}					
				else{
					this.setState(CButton.ENABLE);
				}							
			}
			break;			
		}		
		}
	}
	
	public void scale(float factor, Sprite spr, int vt){
		
		// A positive factor only scales. Otherwise the scale resets and spr moves to x 0 and y
		// equal to vt stepped one unit toward zero; the stepped value is not returned, so the
		// caller's vt is unchanged.
		if (factor>0){
			if (this.sprite!=null)
				sprite.setScale(factor);		
			
		}			
		else {
			if (this.sprite!=null)
				sprite.setScale(1);		
			
			vt = updatevt(vt);	
			spr.setPosition(0, vt);
		}		
	}
	
	public void Rotation(float angle){
		if (this.sprite!=null)
			sprite.setRotation(angle);	
	}
	
	public int updatevt(int vt){
		// 3 becomes 2, -3 becomes -2, and 0 stays 0.
		if (vt> 0)vt=vt-1;
		else if (vt <0 )vt=vt+1;				
		return vt;
	}
	
	public void unloadTextureBuffer(){
		GameView.unloadTextureBufferAnimatedSprite(sprite);
		GameView.unloadTextureBufferText(text);		
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return x;
	}

	/**
	 * @param x the x to set
	 */
	public void setX(int x) {
		// Changes only the stored x; the sprite, text and hit rectangle stay where they are,
		// unlike with setPos.
		this.x = x;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return y;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(int y) {
		this.y = y;
	}	
}
