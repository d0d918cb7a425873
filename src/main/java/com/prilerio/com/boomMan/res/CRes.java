/*
 * Keeps a static table of every image the game uses, indexed by the IMG_* constants, plus
 * per-screen index lists (splash, menu, level choice, game) naming which images a screen needs.
 * loadImg measures a bitmap, rounds its width and height up to powers of two to size a texture
 * atlas, builds a plain or tiled region from the asset and registers the atlas with the engine.
 * unloadImg only takes the atlas back out of the texture manager. Sprite code reads regions
 * through the static getters, so an image must be loaded before its region is used.
 */
package com.prilerio.com.boomMan.res;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.prilerio.com.boomMan.core.GameView;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class CRes {

	public static final int IMG_EFF;
	public static final int IMG_SPLASH;
	public static final int IMG_BG_MENU;
	public static final int IMG_BUTTON_SOUND_ON;
	public static final int IMG_BUTTON_SOUND_OFF;
	public static final int IMG_BUTTON_GUIDE;
	public static final int IMG_BUTTON_TWITTER;
	public static final int IMG_BUTTON_PLAY;
	public static final int IMG_BUTTON_PAUSE;
	public static final int IMG_BUTTON_LEVEL;
	public static final int IMG_BG_CHOISE;
	public static final int IMG_STAR_LEVEL;
	public static final int IMG_BUTTON_YOUTUBE;
	public static final int IMG_BUTTON_INFO;
	public static final int IMG_BUTTON_GOOGLE;
	public static final int IMG_BG_PLAY1;
	public static final int IMG_BG_PLAY2;
	public static final int IMG_BG_PLAY3;
	public static final int IMG_ROCK1;
	public static final int IMG_ROCK2;
	public static final int IMG_ROCK3;
	public static final int IMG_SOIL1;
	public static final int IMG_SOIL2;
	public static final int IMG_SOIL3;
	public static final int IMG_MAIN;
	public static final int IMG_BUTTON_UP;
	public static final int IMG_BUTTON_DOWN;
	public static final int IMG_BUTTON_LEFT;
	public static final int IMG_BUTTON_RIGHT;
	public static final int IMG_BUTTON_A;
	public static final int IMG_BUTTON_B;
	public static final int IMG_BUTTON_FB;
	public static final int IMG_BOOM;
	public static final int IMG_BUTTON_BACK;
	public static final int IMG_BUTTON_BACK1;
	public static final int IMG_BUTTON_NEXT1;
	public static final int IMG_POPUP;
	public static final int IMG_BG_SCORE;
	public static final int IMG_ICON_BOM;
	public static final int IMG_ICON_LIVE;
	public static final int IMG_BG_SCORE_TOP;
	public static final int IMG_BATTU;
	public static final int IMG_CHAYNHANH;
	public static final int IMG_CUA;
	public static final int IMG_DONGBANG;
	public static final int IMG_KHOA;
	public static final int IMG_LUA;
	public static final int IMG_SAO;
	public static final int IMG_TIEN;
	public static final int IMG_XUYENTUONG;
	public static final int IMG_BUTTON_CONTINUE;
	public static final int IMG_BIG_STAR;
	public static final int IMG_FIND_KEY;
	public static final int IMG_BOOMER_UP;
	public static final int IMG_BOOMER_DOWN;
	public static final int IMG_BOOMER_LEFT;
	public static final int IMG_BOOMER_RIGHT;
	public static final int IMG_DEVIL1;
	public static final int IMG_DEVIL2;
	public static final int IMG_DEVIL3;
	public static final int IMG_EFF_BOOM;
	public static final int IMG_EFF_BANG;
	public static final int IMG_DIE;
	public static final int IMG_SHIELD;
	public static final int IMG_STAR;
	public static final int IMG_BLACK;

	public static final int MAX_IMG;

	public static int[] splashArrayImage, menuArrayImage,
			choiseLevelArrayImage, gameArrayImage;
	public static Image[] resImage;

	/**
	 * Each count++ gives the next constant the following index, starting with IMG_EFF at 0;
	 * inserting a constant shifts every later index by one.
	 */
	private static int count = 0;
	static {
		IMG_EFF = count++;
		IMG_SPLASH = count++;
		IMG_BG_MENU = count++;
		IMG_BUTTON_SOUND_ON = count++;
		IMG_BUTTON_SOUND_OFF = count++;
		IMG_BUTTON_GUIDE = count++;
		IMG_BUTTON_TWITTER = count++;
		IMG_BUTTON_PLAY = count++;
		IMG_BUTTON_PAUSE = count++;
		IMG_BUTTON_LEVEL = count++;
		IMG_BG_CHOISE = count++;
		IMG_STAR_LEVEL = count++;
		IMG_BUTTON_YOUTUBE = count++;
		IMG_BUTTON_INFO = count++;
		IMG_BUTTON_GOOGLE = count++;
		IMG_BG_PLAY1 = count++;
		IMG_BG_PLAY2 = count++;
		IMG_BG_PLAY3 = count++;
		IMG_ROCK1 = count++;
		IMG_ROCK2 = count++;
		IMG_ROCK3 = count++;
		IMG_SOIL1 = count++;
		IMG_SOIL2 = count++;
		IMG_SOIL3 = count++;
		IMG_MAIN = count++;
		IMG_BUTTON_UP = count++;
		IMG_BUTTON_DOWN = count++;
		IMG_BUTTON_LEFT = count++;
		IMG_BUTTON_RIGHT = count++;
		IMG_BUTTON_A = count++;
		IMG_BUTTON_B = count++;
		IMG_BUTTON_FB = count++;
		IMG_BOOM = count++;
		IMG_BUTTON_BACK = count++;
		IMG_BUTTON_BACK1 = count++;
		IMG_BUTTON_NEXT1 = count++;
		IMG_POPUP = count++;
		IMG_BG_SCORE = count++;
		IMG_ICON_BOM = count++;
		IMG_ICON_LIVE = count++;
		IMG_BG_SCORE_TOP = count++;
		IMG_BATTU = count++;
		IMG_CHAYNHANH = count++;
		IMG_CUA = count++;
		IMG_DONGBANG = count++;
		IMG_KHOA = count++;
		IMG_LUA = count++;
		IMG_SAO = count++;
		IMG_TIEN = count++;
		IMG_XUYENTUONG = count++;
		IMG_BUTTON_CONTINUE = count++;
		IMG_BIG_STAR = count++;
		IMG_FIND_KEY = count++;
		IMG_BOOMER_UP = count++;
		IMG_BOOMER_DOWN = count++;
		IMG_BOOMER_LEFT = count++;
		IMG_BOOMER_RIGHT = count++;
		IMG_DEVIL1 = count++;
		IMG_DEVIL2 = count++;
		IMG_DEVIL3 = count++;
		IMG_EFF_BOOM = count++;
		IMG_EFF_BANG = count++;
		IMG_DIE = count++;
		IMG_SHIELD = count++;
		IMG_STAR = count++;
		IMG_BLACK = count++;

		// Order must match the IMG_* indices above
		resImage = new Image[] {
				// EFF EXIT GAME
				new Image("gfx/btn_exit.png", 1, 1),
				// SPLASH
				new Image("gfx/menu/bg_menu.jpg", 1, 1),
				// BACKGROUND MENU
				new Image("gfx/menu/bg_menu.jpg", 1, 1),
				// BUTTON SOUND
				new Image("gfx/menu/btn_sound_on.png", 1, 2),
				new Image("gfx/menu/btn_sound_off.png", 1, 2),
				// BUTTON GUIDE
				new Image("gfx/menu/btn_guide.png", 1, 2),
				// BUTTON MORE
				new Image("gfx/menu/btn_more_game.png", 1, 2),
				// BUTTON PLAY, PAUSE
				new Image("gfx/menu/btn_play.png", 1, 2),
				new Image("gfx/menu/btn_pause.png", 1, 2),
				// BUTTON CHOISE LEVEL
				new Image("gfx/menu/button_level.png", 1, 2),
				// BACKGROUND CHOISE LEVEL
				new Image("gfx/menu/bg_choise_level.jpg", 1, 1),
				// STAR LEVEL
				new Image("gfx/menu/saolevel.png", 1, 2),
				// BUTTON YOUTUBE, INFO, GOOGLE+
				new Image("gfx/menu/youtube.png", 1, 2),
				new Image("gfx/menu/btn_info.png", 1, 2),
				new Image("gfx/menu/btn_google.png", 1, 2),
				// BACKGROUND PLAY
				new Image("gfx/play/bggame1.jpg", 1, 1),
				new Image("gfx/play/bggame2.jpg", 1, 1),
				new Image("gfx/play/bggame3.jpg", 1, 1),
				// ROCK
				new Image("gfx/play/rock1.png", 1, 1),
				new Image("gfx/play/rock2.png", 1, 1),
				new Image("gfx/play/rock3.png", 1, 1),
				// SOIL
				new Image("gfx/play/soil1.png", 1, 1),
				new Image("gfx/play/soil2.png", 1, 1),
				new Image("gfx/play/soil3.png", 1, 1),
				// MAIN PAD
				new Image("gfx/play/mainpad.png", 1, 1),
				// BUTTONS
				new Image("gfx/play/up.png", 1, 2),
				new Image("gfx/play/down.png", 1, 2),
				new Image("gfx/play/left.png", 1, 2),
				new Image("gfx/play/right.png", 1, 2),
				new Image("gfx/play/btnA.png", 1, 2),
				new Image("gfx/play/btnB.png", 1, 2),
				new Image("gfx/menu/fb.png", 1, 2),
				// BOOM
				new Image("gfx/play/boom.png", 2, 1),
				// BUTTON BACK, NEXT
				new Image("gfx/menu/back.png", 1, 2),
				new Image("gfx/menu/back1.png", 1, 2),
				new Image("gfx/menu/next1.png", 1, 2),
				// POPUP
				new Image("gfx/play/popup.png", 1, 1),
				// BACKGROUND SCORE
				new Image("gfx/play/bg_score.png", 1, 1),
				new Image("gfx/play/item/bom.png", 1, 1),
				new Image("gfx/play/item/live.png", 1, 1),
				new Image("gfx/play/bg_score_top.png", 1, 1),
				// ITEMS
				new Image("gfx/play/item/battu.png", 1, 1),
				new Image("gfx/play/item/chaynhanh.png", 1, 1),
				new Image("gfx/play/item/cua.png", 1, 1),
				new Image("gfx/play/item/dongbang.png", 1, 1),
				new Image("gfx/play/item/khoa.png", 1, 1),
				new Image("gfx/play/item/lua.png", 1, 1),
				new Image("gfx/play/item/sao.png", 1, 1),
				new Image("gfx/play/item/tien.png", 1, 1),
				new Image("gfx/play/item/xuyentuong.png", 1, 1),
				// BUTTON CONTINUE, BIG STAR
				new Image("gfx/play/continue.png", 1, 2),
				new Image("gfx/play/saoto.png", 1, 2),
				// FIND KEY
				new Image("gfx/play/icon_key.png", 1, 1),
				// BOOMER
				new Image("gfx/player/bomman_up.png", 3, 1),
				new Image("gfx/player/bomman_down.png", 3, 1),
				new Image("gfx/player/bomman_left.png", 4, 1),
				new Image("gfx/player/bomman_right.png", 4, 1),
				// ENEMY
				new Image("gfx/player/quai1.png", 2, 1),
				new Image("gfx/player/quai2.png", 2, 1),
				new Image("gfx/player/quai3.png", 2, 1),
				// EFFECT BOOM
				new Image("gfx/player/eff.png", 4, 1),
				new Image("gfx/player/bangeff.png", 1, 1),
				// EFFECT DIE
				new Image("gfx/player/rip.png", 1, 1),
				new Image("gfx/player/undying.png", 1, 1),
				// STAR, LOAD IMG
				new Image("gfx/btn_exit.png", 1, 1),
				new Image("gfx/load.png", 1, 1), };

		// Each list names the images one screen needs, for loadArrayTexture and
		// unloadArrayTexture; lists overlap, for example IMG_BG_MENU is in both splash and menu
		// lists and IMG_POPUP in both menu and game, so unloading one list also unloads those
		// shared textures.
		splashArrayImage = new int[] { IMG_SPLASH, IMG_BG_MENU, };
		menuArrayImage = new int[] { IMG_BUTTON_INFO, IMG_BG_MENU,
				IMG_BUTTON_SOUND_ON, IMG_BUTTON_SOUND_OFF, IMG_BUTTON_GUIDE,
				IMG_BUTTON_TWITTER, IMG_BUTTON_PLAY, IMG_BUTTON_FB,
				IMG_BUTTON_YOUTUBE, IMG_POPUP, IMG_BUTTON_GOOGLE };
		choiseLevelArrayImage = new int[] { IMG_BUTTON_LEVEL, IMG_BG_CHOISE,
				IMG_STAR_LEVEL, IMG_BUTTON_NEXT1, IMG_BUTTON_BACK1,
				IMG_BUTTON_BACK, };
		// The game list holds all three background, rock and soil variants, so every type band
		// used by Rock and Soil finds its texture loaded.
		gameArrayImage = new int[] { IMG_STAR, IMG_BUTTON_PAUSE, IMG_BG_PLAY1,
				IMG_ROCK1, IMG_SOIL1, IMG_BLACK, IMG_MAIN, IMG_BUTTON_UP,
				IMG_BUTTON_DOWN, IMG_BUTTON_LEFT, IMG_BUTTON_RIGHT,
				IMG_BUTTON_A, IMG_BUTTON_B, IMG_DEVIL1, IMG_DEVIL2, IMG_DEVIL3,
				IMG_BOOMER_UP, IMG_BOOMER_DOWN, IMG_BOOMER_LEFT,
				IMG_BOOMER_RIGHT, IMG_BOOM, IMG_EFF_BOOM, IMG_BUTTON_BACK1,
				IMG_POPUP, IMG_BUTTON_GUIDE, IMG_BG_SCORE, IMG_ICON_BOM,
				IMG_ICON_LIVE, IMG_BG_SCORE_TOP, IMG_BATTU, IMG_CHAYNHANH,
				IMG_CUA, IMG_DONGBANG, IMG_KHOA, IMG_LUA, IMG_SAO, IMG_TIEN,
				IMG_XUYENTUONG, IMG_EFF_BANG, IMG_BG_PLAY2, IMG_ROCK2,
				IMG_SOIL2, IMG_BG_PLAY3, IMG_ROCK3, IMG_SOIL3, IMG_DIE,
				IMG_SHIELD, IMG_BUTTON_CONTINUE, IMG_BIG_STAR, IMG_FIND_KEY,
				IMG_BUTTON_FB, IMG_BUTTON_TWITTER, IMG_BUTTON_NEXT1, };
		// MAX_IMG is taken from the table length rather than from count, so it equals the number
		// of Image entries actually listed.
		MAX_IMG = resImage.length;
	}

	private GameView gameView;

	/**
	 * The GameView supplies both the engine's texture manager and the asset manager used by the
	 * loaders.
	 */
	public CRes(GameView gameView) {
		this.gameView = gameView;
	}

	/**
	 * Each getter takes an IMG_* index; an index outside 0 to MAX_IMG-1 throws
	 * ArrayIndexOutOfBoundsException, and the result is null until that image has been loaded.
	 */
	public static BitmapTextureAtlas getTexture(int index) {
		return resImage[index].texture;
	}

	public static TextureRegion getTextureRegion(int index) {
		return resImage[index].ttRegion;
	}

	/**
	 * Only images declared with more than one column or row get a tiled region, such as the 2x1
	 * bomb or the 4x1 left and right player strips; for 1x1 images this returns null and
	 * getTextureRegion applies instead.
	 */
	public static TiledTextureRegion getTiledTextureRegion(int index) {
		return resImage[index].tiledTTRegion;
	}

	/**
	 * Builds every Image with whatever wT and hT it currently holds, without measuring bitmaps as
	 * loadImg does, then registers each atlas with the texture manager.
	 */
	public void loadAllImages(Context context) {
		for (int i = 0; i < resImage.length; i++) {
			resImage[i].load(context);
			this.gameView.getmEngine().getTextureManager()
					.loadTexture(resImage[i].texture);
		}
	}

	/**
	 * Calls loadImg for each index of a screen list, in the list's order.
	 */
	public void loadArrayTexture(int arr[]) {
		for (int i = 0; i < arr.length; i++) {
			loadImg(arr[i]);
		}
	}

	/**
	 * Sizing has to come before Image.load, because load creates the atlas from wT and hT only on
	 * its first call.
	 */
	public void loadImg(int index) {
		// First decodes imgName as a file path; if that yields no bitmap, the else branch reads
		// the same name from the app assets.
		BitmapDrawable bd = new BitmapDrawable(resImage[index].imgName);
		if (bd.getBitmap() != null) {
			System.out.println(bd.getBitmap().getWidth() + "   "
					+ bd.getBitmap().getHeight());
			// A 480x800 bitmap, for example, gives an atlas of 512x1024.
			resImage[index].setwT(nextPowerOfTwo(bd.getBitmap().getWidth()));
			resImage[index].sethT(nextPowerOfTwo(bd.getBitmap().getHeight()));
		} else {
			// Fall back to reading the image from the assets
			InputStream ins = null;
			// If opening fails the stack trace is printed and ins stays null; the stream is closed
			// right after decoding because the BitmapDrawable constructor has already read it.
			try {
				ins = gameView.getAssets().open(resImage[index].imgName);
			} catch (IOException e) {
				e.printStackTrace();
			}
			BitmapDrawable bc = new BitmapDrawable(ins);
			try {
				if (ins != null)
					ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bc.getBitmap() != null) {
				System.out.println(bc.getBitmap().getWidth() + "   "
						+ bc.getBitmap().getHeight());
				resImage[index].setwT(nextPowerOfTwo(bc.getBitmap().getWidth()));
				resImage[index].sethT(nextPowerOfTwo(bc.getBitmap().getHeight()));
			} else {
				// Reached when neither source yields a bitmap; wT and hT then keep their earlier
				// values and size the atlas.
				System.out
						.println(".......................asdkljh.....................");
			}
		}
		// Image.load does nothing once the atlas exists, so a second loadImg for the same index
		// reuses the existing atlas and regions and only registers it with the texture manager
		// again.
		resImage[index].load(gameView
				.getContext());
		this.gameView.getmEngine().getTextureManager()
				.loadTexture(resImage[index].texture);
	}

	public void unloadArrayTexture(int arr[]) {
		for (int i = 0; i < arr.length; i++) {
			unloadImg(arr[i]);
		}
	}

	/**
	 * Only takes the atlas out of the engine's texture manager; the Image keeps its atlas and
	 * regions, so a later loadImg can register the same objects again without rebuilding them.
	 */
	public void unloadImg(int index) {
		this.gameView.getmEngine().getTextureManager()
				.unloadTexture(resImage[index].texture);
	}

	// Smallest power of two not less than value
	public int nextPowerOfTwo(int value) {
		// Counts exponents up from 0 until 2^temp reaches value: 100 stops at temp 7 and returns
		// 128, 64 returns 64 exactly, and any value of 1 or less returns 1.
		int temp;
		for (temp = 0; Math.pow(2, temp) < value; temp++)
			;
		return (int) Math.pow(2, temp);
	}

	/**
	 * Describes one image: its asset path, its tile grid, the atlas size wT by hT, and the atlas
	 * and region built from these once loaded.
	 */
	public static class Image {
		public String imgName;
		public int numColumn;
		public int numRow;
		public BitmapTextureAtlas texture;
		public TextureRegion ttRegion;
		public TiledTextureRegion tiledTTRegion;
		public int wT, hT;
		Context context;

		public Image(String imgName, int numCol, int numRow) {
			this.imgName = imgName;
			this.numColumn = numCol;
			this.numRow = numRow;
			this.texture = null;
			this.ttRegion = null;
			this.tiledTTRegion = null;
		}

		public void load(Context context) {
			// The whole body is skipped once an atlas exists, so wT and hT matter only on the
			// first call.
			if (this.texture == null) {
				this.texture = new BitmapTextureAtlas(wT, hT,
						TextureOptions.DEFAULT);
				// A 1x1 grid yields a single TextureRegion; any other grid yields a
				// TiledTextureRegion split into numColumn by numRow tiles, both placed at the
				// atlas origin.
				if ((numColumn == 1) && (numRow == 1)) {
					if (ttRegion == null) {
						this.ttRegion = BitmapTextureAtlasTextureRegionFactory
								.createFromAsset(this.texture, context,
										this.imgName, 0, 0);
					}
				} else {
					if (tiledTTRegion == null) {
						this.tiledTTRegion = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(this.texture, context,
										this.imgName, 0, 0, this.numColumn,
										this.numRow);
					}
				}
			}
		}

		/**
		 * Clears both region references; the atlas field is not touched.
		 */
		public void unload() {
			this.ttRegion = null;
			this.tiledTTRegion = null;
		}

		public int getwT() {
			return wT;
		}

		public void setwT(int wT) {
			this.wT = wT;
		}

		public int gethT() {
			return hT;
		}

		public void sethT(int hT) {
			this.hT = hT;
		}
	}

}
