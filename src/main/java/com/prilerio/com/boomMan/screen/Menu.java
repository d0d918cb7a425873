/*
 * Builds and runs the main menu screen: initComponents creates the background, a centered popup
 * panel, three popup texts and eight buttons, and paint attaches them with a one-second fade-in
 * before the texts and buttons are added. Button presses arrive in OnButtonCommand, which fades
 * out to the level chooser, opens a popup, starts an outside activity, or toggles music and saves
 * that choice. While a popup is open, a touch closes it and restores the buttons through
 * showAllButton. The back key asks for confirmation before switching to the exit screen, and
 * unloadScreen frees resources unless that exit path has set isExit.
 */
package com.prilerio.com.boomMan.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.prilerio.boomman.R;
import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.gui.CButton;
import com.prilerio.com.boomMan.gui.IButtonHandler;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.res.QChangeableText;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Acts as its own button handler, so each CButton created here reports presses back to
 * OnButtonCommand with the numeric id it was constructed with.
 */
public class Menu extends BaseScreen implements IButtonHandler {

	private Sprite bgMenu;
	private CButton btn_play, btn_soundon, btn_soundoff, btn_info,
			btn_highScore, btn_twitter, btn_fb, btn_youtube;
	private Sprite bgPopup;
	private HandlerThread uiThread;
	/**
	 * Ids passed to each CButton and matched in OnButtonCommand; they only need to differ from one
	 * another.
	 */
	private static final int ID_SOUNDON = 1;
	private static final int ID_SOUNDOFF = 2;
	private static final int ID_PLAY = 3;
	private static final int ID_TWITTER = 4;
	private static final int ID_HIGHSCORE = 5;
	private static final int ID_FB = 6;
	private static final int ID_YOUTUBE = 7;
	private static final int ID_INFO = 8;

	/**
	 * The popup texts are the high score number, its heading and the about text. They share the
	 * popup panel and stay hidden until a popup opens.
	 */
	QChangeableText txtBestScore, txtTitle, txtInfo;
	float xRun = 0;
	int delay = 0;
	boolean changegioithieu = false;
	int time = 0;
	/**
	 * True while the high score or info popup is open; pointerEvent uses it to decide whether a
	 * touch should close the popup.
	 */
	private boolean isPopupShown;
	/**
	 * Set only by the exit dialog's positive button; unloadScreen then skips all of its cleanup.
	 */
	boolean isExit;
	/**
	 * Set by onPause and cleared by onResume; initComponents1 checks it so that menu music started
	 * during a pause is paused again at once.
	 */
	boolean isPause;

	public Menu(GameView gameView) {
		super(gameView);

	}

	/**
	 * Builds everything through initComponents1, then clears isExit so that a freshly built menu
	 * unloads normally.
	 */
	public void initComponents() {
		initComponents1();
		gameView.setInVisibility();
		isExit = false;

	}

