/*
 * Level-selection screen that shows 30 levels on two pages of 15, reading from saved preferences
 * how far the player has reached and each finished level's stars. Later levels get a star value of
 * -1 and cannot be picked. The background fades in first, and only then are the buttons drawn and
 * shown. Picking an open level fades the background out, stores the level in GameView.selectLevel
 * and switches to the Game screen. The back key or back button fades out to the Menu screen.
 */
package com.prilerio.com.boomMan.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.view.KeyEvent;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.gui.CButton;
import com.prilerio.com.boomMan.gui.IButtonHandler;
import com.prilerio.com.boomMan.object.LevelObject;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.utils.Constant;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class ChoiseLevel extends BaseScreen implements IButtonHandler {
	private static final int ID_BACK_PAGE = 100;
	private static final int ID_NEXT_PAGE = 101;
	private static final int ID_BACK_TO_MENU = 102;
	CButton btnBackPage;
	CButton btnNextPage;
	CButton btnBackToTop;
	SharedPreferences mPreferences;
	private Sprite bgMenu;
	private HandlerThread uiThread;
	float xRun = 0;
	int delay = 0;
	private boolean isGuide;
	 /**
	  * Hides the inherited listBtn; addbuttonlevel puts each level's main CButton into the
	  * inherited list so buttonPointerEvent reaches them, while this list keeps the LevelObjects
	  * for star and id checks.
	  */
	 ArrayList<LevelObject> listBtn;
	int currentLevel;
	public ChoiseLevel(GameView gameView) {
		super(gameView);
		mPreferences = gameView.getPreferences(Context.MODE_PRIVATE);
	}
	@Override
	public void initComponents() {
		// Defaults to 1 when nothing is saved, so on a first run only level 1 is open.
		currentLevel = mPreferences.getInt(Constant.KEY_CURRENT_LEVEL, 1);
		listBtn = new ArrayList<LevelObject>();
		initComponents1();
		gameView.setInVisibility();
		btnBackPage = new CButton(mScene, this,
				CRes.IMG_BUTTON_BACK1, CSound.EFF_SOUND_BUTTON,
				ID_BACK_PAGE, 17, 660);
		btnNextPage = new CButton(mScene, this,
				CRes.IMG_BUTTON_NEXT1, CSound.EFF_SOUND_BUTTON,
				ID_NEXT_PAGE, 1150, 660);
		btnBackToTop = new CButton(mScene, this,
				CRes.IMG_BUTTON_BACK, CSound.EFF_SOUND_BUTTON,
				ID_BACK_TO_MENU, 0, 0);
		
		addButton(btnBackPage);addButton(btnNextPage);addButton(btnBackToTop);
		// Buttons are set to page one and then all hidden; they appear only when the fade-in in
		// paint1 finishes.
		setTab(1);
		showAll(false);
		System.out.println("aaaaaaaaaaaa currentLevel="+currentLevel);
	}
	public void initComponents1() {
		try {
			// Switches from game music to looping menu music; any exception from the sound calls
			// is ignored.
			CSound.pauseSound(CSound.BG_SOUND_PLAYING);
			CSound.playSound(gameView,CSound.BG_SOUND_MENU, -1);
		} catch (Exception e) {
		}
		if (isPause) {
			CSound.pauseSound(CSound.BG_SOUND_MENU);
		}
		ischange = false;
		isGuide=false;
		
		bgMenu = new Sprite(0f, 0f, CRes
				.getTextureRegion(CRes.IMG_BG_CHOISE));
		uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		addListLevel();
		addbuttonlevel();
	
	}
	private void addListLevel(){
		// Builds levels 1 to 30, each with id equal to its number. For example, with currentLevel
		// 3, levels 1 and 2 get their saved stars (0 if none), level 3 gets 0, and levels 4 to 30
		// get -1.
		for (int i = 1; i < 31; i++) {
			if(i<currentLevel){
				listBtn.add(new LevelObject(
						mScene, 
								mPreferences.getInt(Constant.KEY_LEVEL_STAR+i, 0), 
								i,i,
								this));
			}else if (i==currentLevel){
				listBtn.add(new LevelObject(
						mScene, 0, i,
								i,
								this));
			}
			else {
				listBtn.add(new LevelObject(
						mScene, -1, i,
								i,
								this));
			}
		}
		
		mScene.sortChildren();
	}
	private void addbuttonlevel(){
		// Expects exactly the 30 entries that addListLevel created.
		for (int i = 0; i < 30; i++) {
			addButton(listBtn.get(i).getMain());
			
		} 
	}
	@Override
	public void unloadScreen() {
		gameView.getcRes()
				.unloadArrayTexture(CRes.choiseLevelArrayImage);
		mScene.clearChildScene();
		mScene.reset();
		GameView.unloadTextureBufferSprite(bgMenu);
		// Stops the HandlerThread that initComponents1 started.
		uiThread.quit();
		System.gc();
	}

	private boolean ischange;
	@Override
	public void keyEvent(int arg0, KeyEvent event) {
		switch (event.getAction()) {
		
		case KeyEvent.ACTION_DOWN:
			switch (arg0) {
			case KeyEvent.KEYCODE_BACK:
				OnButtonCommand(ID_BACK_TO_MENU);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		// Touches reach the buttons only while ischange is false.
		if(!ischange){
			buttonPointerEvent(event);
			switch (event.getAction()) {
			case TouchEvent.ACTION_DOWN:
				if(isGuide){
					ischange=true;
				}
				break;
			}
		}
	}
	int time=0;
	boolean changegioithieu=false;
	@Override
	public Scene paint() {
		paint1();
		return mScene;
	}
	boolean isPause;
	public void paint1() {

		mScene.attachChild(bgMenu);
		// When the fade-in ends, buttons are drawn at z 10, the back key is enabled through
		// GameView.isKeyBack, and everything is shown and re-sorted.
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			public void onModifierFinished(IModifier<IEntity> arg0,
					IEntity arg1) {
				drawBtn(10);
				GameView.isKeyBack = true;
				showAll(true);
				mScene.sortChildren();
				
			}
		};
		// Fades the background alpha from 0.1 to 1.0 over one second and removes the modifier when
		// done.
		AlphaModifier alpha = new AlphaModifier(1.0f, 0.1f, 1.0f, listener);
		alpha.setRemoveWhenFinished(true);
		bgMenu.registerEntityModifier(alpha);
		bgMenu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
	}

	@Override
	public void onPause() {
		isPause = true;
		try {
			CSound.pauseSound(CSound.BG_SOUND_MENU);
			CSound.pauseSound(CSound.BG_SOUND_PLAYING);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		isPause = false;
		if (GameView.isNeedMusic) {
			CSound.resumeSound(CSound.BG_SOUND_MENU);
		}
	}

	@Override
	public void OnButtonCommand(final int id) {
		switch (id) {
		case ID_BACK_PAGE:
			setTab(1);
			break;
		case ID_NEXT_PAGE:
			setTab(2);
			break;
		case ID_BACK_TO_MENU:
			showAll(false);
			IEntityModifier.IEntityModifierListener listenerback = new IEntityModifier.IEntityModifierListener() {
				public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
				public void onModifierFinished(IModifier<IEntity> arg0,
						IEntity arg1) {
					gameView.setScreen(new Menu(gameView));
				}
			};
			
			// Half-second fade from 1.0 to 0.1; the Menu screen is set only when it ends.
			AlphaModifier alphaback = new AlphaModifier(0.5f, 1.0f, 0.1f, listenerback);
			alphaback.setRemoveWhenFinished(true);
			bgMenu.registerEntityModifier(alphaback);
			bgMenu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		default:
			// Locked levels all come after the open ones, so the first entry with star below 0
			// ends the search. With currentLevel 3 and id 5, index 3 (level 4, star -1) stops the
			// loop and nothing happens; with id 2, index 1 matches and the fade to Game starts.
			for (int i = 0; i < listBtn.size() ; i++) {
				if(listBtn.get(i).getStar()>=0){ // levels with star >= 0 are unlocked and clickable
					if(listBtn.get(i).getId()==id){
						showAll(false);
						IEntityModifier.IEntityModifierListener listener1 = new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}

							public void onModifierFinished(IModifier<IEntity> arg0,
									IEntity arg1) {
								GameView.selectLevel = id;
								gameView.setScreen(new Game(gameView));
								
							}
						};
						AlphaModifier alpha1 = new AlphaModifier(0.5f, 1.0f, 0.1f, listener1);
						alpha1.setRemoveWhenFinished(true);
						bgMenu.registerEntityModifier(alpha1);
						bgMenu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
						// Leaves the loop once the matching level has started its fade.
						break;
					}
				}else{
					break;
				}
			}
		}
	}

	@Override
	public void loadScreen() {
		gameView.getcRes().loadArrayTexture(CRes.choiseLevelArrayImage);
	
	}
	@Override
	public void remove() {
	}

	/**
	 * Tab 1 shows indices 0 to 14 (levels 1 to 15) and hides the back-page button; any other tab
	 * shows indices 15 to 29 and hides the next-page button.
	 */
	private void setTab(int tab){
		if(tab==1){
			btnBackPage.hide();
			btnNextPage.show();
			for(int i=0;i<30;i++){
				if(i<15){
					listBtn.get(i).visible();
				}else{
					listBtn.get(i).inVisible();
				}
				
			}
		}else{
			btnBackPage.show();
			btnNextPage.hide();
			for(int i=0;i<30;i++){
				if(i<15){
					listBtn.get(i).inVisible();
				}else{
					listBtn.get(i).visible();
				}
				
			}
		}
	}
	private void showAll(boolean isShow){
		
		if(isShow){
			btnBackPage.show();
			btnNextPage.show();
			btnBackToTop.show();
		}
		else{
			btnBackPage.hide();
			btnNextPage.hide();
			btnBackToTop.hide();
		}
		// When showing, setTab(1) runs on every pass, so the screen ends on page one with levels
		// 16 to 30 and the back-page button hidden.
		for(int i=0;i<30;i++){
			if(isShow){
				listBtn.get(i).visible();
				setTab(1);
			}
			else{
				listBtn.get(i).inVisible();
			}
		}
		
	
	
	}

}
