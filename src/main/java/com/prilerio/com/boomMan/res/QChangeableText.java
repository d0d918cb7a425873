/*
 * Engine changeable text that gains QText's unloadTextureBuffer. That method asks the active
 * buffer object manager to unload both the text's texture buffer and its vertex buffer. The
 * constructors only pass their arguments to ChangeableText.
 */
package com.prilerio.com.boomMan.res;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class QChangeableText extends ChangeableText implements QText {

	public QChangeableText(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, pFont, pText);
	}

	public QChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText, pCharactersMaximum);
	}

	public QChangeableText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			int pCharactersMaximum) {
		super(pX, pY, pFont, pText, pHorizontalAlign, pCharactersMaximum);
	}

	/**
	 * Both buffers go through the manager that is active when this runs: the texture buffer first,
	 * then the vertex buffer.
	 */
	public void unloadTextureBuffer() {
		BufferObjectManager.getActiveInstance().unloadBufferObject(getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
	}
}