	public void initComponents1() {
		// Swaps the gameplay music for the menu track, with -1 passed as the loop argument; any
		// exception from the sound layer is ignored so the menu still builds.
		try {
			CSound.pauseSound(CSound.BG_SOUND_PLAYING);
			CSound.playSound(gameView, CSound.BG_SOUND_MENU, -1);
		} catch (Exception e) {
		}
		if (isPause) {
			CSound.pauseSound(CSound.BG_SOUND_MENU);
		}
		isPopupShown = false;

		/**
		 * Init background
		 */
		bgMenu = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_MENU));

		// Centers the popup panel; for example, with a 1280-wide view and a 600-wide panel, x is
		// (1280 - 600) / 2 = 340.
		bgPopup = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_POPUP));
		bgPopup.setPosition((GameView.width - bgPopup.getWidth()) / 2,
				(GameView.height - bgPopup.getHeight()) / 2);

		// Started here and quit only in unloadScreen's cleanup path.
		uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		/**
		 * Init Button
		 */
		btn_soundon = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_SOUND_ON,
				CSound.EFF_SOUND_BUTTON,
				ID_SOUNDON,
				1135,
				650);
		btn_soundoff = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_SOUND_OFF,
				CSound.EFF_SOUND_BUTTON,
				ID_SOUNDOFF,
				1135,
				650);

		btn_play = new CButton(mScene, this, CRes.IMG_BUTTON_PLAY,
				CSound.EFF_SOUND_BUTTON, ID_PLAY, 482, 442);

		btn_highScore = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_GOOGLE,
				CSound.EFF_SOUND_BUTTON,
				ID_HIGHSCORE,
				62, 500);

		btn_info = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_INFO,
				CSound.EFF_SOUND_BUTTON,
				ID_INFO,
				62, 650);
		btn_twitter = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_TWITTER,
				CSound.EFF_SOUND_BUTTON,
				ID_TWITTER,
				1135,
				500);
		btn_fb = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_FB,
				CSound.EFF_SOUND_BUTTON,
				ID_FB,
				1135,
				350);
		btn_youtube = new CButton(
				mScene,
				this,
				CRes.IMG_BUTTON_YOUTUBE,
				CSound.EFF_SOUND_BUTTON,
				ID_YOUTUBE,
				1135,
				200);

		addButton(btn_soundon);
		addButton(btn_soundoff);
		addButton(btn_play);
		addButton(btn_twitter);
		addButton(btn_highScore);
		addButton(btn_info);
		addButton(btn_youtube);
		addButton(btn_fb);
		if (GameView.isNeedMusic) {
			btn_soundoff.hide();
			btn_soundon.show();
		} else {
			btn_soundon.hide();
			btn_soundoff.show();
		}
		// All three texts start at 115, 550 only so that they exist and can be measured; the
		// setPosition calls below re-center them from their real width and height.
		txtBestScore = new QChangeableText(115, 550,
				CFont.getFont(CFont.FONT_BEST_MENU_BIG), gameView
						.getHighScore() + "", 80);

		txtTitle = new QChangeableText(115, 550, CFont
				.getFont(CFont.FONT_BEST_VERIFY), "HIGH SCORE", 80);
		txtInfo = new QChangeableText(
				115,
				550,
				CFont.getFont(CFont.FONT_SCORE),
				"          BOOM MAN  V1.0\n     © 2014 EXAMPLE STUDIO.\n  WEBSITE: WWW.GAMESTUDIO.EXAMPLE\nSUPPORT: SUPPORT@GAMESTUDIO.EXAMPLE",
				200);

		// The info text is centered, then moved 4 left and 20 up; the title sits 150 above center
		// and the score 80 below it, so the heading stacks over the number on the panel.
		txtInfo.setPosition(
				((GameView.width - txtInfo.getWidth()) / 2) - 4,
				((GameView.height - txtInfo.getHeight()) / 2) - 20);

		txtTitle.setPosition((GameView.width - txtTitle.getWidth()) / 2,
				((GameView.height - txtTitle.getHeight()) / 2) - 150);

		txtBestScore.setPosition(
				(GameView.width - txtBestScore.getWidth()) / 2,
				((GameView.height - txtBestScore.getHeight()) / 2) + 80);

	}

	/**
	 * Frees the sprite and text buffers, the menu texture array and the scene contents, then quits
	 * the handler thread. All of this is skipped when isExit is true, which only the exit dialog
	 * sets.
	 */
	public void unloadScreen() {
		if (!isExit) {
			GameView.unloadTextureBufferSprite(bgMenu);
			GameView.unloadTextureBufferSprite(bgPopup);
			GameView.unloadTextureBufferText(txtBestScore);
			GameView.unloadTextureBufferText(txtTitle);
			GameView.unloadTextureBufferText(txtInfo);
			mScene.clearChildScene();
			gameView.getcRes().unloadArrayTexture(CRes.menuArrayImage);
			mScene.reset();
			uiThread.quit();
			System.gc();
		}

	}

	/**
	 * Only a back-key press (ACTION_DOWN) opens the confirmation dialog; other keys and key
	 * releases do nothing.
	 */
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The dialog text is Vietnamese when the default locale language is vi and English
				// otherwise; both branches do the same work on confirm.
				String language = Locale.getDefault().getLanguage();
				AlertDialog.Builder alert = new AlertDialog.Builder(gameView);
				if (language.equals("vi")) {
					alert.setMessage("Bạn muốn thoát khởi trò chơi? Chúng tôi sẽ nhớ bạn nhiều lắm. Nhớ quay lại chơi nữa nhé!");
					alert.setPositiveButton("Thoát",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Stops the menu music and sets isExit so unloadScreen leaves
									// its resources alone, then hands the view to the exit screen.
									CSound.stopSound(CSound.BG_SOUND_MENU);
									isExit = true;
									gameView.setScreen(new Exit(gameView));
								}
							});
					alert.setNegativeButton("Trở Lại",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
				} else {
					alert.setMessage("Do you exit? We miss you so much. Come back soon, okay!");
					alert.setPositiveButton("Exit",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									CSound.stopSound(CSound.BG_SOUND_MENU);
									isExit = true;
									gameView.setScreen(new Exit(gameView));

								}
							});
					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});

				}

				// The dialog is not cancelable, so it closes only through one of its two buttons.
				alert.setCancelable(false);
				alert.show();
			}

			break;
		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		buttonPointerEvent(event);
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (isPopupShown) {
				isPopupShown = false;
				bgPopup.setVisible(false);
				txtBestScore.setVisible(false);
				txtTitle.setVisible(false);
				txtInfo.setVisible(false);
				showAllButton(true);
			}
			break;
		}
	}

	@Override
	public Scene paint() {
		paint1();
		bgPopup.setVisible(false);
		txtBestScore.setVisible(false);
		txtTitle.setVisible(false);
		txtInfo.setVisible(false);
		return mScene;
	}

	/**
	 * Fades the background alpha from 0.1 to 1 over one second. Only when the fade finishes are
	 * the texts attached, drawBtn(10) called, GameView.isKeyBack set and the children re-sorted.
	 */
	public void paint1() {
		mScene.attachChild(bgMenu);
		mScene.attachChild(bgPopup);
		IEntityModifier.IEntityModifierListener mShowEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mScene.attachChild(txtBestScore);
				mScene.attachChild(txtTitle);
				mScene.attachChild(txtInfo);
				drawBtn(10);
				GameView.isKeyBack = true;
				mScene.sortChildren();
			}
		};
		AlphaModifier addAlpha = new AlphaModifier(1f, 0.1f, 1f,
				mShowEntityModifierListener);
		// The modifier is removed once finished so it does not stay on bgMenu; the blend function
		// makes the changing alpha visible.
		addAlpha.setRemoveWhenFinished(true);
		bgMenu.registerEntityModifier(addAlpha);
		bgMenu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Pauses both music tracks and records isPause; exceptions from the sound layer are swallowed.
	 */
	public void onPause() {
		isPause = true;
		try {
			CSound.pauseSound(CSound.BG_SOUND_MENU);
			CSound.pauseSound(CSound.BG_SOUND_PLAYING);
		} catch (Exception e) {

		}

	}

	/**
	 * Resumes only the menu track, and only when music is enabled, so a muted menu stays silent
	 * after resuming.
	 */
	public void onResume() {
		isPause = false;
		if (GameView.isNeedMusic) {
			CSound.resumeSound(CSound.BG_SOUND_MENU);
		}
	}

	public void remove() {

	}

	public void loadScreen() {
		gameView.getcRes().loadArrayTexture(CRes.menuArrayImage);
	}

	/**
	 * Dispatches on the id given to each CButton; unknown ids fall to default and do nothing.
	 */
	@Override
	public void OnButtonCommand(int id) {
		switch (id) {
		case ID_PLAY:
			// Hides the buttons, then fades the background from 1 to 0.1 over half a second; the
			// level chooser is set as the screen only when that fade finishes.
			showAllButton(false);
			txtBestScore.setVisible(false);
			txtTitle.setVisible(false);
			txtBestScore.setVisible(false);
			IEntityModifier.IEntityModifierListener mRemoveEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					gameView.setScreen(new ChoiseLevel(gameView));
				}
			};
			AlphaModifier remAlpha = new AlphaModifier(0.5f, 1f, 0.1f,
					mRemoveEntityModifierListener);
			remAlpha.setRemoveWhenFinished(true);
			bgMenu.registerEntityModifier(remAlpha);
			bgMenu.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		// Shows the score popup here, then on the UI thread either opens the leaderboard when
		// signed in or starts sign-in; 9999 is the request code passed to startActivityForResult.
		case ID_HIGHSCORE:
			isPopupShown = true;
			showAllButton(false);
			bgPopup.setVisible(true);
			txtBestScore.setVisible(true);
			txtTitle.setVisible(true);
			txtInfo.setVisible(false);
			gameView.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (gameView.isSignedIn()) {
						gameView.startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										gameView.getApiClient(),
										gameView.getResources().getString(
												R.string.leaderboard)), 9999);
					} else {
						gameView.beginUserInitiatedSignIn();
					}
				}
			});

			break;
		case ID_TWITTER:
			// When no app handles the URI scheme, startActivity throws; the catch shows a toast on
			// the UI thread instead.
			try {
				Intent itw = new Intent(Intent.ACTION_VIEW);
				itw.setData(Uri.parse("twitter://user?screen_name=ExampleStudio"));
				gameView.startActivity(itw);
			} catch (Exception e) {
				gameView.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(gameView, "Please install Twitter App",
								Toast.LENGTH_LONG).show();
					}
				});

			}

			break;
		case ID_FB:
			try {
				Intent ifb = new Intent(Intent.ACTION_VIEW);
				ifb.setData(Uri.parse("fb://profile/000000000000000"));
				gameView.startActivity(ifb);
			} catch (Exception e) {
				gameView.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(gameView, "Please install Facebook App",
								Toast.LENGTH_LONG).show();
					}
				});

			}

			break;
		case ID_YOUTUBE:
			// Uses a plain web URL and, unlike the two cases above, has no try block around
			// startActivity.
			Intent iyt = new Intent(Intent.ACTION_VIEW);
			iyt.setData(Uri.parse("https://www.youtube.com/examplestudio"));
			gameView.startActivity(iyt);
			break;
		case ID_INFO:
			// The next touch closes the info popup the same way.
			isPopupShown = true;
			showAllButton(false);
			bgPopup.setVisible(true);
			txtInfo.setVisible(true);
			txtBestScore.setVisible(false);
			txtTitle.setVisible(false);

			break;
		// The sound-on button shows only while music is on, so pressing it turns music off. It
		// swaps the buttons, flips isNeedMusic, pauses the menu track and saves the flag as
		// "Sound" in the "SAVE" preferences.
		case ID_SOUNDON:
			btn_soundon.hide();
			btn_soundoff.show();
			GameView.isNeedMusic = !GameView.isNeedMusic;
			CSound.pauseSound(CSound.BG_SOUND_MENU);
			SharedPreferences mPreferences = gameView.getSharedPreferences(
					"SAVE", GameView.MODE_PRIVATE);
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putBoolean("Sound", GameView.isNeedMusic);
			editor.commit();
			break;
		// Mirror of the case above: it turns music on, restarts the looping menu track and saves
		// the flag.
		case ID_SOUNDOFF:
			btn_soundon.show();
			btn_soundoff.hide();
			GameView.isNeedMusic = !GameView.isNeedMusic;
			CSound.playSound(gameView, CSound.BG_SOUND_MENU, -1);
			SharedPreferences mPreferences1 = gameView.getSharedPreferences(
					"SAVE", GameView.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = mPreferences1.edit();
			editor1.putBoolean("Sound", GameView.isNeedMusic);
			editor1.commit();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows or hides every button in listBtn. When showing, the sound pair is then corrected so
	 * that the music state decides which of the two appears.
	 */
	private void showAllButton(boolean isShow) {
		for (int i = 0; i < listBtn.size(); i++) {
			if (isShow) {
				listBtn.get(i).show();
			} else {
				listBtn.get(i).hide();
			}
		}
		// Only one of the two sound buttons may be visible
		if (isShow) {
			if (GameView.isNeedMusic) {
				btn_soundon.show();
				btn_soundoff.hide();
			} else {
				btn_soundon.hide();
				btn_soundoff.show();
			}
		}

	}

}
