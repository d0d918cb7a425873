/*
 * Runs the play screen for one level. It builds the background, a pause or result popup with three
 * star sprites, the action buttons and the map with its D-pad, then drives them all from a
 * repeating timer. On each tick the timer advances a warm-up counter and makes the popup match the
 * pause, win or game-over state. It steps the map only while none of those states holds, and it
 * moves to level selection once the static ischange flag is set. Touches in the lower-left
 * quadrant during play go to the D-pad and all other touches go to the buttons, whose ids
 * OnButtonCommand turns into pause, resume or retry, next level, menu and sharing. initComponents
 * must run before paint, because paint attaches and reads the objects that initComponents creates.
 */
package com.prilerio.com.boomMan.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.gui.CButton;
import com.prilerio.com.boomMan.gui.IButtonHandler;
import com.prilerio.com.boomMan.object.Map;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.res.QChangeableText;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Game extends BaseScreen implements IButtonHandler {

    /**
     * Button ids are passed to each CButton and come back to OnButtonCommand, which dispatches on
     * them.
     */
    private static final int ID_PAUSE = 1;
    private static final int ID_BACK = 2;
    private static final int ID_MENU = 3;
    private static final int ID_TWITTER = 4;
    private static final int ID_FB = 5;
    private static final int ID_NEXT = 6;

    /**
     * This flag is static and public, so any code can request the switch to level selection; only
     * initComponents clears it.
     */
    public static boolean ischange = false;
    private CButton btn_pause, btn_play, btn_menu, btn_fb, btn_twitter, btn_next;
    private Map map;
    Sprite bg_game;
    Sprite bg_popup;
    QChangeableText txtPause;
    /**
     * The back key, the pause button and onPause set this flag; only the ID_BACK command clears
     * it.
     */
    private boolean ispause;
    static long lastTime = System.currentTimeMillis();
    GameView gameview;
    boolean checkthangthua;
    boolean finishGrow = false;
    boolean finishLow = false;
    AnimatedSprite rate1, rate2, rate3;
    /**
     * Counts timer ticks and stops at 100; pointerEvent ignores every touch until it reaches 50,
     * so taps carried over from the previous screen have no effect.
     */
    int delay = 0;
    /**
     * The English text is used for Twitter and for Facebook posts when the device language is not
     * Vietnamese; the second string is the Vietnamese variant.
     */
    String postMessage = "I'm playing the BoomMan Game. Play with me now! Download at https://play.google.com/store/apps/details?id=com.prilerio.boomman";
    String postMessagevn = "Trò chơi Boom Man quá hay! Chơi game này với tôi nhé! Download tại https://play.google.com/store/apps/details?id=com.prilerio.boomman";

    public Game(GameView gameView) {
        super(gameView);
    }

    /**
     * Repeating timer with a 0.01 s period, registered in paint and unregistered in unloadScreen;
     * it is also handed to map.update on every step.
     */
    TimerHandler detect = new TimerHandler(0.01f, true, new ITimerCallback() {
        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {

            if (delay < 100) {
                delay++;
            }
            // Called on every tick, even while paused, so the popup follows state changes made by
            // the map or by button commands.
            showDialog();
            if (!ispause && !map.isGameOver && !map.isWin) {
                update();
            }

            // A new ChoiseLevel is created on every tick that finds the flag set, because nothing
            // in this class clears it after the switch.
            if (ischange) {
                gameView.setScreen(new ChoiseLevel(gameView));
            }
        }
    });

    @Override
    public void initComponents() {
        // The background is picked by level band: 1–5 and 16–20 use the first image, 6–10 and
        // 21–25 the second, and 11–15 and 26–30 the third. For example, level 17 gets
        // IMG_BG_PLAY1. Levels of 0 or below also get the first image, and levels above 30 leave
        // bg_game unchanged.
        if (GameView.selectLevel <= 5
                || (GameView.selectLevel > 15 && GameView.selectLevel <= 20)) {

            bg_game = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_PLAY1));
        } else if ((GameView.selectLevel > 5 && GameView.selectLevel <= 10)
                || (GameView.selectLevel > 20 && GameView.selectLevel <= 25)) {
            bg_game = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_PLAY2));
        } else if ((GameView.selectLevel > 10 && GameView.selectLevel <= 15)
                || (GameView.selectLevel > 25 && GameView.selectLevel <= 30)) {
            bg_game = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_PLAY3));
        }

        bg_popup = new Sprite(215, 70, CRes
                .getTextureRegion(CRes.IMG_POPUP));
        // The map must exist before the D-pad buttons below are registered, because they belong to
        // map.mDpad.
        map = new Map(gameView, mScene);
        btn_pause = new CButton(mScene, this, CRes.IMG_BUTTON_PAUSE,
                CSound.EFF_SOUND_BUTTON, ID_PAUSE, 1150, 0);
        btn_menu = new CButton(mScene, this, CRes.IMG_BUTTON_GUIDE,
                CSound.EFF_SOUND_BUTTON, ID_MENU, 355, 430);
        // btn_play and btn_next sit at the same spot, and showDialog shows only one of them at a
        // time.
        btn_play = new CButton(mScene, this, CRes.IMG_BUTTON_CONTINUE,
                CSound.EFF_SOUND_BUTTON, ID_BACK, 515, 430);
        btn_next = new CButton(mScene, this, CRes.IMG_BUTTON_NEXT1,
                CSound.EFF_SOUND_BUTTON, ID_NEXT, 515, 430);
        btn_twitter = new CButton(mScene, this, CRes.IMG_BUTTON_TWITTER,
                CSound.EFF_SOUND_BUTTON, ID_TWITTER, 675, 430);
        btn_fb = new CButton(mScene, this, CRes.IMG_BUTTON_FB,
                CSound.EFF_SOUND_BUTTON, ID_FB, 835, 430);
        addButton(btn_pause);
        addButton(btn_menu);
        addButton(btn_play);
        addButton(btn_next);
        addButton(btn_fb);
        addButton(btn_twitter);
        addButton(map.mDpad.btnA);
        addButton(map.mDpad.btnB);
        addDpad(map.mDpad.btnUp);
        addDpad(map.mDpad.btnDown);
        addDpad(map.mDpad.btnLeft);
        addDpad(map.mDpad.btnRight);
        // Clears a flag that may still be set from a previous game, which would otherwise send the
        // player straight back to level selection on the first tick.
        ischange = false;
        txtPause = new QChangeableText(0, 0,
                CFont.getFont(CFont.FONT_BEST_VERIFY), "PAUSE", 80);
        // Centres the text horizontally and shifts it 15 px right; this is recomputed wherever the
        // text changes, because its width changes with it.
        txtPause.setPosition(
                (GameView.width - txtPause.getWidth()) / 2.f + 15, 120);
        map.initMap();

        // Each star gets its own deep copy of the tiled region, so setting one star's tile index
        // in setRate does not change the other two.
        rate1 = new AnimatedSprite(355, 225, CRes.getTiledTextureRegion(
                CRes.IMG_BIG_STAR).deepCopy());
        rate2 = new AnimatedSprite(582, 225, CRes.getTiledTextureRegion(
                CRes.IMG_BIG_STAR).deepCopy());
        rate3 = new AnimatedSprite(810, 225, CRes.getTiledTextureRegion(
                CRes.IMG_BIG_STAR).deepCopy());

    }

    @Override
    public void loadScreen() {

        gameView.getcRes().loadArrayTexture(CRes.gameArrayImage);

    }

    @Override
    public void unloadScreen() {
        gameView.getcRes().unloadArrayTexture(CRes.gameArrayImage);
        mScene.clearChildScene();
        mScene.reset();
        GameView.unloadTextureBufferSprite(bg_game);
        GameView.unloadTextureBufferText(txtPause);
        map.unload();
        // Stops the timer so it cannot keep calling update or showDialog on a map that has just
        // been unloaded.
        mScene.unregisterUpdateHandler(detect);
        // Any exception thrown while removing buttons is swallowed and logged, so unloading still
        // reaches System.gc().
        try {
            removeallBtn();
        } catch (Exception e) {
            System.out.println("khong remove het duoc");
        }
        System.gc();

    }

    boolean iscountdown = false;

    /**
     * Only a back-key press (ACTION_DOWN) has an effect here, and it just pauses; the popup then
     * appears on the next tick.
     */
    @Override
    public void keyEvent(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        ispause = true;
                        break;
                }
                break;
        }
    }

    @Override
    public void pointerEvent(TouchEvent event) {
        if (delay >= 50) {
            if (ispause || map.isWin || map.isGameOver) {
                buttonPointerEvent(event);
            } else {

                // Screen y grows downward, so this test picks the lower-left quadrant. If the
                // D-pad does not take the touch, map.OnRelease is called, for instance when the
                // finger has left the pad.
                if (event.getX() < GameView.width / 2
                        && event.getY() > GameView.height / 2) {

                    if (dPadPointerEvent(event)) {
                        System.out.println("dPadPointerEvent normal");
                        return;
                    } else {
                        map.OnRelease();
                    }

                } else
                    buttonPointerEvent(event);
            }
        }

    }

    @Override
    public Scene paint() {
        gameView.setVisibility();
        // Replaces the menu music with the looping play music, but only when music is enabled.
        CSound.pauseSound(CSound.BG_SOUND_MENU);

        if (GameView.isNeedMusic) {
            CSound.playSound(gameView, CSound.BG_SOUND_PLAYING, -1);
        }

        mScene.attachChild(bg_game);
        mScene.attachChild(bg_popup);
        mScene.attachChild(txtPause);
        mScene.attachChild(rate1);
        mScene.attachChild(rate2);
        mScene.attachChild(rate3);
        drawDpad(1000);
        drawBtn(10000);
        map.paint();
        // The popup sits at z 9998 and its text and stars at 9999, so they draw over the map once
        // sortChildren applies the indices.
        bg_popup.setZIndex(9998);
        txtPause.setZIndex(9999);
        rate1.setZIndex(9999);
        rate2.setZIndex(9999);
        rate3.setZIndex(9999);
        mScene.registerUpdateHandler(detect);
        mScene.sortChildren();

        // Sets the correct visibility before the first timer tick, so the popup does not flash on
        // screen for a frame.
        showDialog();
        GameView.isKeyBack = true;
        return mScene;
    }

    @Override
    public void onPause() {
        CSound.pauseSound(CSound.BG_SOUND_MENU);
        CSound.pauseSound(CSound.BG_SOUND_PLAYING);
        // Pauses when the activity goes to the background; onResume restarts only the music, so
        // the player must press continue to resume play.
        ispause = true;
    }

    @Override
    public void onResume() {
        if (GameView.isNeedMusic) {
            CSound.playSound(gameView, CSound.BG_SOUND_PLAYING, -1);
        }

    }

    @Override
    public void remove() {

    }

    /**
     * Runs only while play is active; the children are re-sorted after each map step so that
     * z-indices changed by the map take effect.
     */
    public void update() {
        map.update(detect);
        mScene.sortChildren();
    }

    /**
     * Rebuilds every component by running initComponents again, which also creates a new Map.
     */
    public void reset() {
        initComponents();
    }

    @Override
    public void OnButtonCommand(int id) {
        switch (id) {
            case ID_PAUSE:
                ispause = true;

                break;
            // Continue does double duty. While paused it simply resumes. After a win it replays
            // through initValueMapWin, and after a game over it restarts through initValueMap. The
            // pause flag is checked first, so a paused game is only resumed and never restarted.
            case ID_BACK:
                if (ispause) {
                    ispause = false;
                } else {
                    if (map.isWin) {
                        map.isWin = false;
                        map.initValueMapWin();
                    } else if (map.isGameOver) {
                        map.isGameOver = false;
                        map.initValueMap();
                    }
                }

                break;
            case ID_MENU:
                ischange = true;
                break;
            case ID_TWITTER:
                // The intent runs on the UI thread with the message URL-encoded. If no app can
                // handle it, startActivity throws, and the catch block shows a toast instead of
                // crashing.
                gameView.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String tweetUrl = String
                                    .format("https://twitter.com/intent/tweet?source=webclient&text=%s",
                                            URLEncoder.encode(postMessage,
                                                    "UTF-8"));
                            Intent itw = new Intent(Intent.ACTION_VIEW);
                            itw.setData(Uri.parse(tweetUrl));
                            gameView.startActivity(itw);
                        } catch (Exception e) {
                            gameView.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(gameView,
                                            "Please install Twitter App",
                                            Toast.LENGTH_LONG).show();

                                }
                            });
                        }

                    }
                });
                break;
            case ID_FB:
                gameView.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Requests publishing permissions and posts only on success, choosing the
                        // Vietnamese text when the device language code is "vi". Errors and
                        // cancellation are silently ignored.
                        gameView.facebookClient.authorize(gameView,
                                new String[]{"publish_stream", "read_stream",
                                        "offline_access"},
                                new Facebook.DialogListener() {

                                    @Override
                                    public void onFacebookError(FacebookError e) {

                                    }

                                    @Override
                                    public void onError(DialogError e) {
                                    }

                                    @Override
                                    public void onComplete(Bundle values) {
                                        if (Locale.getDefault().getLanguage()
                                                .equals("vi")) {
                                            gameView.postOnWall(postMessagevn);
                                        } else {
                                            gameView.postOnWall(postMessage);
                                        }

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
                break;
            case ID_NEXT:
                // The old background is detached and a new one is chosen by map.level using the
                // same bands as initComponents, then reattached before the map is reinitialised.
                mScene.detachChild(bg_game);
                if (map.level <= 5
                        || (map.level > 15 && map.level <= 20)) {
                    bg_game = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_PLAY1));
                } else if ((map.level > 5 && map.level <= 10)
                        || (map.level > 20 && map.level <= 25)) {
                    bg_game = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_PLAY2));

                } else if ((map.level > 10 && map.level <= 15)
                        || (map.level > 25 && map.level <= 30)) {
                    bg_game = new Sprite(0, 0, CRes.getTextureRegion(CRes.IMG_BG_PLAY3));
                }
                mScene.attachChild(bg_game);
                map.isWin = false;

                map.initValueMapWin();
                break;
        }

    }

    /**
     * Runs on every tick. While paused, won or lost it shows the popup, hides the pause button and
     * D-pad, and shows next on a win or continue otherwise. A win stores the current date, shows
     * Map.score and rates it from countTime; a game over shows one star per remaining life; a
     * plain pause shows none.
     */
    private void showDialog() {
        if (ispause || map.isWin || map.isGameOver) {
            bg_popup.setVisible(true);
            txtPause.setVisible(true);
            rate1.setVisible(true);
            rate2.setVisible(true);
            rate3.setVisible(true);
            if (map.isWin) {
                btn_next.show();
                btn_play.hide();
            } else {
                btn_next.hide();
                btn_play.show();
            }
            btn_menu.show();
            btn_fb.show();
            btn_twitter.show();
            btn_pause.hide();
            map.mDpad.hide();
            if (map.isWin) {
                Date date = Calendar.getInstance().getTime();
                // Formats the date as day, month and four-digit year with no separators, in the
                // default locale.
                DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
                gameView.setShareVMT((formatter.format(date)));
                txtPause.setText(String.valueOf(Map.score));
                txtPause.setPosition(
                        (GameView.width - txtPause.getWidth()) / 2.f + 15, 120);
                setRate(map.mConfigLevel.getStar(map.countTime));
            } else if (map.isGameOver) {
                txtPause.setText("GameOver");
                txtPause.setPosition(
                        (GameView.width - txtPause.getWidth()) / 2.f + 15, 120);
                // A life count outside 1 to 3 leaves all three stars empty.
                setRate(map.live);
            } else {
                txtPause.setText("PAUSE");
                txtPause.setPosition(
                        (GameView.width - txtPause.getWidth()) / 2.f + 15, 120);
                setRate(0);
            }

        } else {
            bg_popup.setVisible(false);
            txtPause.setVisible(false);
            rate1.setVisible(false);
            rate2.setVisible(false);
            rate3.setVisible(false);
            btn_play.hide();
            btn_next.hide();
            btn_menu.hide();
            btn_fb.hide();
            btn_twitter.hide();
            btn_pause.show();
            map.mDpad.show();
        }
    }

    /**
     * Tile 1 marks a filled star and tile 0 an empty one. The first n stars are filled: star = 2
     * gives 1, 1, 0. Any value other than 1, 2 or 3, such as 0, 4 or a negative number, empties
     * all three.
     */
    public void setRate(int star) {
        if (star == 1) {
            rate1.setCurrentTileIndex(1);
            rate2.setCurrentTileIndex(0);
            rate3.setCurrentTileIndex(0);
        } else if (star == 2) {
            rate1.setCurrentTileIndex(1);
            rate2.setCurrentTileIndex(1);
            rate3.setCurrentTileIndex(0);
        } else if (star == 3) {
            rate1.setCurrentTileIndex(1);
            rate2.setCurrentTileIndex(1);
            rate3.setCurrentTileIndex(1);
        } else {
            rate1.setCurrentTileIndex(0);
            rate2.setCurrentTileIndex(0);
            rate3.setCurrentTileIndex(0);

        }

    }
}
