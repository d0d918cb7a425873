/*
 * Loads a fixed set of fonts into static arrays indexed by the FONT_* constants, so any code can
 * fetch one through getFont once loadFonts has run. Each font gets its own texture atlas and a
 * typeface read from the app assets. Both are then registered with the engine's texture and font
 * managers, reached through the GameView given to the constructor.
 */
package com.prilerio.com.boomMan.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.prilerio.com.boomMan.core.GameView;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class CFont {
	public static final int FONT_SCORE;
	public static final int FONT_BEST_MENU;
	public static final int FONT_BEST_MENU_BIG;
	public static final int FONT_BEST_VERIFY;
	public static final int FONT_BOOM_SMALL;
	public static final int FONT_FREEZE;
	public static final int FONT_SCORE_SMALL;
	public static final int MAX_FONT;

	/**
	 * Counter that hands out consecutive ids: FONT_SCORE gets 0, FONT_SCORE_SMALL gets 6, and
	 * MAX_FONT ends as 7, the number of fonts.
	 */
	private static int count = 0;
	static {
		FONT_SCORE = count++;
		FONT_BEST_MENU = count++;
		FONT_BEST_MENU_BIG = count++;
		FONT_BEST_VERIFY = count++;
		FONT_BOOM_SMALL = count++;
		FONT_FREEZE = count++;
		FONT_SCORE_SMALL = count++;

		MAX_FONT = count++;
	}

	private GameView gameView;

	public CFont(GameView gameView) {
		this.gameView = gameView;
	}

	/**
	 * Must run after the GameView's engine exists, since loadFont reaches its managers; calling it
	 * again overwrites every slot with new objects.
	 */
	public void loadFonts(Context context) {
		loadFont(FONT_SCORE, "font/ThonburiBold.ttf", 50, context, Color.WHITE,
				Color.rgb(0, 75, 176), Typeface.NORMAL);
		loadFont(FONT_BEST_MENU, "font/VAL.otf", 50, context,
				Color.rgb(21, 207, 193), Color.rgb(0, 75, 176), Typeface.NORMAL);
		loadFont(FONT_BEST_MENU_BIG, "font/VAL.otf", 90, context,
				Color.rgb(21, 207, 193), Color.rgb(0, 75, 176), Typeface.NORMAL);
		loadFont(FONT_BEST_VERIFY, "font/ThonburiBold.ttf", 90, context,
				Color.WHITE, Color.rgb(0, 75, 176), Typeface.BOLD);
		loadFont(FONT_BOOM_SMALL, "font/ThonburiBold.ttf", 30, context,
				Color.WHITE, Color.rgb(0, 75, 176), Typeface.BOLD);
		loadFont(FONT_FREEZE, "font/ThonburiBold.ttf", 30, context,
				Color.BLACK, Color.rgb(0, 75, 176), Typeface.BOLD);
		loadFont(FONT_SCORE_SMALL, "font/ThonburiBold.ttf", 25, context,
				Color.WHITE, Color.rgb(0, 75, 176), Typeface.BOLD);

	}

	/**
	 * These arrays are sized from MAX_FONT, which the static block above has already set because
	 * Java runs static initializers in textual order.
	 */
	public static Typeface[] typeface = new Typeface[MAX_FONT];
	public static Texture[] texture = new Texture[MAX_FONT];
	@SuppressWarnings("deprecation")
	public static Font[] font = new MyFont[MAX_FONT];

	public class MyFont extends Font {
		@SuppressWarnings("deprecation")
		public MyFont(Texture pTexture, Typeface pTypeface, float pSize,
				boolean pAntiAlias, int pColor, float pStrokeWidth,
				int pStrokeColor, boolean pStrokeOnly) {
			super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		}

		@SuppressWarnings("deprecation")
		public MyFont(Texture pTexture, Typeface pTypeface, float pSize,
				boolean pAntiAlias, int pColor, float pStrokeWidth,
				int pStrokeColor) {
			super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		}
	}

	public void loadFont(int id, String typeFace, int size, Context context,
			int textColor, int bgColor, int style) {
		// Each id gets a separate 512x512 atlas with bilinear filtering, so even the size-90 fonts
		// share no atlas with the others.
		texture[id] = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		typeface[id] = Typeface.createFromAsset(context.getAssets(), typeFace);
		// Typeface.create applies the requested style, NORMAL or BOLD, on top of the asset
		// typeface; bgColor is passed in the stroke color position.
		font[id] = new MyFont(texture[id],
				Typeface.create(typeface[id], style), size, true, textColor,
				1.0f, bgColor);

		this.gameView.getmEngine().getTextureManager()
				.loadTexture(texture[id]);
		this.gameView.getmEngine().getFontManager()
				.loadFont(font[id]);

	}

	public static Font getFont(int sFont) {
		// Returns null for any id not yet loaded, since the array starts with empty slots.
		return font[sFont];
	}

}
