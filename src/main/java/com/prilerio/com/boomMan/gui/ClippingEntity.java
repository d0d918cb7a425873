/*
 * An entity whose children are drawn only inside its rectangle, using the GL scissor test around
 * normal child drawing.
 */
package com.prilerio.com.boomMan.gui;

import com.prilerio.com.boomMan.core.GameView;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;

public class ClippingEntity extends Entity {
	protected int mHeight;	
	public int value;
	public int mWidth;

	public ClippingEntity(final float pX, final float pY, final int pWidth, final int pHeight) {
		super(pX, pY);
		
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/**
	 * Leaves width and height at 0.
	 */
	public ClippingEntity() {
	}

	
	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		pGL.glPushMatrix();
		{
				pGL.glEnable(GL10.GL_SCISSOR_TEST);

				/* Calculate the coordinates for the clipping-rectangle. */
				final int x = (int) this.mX;
				// Scissor y counts from the bottom, so the top is flipped: height 800, mY 100 and
				// mHeight 200 give 500.
				final int y = GameView.height - this.mHeight - (int) this.mY;

				pGL.glScissor(x, y, mWidth, mHeight);
				super.onManagedDraw(pGL, pCamera);
			
				pGL.glDisable(GL10.GL_SCISSOR_TEST);
		}
		pGL.glPopMatrix();
	}
	
}
