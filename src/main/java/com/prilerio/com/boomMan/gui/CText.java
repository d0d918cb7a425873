/*
 * Wraps one text entity for a scene. The first constructor puts a QChangeableText placed by its
 * corner in text, and the second puts a CenteredText in text2. draw, remove and unload handle
 * whichever field is set, but getText, setText(String), setPosition and setSize act on text only.
 */
package com.prilerio.com.boomMan.gui;

import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.QChangeableText;
import com.prilerio.com.boomMan.res.QTickerText;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class CText {
	private Scene mScene;
	
	private QChangeableText text = null;
	private QChangeableText text2 = null;
	
	public CText(Scene mScene, int font, int x, int y, String s, int maxCharacter) {		
		this.mScene = mScene;		
		this.text = new QChangeableText(x,y,CFont.font[font],s,maxCharacter);
	}
	
	public CText(Scene mScene, int font, int x, int y, String s, int maxCharacter, boolean isTicker){
		this.mScene = mScene;		
		// text stays null after this constructor.
		this.text2 = new CenteredText(x,y,CFont.font[font],s,maxCharacter);
	}
	
	public void draw(){
		if (this.text!=null)		
			mScene.attachChild(this.text);
		if (this.text2!=null)
			mScene.attachChild(this.text2);		
	}
	
	public void remove() {
		if (this.text!=null)
			mScene.detachChild(this.text);
		if (this.text2!=null)
			mScene.detachChild(this.text2);
	}	
	
	public QChangeableText getChangeableText() {
		return text;
	}
	
	public String getText() {
		return text.toString();
	}
	
	public QChangeableText getChangeableText2() {
		return text2;
	}
	
	public void setText(String s) {
		text.setText(s);
	}
	
	/**
	 * Replaces the field without detaching the old entity or attaching the new one.
	 */
	public void setText(QChangeableText _text){
		this.text = _text;
	}
	
	public void setPosition(float _x, float _y) {
		text.setPosition(_x, _y);
	}
	
	public void setSize(float _w, float _h) {
		text.setSize(_w, _h);
	}
	
	public void unload(){
		if (this.text!=null)
			text.unloadTextureBuffer();
		if (this.text2!=null)
			text2.unloadTextureBuffer();
	}
	
	
	public class CenteredText extends QChangeableText {
		private float centerX;
		private float centerY;
		
		public CenteredText(float centerX, float centerY, Font pFont, String pText, int pCharactersMaximum) {
			super(0, 0, pFont, pText, HorizontalAlign.CENTER, pCharactersMaximum);
			
			this.centerX = centerX;
			this.centerY = centerY;
			
			this.mRotationCenterX = this.mWidth / 2f;
			this.mRotationCenterY = this.mHeight / 2f;
			// The given point is the center: with center x 640 and width 200, x becomes 540.
			this.mX = centerX - this.mRotationCenterX;
			this.mY = centerY - this.mRotationCenterY;
		}

		@Override
		public void setText(String pText) {
			// Recenters after each change so a text of new width stays centered on the same point;
			// the rotation center follows.
			super.setText(pText);
			this.mRotationCenterX = this.mWidth / 2f;
			this.mRotationCenterY = this.mHeight / 2f;
			this.mX = centerX - this.mRotationCenterX;
			this.mY = centerY - this.mRotationCenterY;
		}	
	}
	public class CenteredTickerText extends QTickerText {
		
		/**
		 * Centers only at construction; later text changes are not recentered.
		 */
		public CenteredTickerText(float centerX, float centerY, Font pFont, String pText, int pCharactersMaximum) {
			super(0, 0, pFont, pText, HorizontalAlign.CENTER, pCharactersMaximum);
			
			this.mRotationCenterX = this.mWidth / 2f;
			this.mRotationCenterY = this.mHeight / 2f;
			this.mX = centerX - this.mRotationCenterX;
			this.mY = centerY - this.mRotationCenterY;
		}
		
	}
}
