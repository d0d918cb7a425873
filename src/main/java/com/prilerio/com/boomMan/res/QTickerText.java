/*
 * Ticker text that reveals its characters at the given rate per second. Through QText it lets
 * callers unload its texture and vertex buffers from the active buffer object manager, the same
 * way QChangeableText does.
 */
package com.prilerio.com.boomMan.res;

import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class QTickerText extends TickerText implements QText {

	public QTickerText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			int pCharactersPerSecond) {
		super(pX, pY, pFont, pText, pHorizontalAlign, pCharactersPerSecond);
	}

	public void unloadTextureBuffer() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
	}
}
