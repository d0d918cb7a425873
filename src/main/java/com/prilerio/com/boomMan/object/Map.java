/*
 * Runs one game board: a 22-by-12 cell grid kept in mapValue, plus the player, devils, bombs,
 * blast effects, hidden items and the on-screen counters. paint builds a fresh board through
 * initValueMap and attaches the HUD, and each later call to update advances one tick. The
 * IDpadHandler callbacks turn key presses into moves and bombs. Building runs in a fixed order:
 * random layout, fixMap, player placement, devils, sprite drawing, then items hidden under soil.
 * Each tick updates the player, then bombs, devils, blasts, text and item pickups, all sharing the
 * grid and the static score, and reaching the door with the key saves stars, an encoded score and
 * progress in SharedPreferences.
 */
package com.prilerio.com.boomMan.object;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilerio.com.boomMan.core.GameView;
import com.prilerio.com.boomMan.core.RandomGenerator;
import com.prilerio.com.boomMan.gui.IDpadHandler;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.QChangeableText;
import com.prilerio.com.utils.Constant;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Map implements IDpadHandler {
	public BoomMan mBoomMan;
	public Dpad mDpad;
	public ConfigLevel mConfigLevel;
	/**
	 * Cell codes stored in mapValue: NORMAL is open floor, SOIL a breakable block and ROCK a fixed
	 * block. OnKeyA also writes 1, SOIL's value, under a freshly placed bomb.
	 */
	private static final int NORMAL_TYPE = 0;
	private static final int SOIL_TYPE = 1;
	private static final int ROCK_TYPE = 99;
	public Scene mScene;
	public boolean isWin,isGameOver;
	/**
	 * Ticks since the board was built; update adds one per call, and getStar turns the total into
	 * the star count at the door.
	 */
	public int countTime=0;
	ArrayList<Rock> listRocks;
	ArrayList<Soil> listSoils;
	ArrayList<Boom> listBooms;
	ArrayList<Devil> listDevils;
	ArrayList<EffBoom> listEff;
	ArrayList<Item> listItems;
	/**
	 * Grid of cell codes, 22 columns by 12 rows, indexed as column * 12 + row; for example column
	 * 3, row 5 is index 41.
	 */
	int[] mapValue;
	public int  live;
	Random random;
	public float speed;
	public int level;
	/**
	 * Static, so the running score is shared by every Map instance; both init methods reset it.
	 */
	public static int score;
	Sprite bgScore, iconLive, iconBom, iconRank,iconThroughWall,iconUndying;
	QChangeableText txtLive, txtBom, txtRank,txtThroughWall,txtUndying, txtScore, txtHighScore, txtBest;
	/**
	 * Number of items hidden per board; randomItem gives them the type numbers 0 to 10 in order.
	 */
	int maxItem = 11;
	GameView gameview;

	/**
	 * Creates the empty lists, the player, the pad, the level config and the HUD sprites and
	 * texts; nothing is attached to the scene until paint.
	 */
	public Map(GameView gameview, Scene scene) {
		mScene = scene;
		mapValue = new int[22 * 12];
		random = new Random();
		listRocks = new ArrayList<Rock>();
		listSoils = new ArrayList<Soil>();
		listBooms = new ArrayList<Boom>();
		listDevils = new ArrayList<Devil>();
		listEff = new ArrayList<EffBoom>();
		listItems=new ArrayList<Item>();
		mBoomMan = new BoomMan(scene);
		mDpad = new Dpad(scene, this);
		mConfigLevel = new ConfigLevel();
		bgScore = new Sprite(10, 10, CRes.getTextureRegion(CRes.IMG_BG_SCORE_TOP));
		iconLive = new Sprite(270, 590, CRes.getTextureRegion(CRes.IMG_ICON_LIVE));
		iconBom = new Sprite(390, 590, CRes.getTextureRegion(CRes.IMG_ICON_BOM));
		iconRank = new Sprite(520, 590, CRes.getTextureRegion(CRes.IMG_LUA));
		iconThroughWall = new Sprite(650, 590, CRes.getTextureRegion(CRes.IMG_XUYENTUONG));
		iconUndying = new Sprite(800, 590, CRes.getTextureRegion(CRes.IMG_BATTU));
		txtLive = new QChangeableText(330, 585, CFont.getFont(CFont.FONT_SCORE), "3", 80);
		txtBom = new QChangeableText(465, 585, CFont.getFont(CFont.FONT_SCORE), "1", 80);
		txtRank = new QChangeableText(600, 585, CFont.getFont(CFont.FONT_SCORE), "1", 80);
		txtThroughWall = new QChangeableText(725, 585, CFont.getFont(CFont.FONT_SCORE), "0", 80);
		txtUndying = new QChangeableText(880, 585, CFont.getFont(CFont.FONT_SCORE), "0", 80);
		txtScore = new QChangeableText(103, 55, CFont.getFont(CFont.FONT_SCORE), "0", 80);
		txtHighScore = new QChangeableText(103, 55, CFont.getFont(CFont.FONT_BOOM_SMALL), "0", 80);
		txtBest = new QChangeableText(103, 55, CFont.getFont(CFont.FONT_BOOM_SMALL), "0", 80);
		txtScore.setPosition(113 - txtScore.getWidth() / 2, 55 - txtScore.getHeight() / 2);
		live = 3;
		this.gameview=gameview;
	}

	public void unload() {

	}

	public void initMap() {

	}

	/**
	 * Starts a new game at GameView.selectLevel: resets counters, removes leftover bombs, blasts,
	 * rocks and soil, then rebuilds the grid. Cells with an even column and an even row are rock
	 * pillars, the border is rock and three corner blocks are rock; every other cell is soil or
	 * floor at random. For example index 26 (column 2, row 2) is a pillar, while index 13 (column
	 * 1, row 1) falls in the top-left corner block.
	 */
	public void initValueMap() {
		countTime=0;
		live = 3;
		score = 0;
		isGameOver=false;
		isWin=false;
		for (int i = 0; i < listBooms.size(); i++) {
			listBooms.get(i).removeBoom();
		}
		for (int i = 0; i < listEff.size(); i++) {
			listEff.get(i).remove();
		}
		listBooms.clear();
		listEff.clear();
		clearValueMap();
		for (int i = 0; i < mapValue.length; i++) {
			int xt = i / 12;
			int yt = i % 12;
			if (xt % 2 == 0 && yt % 2 == 0) {
				mapValue[i] = ROCK_TYPE;
			} else if (xt == 0 || xt == 21 || yt == 11 || yt == 0) {
				mapValue[i] = ROCK_TYPE;
			} else if (yt > 8 && xt < 4) {
				mapValue[i] = ROCK_TYPE;
			} else if ((yt < 3 && xt < 3) || (yt < 3 && xt > 18)) {
				mapValue[i] = ROCK_TYPE;
			} else {
				if (RandomGenerator.random(random, 0, 1) == 1) {
					mapValue[i] = SOIL_TYPE;
				} else {
					mapValue[i] = NORMAL_TYPE;
				}
			}
		}
		// fixMap must run after the random fill so that it overrides it, and before initDevil,
		// which refuses the cells fixMap sets.
		fixMap();
		// Column 1, row 7 is index 19, one of the cells fixMap forces to floor.
		mBoomMan.setArrayPosition(1, 7);
		mBoomMan.reset();
		level=GameView.selectLevel;
		mConfigLevel.level = level;
		// Devils are placed before drawMap because initDevil turns any soil cell it picks into
		// floor, so drawMap then creates no soil there.
		initDevil();
		drawMap();
		// randomItem runs after drawMap because it hides items under the Soil objects that drawMap
		// has just built.
		randomItem();
		setTextBestScore();
	}
	/**
	 * Performs the same rebuild as initValueMap, but it keeps the current level field, which the
	 * door raises on a win, instead of reading GameView.selectLevel, and it also clears the key.
	 */
	public void initValueMapWin() {
		mBoomMan.hasKey=false;
		countTime=0;
		live = 3;
		score = 0;
		isGameOver=false;
		isWin=false;
		for (int i = 0; i < listBooms.size(); i++) {
			listBooms.get(i).removeBoom();
		}
		for (int i = 0; i < listEff.size(); i++) {
			listEff.get(i).remove();
		}
		listBooms.clear();
		listEff.clear();
		clearValueMap();
		for (int i = 0; i < mapValue.length; i++) {
			int xt = i / 12;
			int yt = i % 12;
			if (xt % 2 == 0 && yt % 2 == 0) {
				mapValue[i] = ROCK_TYPE;
			} else if (xt == 0 || xt == 21 || yt == 11 || yt == 0) {
				mapValue[i] = ROCK_TYPE;
			} else if (yt > 8 && xt < 4) {
				mapValue[i] = ROCK_TYPE;
			} else if ((yt < 3 && xt < 3) || (yt < 3 && xt > 18)) {
				mapValue[i] = ROCK_TYPE;
			} else {
				if (RandomGenerator.random(random, 0, 1) == 1) {
					mapValue[i] = SOIL_TYPE;
				} else {
					mapValue[i] = NORMAL_TYPE;
				}
			}
		}
		fixMap();
		mBoomMan.setArrayPosition(1, 7);
		mBoomMan.reset();
		mConfigLevel.level = level;
		initDevil();
		drawMap();
		randomItem();
		setTextBestScore();
	}

	/**
	 * Shows this level's saved best only when the decoded value is positive and even. Every score
	 * gain in this class is a multiple of ten, so a score saved by the door branch decodes to an
	 * even number.
	 */
	private void setTextBestScore() {
		SharedPreferences mPreferences = gameview.getPreferences(Context.MODE_PRIVATE);
		double score = mPreferences.getInt(Constant.KEY_LEVEL_SCORE + level, 0);
		// stored scores are kept encoded; decode before showing
		score = (((score - 1987 + 17) / 7) + 1987) / 717;
		if (score <= 0 || score % 2 != 0) {
			txtHighScore.setVisible(false);
			txtBest.setVisible(false);
		} else {
			txtHighScore.setVisible(true);
			txtBest.setVisible(true);
			txtHighScore.setText("HighScore");
			txtBest.setText((int) score + "");
			txtHighScore.setPosition(1020 - txtHighScore.getWidth() / 2, 590 - txtHighScore.getHeight() / 2);
			txtBest.setPosition(1020 - txtBest.getWidth() / 2, 630 - txtBest.getHeight() / 2);
		}
	}

	/**
	 * Forces the cells around the start point: indices 18, 19 and 31 (column 1 rows 6 and 7,
	 * column 2 row 7) become floor, and 17, 29, 41, 42 and 43 become soil. The player therefore
	 * begins with room to move and soil nearby to blast.
	 */
	private void fixMap() {
		mapValue[17] = SOIL_TYPE;
		mapValue[29] = SOIL_TYPE;
		mapValue[41] = SOIL_TYPE;
		mapValue[43] = SOIL_TYPE;
		mapValue[42] = SOIL_TYPE;
		mapValue[18] = NORMAL_TYPE;
		mapValue[19] = NORMAL_TYPE;
		mapValue[31] = NORMAL_TYPE;
	}

	/**
	 * Removes old devils and places getNumDevil new ones on random interior cells. A pick that
	 * lands on rock or on any cell fixMap set is retried by stepping i back, so the loop runs
	 * until that many devils are placed. A soil pick becomes floor under the devil.
	 */
	private void initDevil() {
		for (int i = 0; i < listDevils.size(); i++) {
			listDevils.get(i).remove();
		}
		listDevils.clear();
		for (int i = 0; i < mConfigLevel.getNumDevil(); i++) {
			int arrayX = RandomGenerator.random(random, 1, 20);
			int arrayY = RandomGenerator.random(random, 1, 10);
			int value = arrayX * 12 + arrayY;
			if (mapValue[arrayX * 12 + arrayY] == ROCK_TYPE) {
				i--;
				continue;
			} else if(mapValue[arrayX * 12 + arrayY]==SOIL_TYPE){
				if (value == 17 || value == 29 || value == 41 || value == 42 || value == 43) {
					i--;
					continue;
				}
				else{
					mapValue[arrayX * 12 + arrayY] = NORMAL_TYPE;
				}
			}else if (value == 18 || value == 19 || value == 31) {
				i--;
				continue;
			}
			// The devil type is drawn between 1 and mConfigLevel.maxType.
			Devil devil=new Devil(mScene,RandomGenerator.random(random, 1, mConfigLevel.maxType));
			devil.setArrayPosition(arrayX, arrayY);
			listDevils.add(devil);
			
		}
	}

	/**
	 * Creates a Soil or Rock entity for each matching cell; floor cells get no entity.
	 */
	private void drawMap() {
		for (int i = 0; i < mapValue.length; i++) {
			int xt = i / 12;
			int yt = i % 12;
			switch (mapValue[i]) {
			case NORMAL_TYPE:
				System.out.println("nomal " + xt + yt);
				break;
			case SOIL_TYPE:
				listSoils.add(new Soil(mScene, xt, yt, level));
				break;
			case ROCK_TYPE:
				listRocks.add(new Rock(mScene, xt, yt, level));
				break;
			}
		}
		// Sorting makes the z-indices of the newly added entities take effect.
		mScene.sortChildren();
	}

	/**
	 * Detaches every rock and soil entity and sets all cells to floor before a rebuild.
	 */
	private void clearValueMap() {
		for (int i = 0; i < listRocks.size(); i++) {
			listRocks.get(i).remove();
		}
		for (int i = 0; i < listSoils.size(); i++) {
			listSoils.get(i).remove();
		}
		listRocks.clear();
		listSoils.clear();
		for (int i = 0; i < mapValue.length; i++) {
			mapValue[i] = NORMAL_TYPE;
		}
	}

	/**
	 * Runs one game tick. The player updates first, using the code of the cell ahead from
	 * valueNext, so the later steps see the player after its update.
	 */
	public void update(TimerHandler detect) {
		mBoomMan.update(valueNext(), mapValue);
		updateBoom();
		updateDevil();
		updateEff();
		updateText();
		updateItem();
		countTime++;
	}

	/**
	 * Refreshes the HUD each tick. The score text is re-centred on x 113 because its width changes
	 * with the number of digits.
	 */
	private void updateText() {
		txtScore.setText(score + "");
		txtScore.setPosition(113 - txtScore.getWidth() / 2, 50 - txtScore.getHeight() / 2);
		txtBom.setText(mBoomMan.getNumOfBoom() + "");
		txtRank.setText(mBoomMan.getRank() + "");
		txtLive.setText(live + "");
		if(mBoomMan.isThroughWall){
			// The counter is shown in units of 100 ticks and clamped at 0. For example,
			// countThroughWall = 1250 shows 30 - 12 = 18.
			if(30-mBoomMan.countThroughWall/100>=0){
				txtThroughWall.setText((30-mBoomMan.countThroughWall/100)+"");
			}else{
				txtThroughWall.setText(0+"");
			}
		}else{
			txtThroughWall.setText(0+"");
		}
		// Works like the through-wall counter but counts down from 15; countUndying = 400 shows 15
		// - 4 = 11.
		if(mBoomMan.isUndying){
			if(15-mBoomMan.countUndying/100>=0){
				txtUndying.setText((15-mBoomMan.countUndying/100)+"");
			}else{
				txtUndying.setText(0+"");
			}
		}else{
			txtUndying.setText(0+"");
		}
	}

	private void updateBoom() {
		for (int i = 0; i < listBooms.size(); i++) {
			listBooms.get(i).update(mapValue, listBooms, listEff, mBoomMan);
		}
	}

	/**
	 * Moves each devil, checks whether it touches the player, then kills it if any blast overlaps
	 * it, for 100 points.
	 */
	private void updateDevil() {
		for (int i = 0; i < listDevils.size(); i++) {
			listDevils.get(i).update(random, mapValue);
			// DIE blocks a second life loss while the player is already hit. Undying players
			// and frozen devils do no harm.
			if (!mBoomMan.isUndying&&listDevils.get(i).collidesWith(mBoomMan) && mBoomMan.state != BoomMan.DIE&&(!listDevils.get(i).isFreeze)) {
				mBoomMan.setState(BoomMan.DIE, mScene);
				live--;
				System.out.println("updateDevil" + live);
				if (live == 0) {
					isGameOver=true;
				}

			} 
			for (int j = 0; j < listEff.size(); j++) {
				if (listEff.get(j).collidesWith(listDevils.get(i))) {
					// Removing index i and stepping back keeps the next devil from being skipped,
					// and the break stops one devil from being scored twice.
					listDevils.get(i).remove();
					listDevils.remove(i);
					i--;
					score += 100;
					break;
				}
			}
		}
	}

	/**
	 * For each blast, breaks at most one soil it overlaps, for 20 points, and frees that cell. It
	 * sets sec to 0 on any bomb it touches, as OnKeyB does for the oldest bomb, and it hurts the
	 * player unless undying or already dead. The blast leaves the list once its remove() returns
	 * true.
	 */
	private void updateEff() {
		for (int i = 0; i < listEff.size(); i++) {
			for (int j = 0; j < listSoils.size(); j++) {
				if (listSoils.get(j).collisionBoom(listEff.get(i))) {
					listSoils.get(j).remove();
					score += 20;
					// The cell index is read before listSoils.remove(j), while the entity is still
					// at position j.
					mapValue[listSoils.get(j).arrayX * 12
							+ listSoils.get(j).arrayY] = NORMAL_TYPE;
					listSoils.remove(j);
					break;
				}
			}
			for (int j = 0; j < listBooms.size(); j++) {
				if (listBooms.get(j).collisionEff(listEff.get(i))) {
					listBooms.get(j).sec = 0;
				}
			}
			if ( !mBoomMan.isUndying&&listEff.get(i).collidesWith(mBoomMan) && mBoomMan.state != BoomMan.DIE) {
				mBoomMan.setState(BoomMan.DIE, mScene);
				live--;
				System.out.println("updateEff" + live);
				if (live == 0) {
					isGameOver=true;
				}
			}
			if (listEff.get(i).remove()) {
				listEff.remove(i);
				i--;
			}
		}
	}

	/**
	 * Updates the door with the key state, then applies at most one item per tick: the first one
	 * whose cell matches the player's. A pickup needs the cell to read floor, so an item under
	 * unbroken soil, or under the player's own bomb, cannot be taken.
	 */
	public void updateItem(){
		for(int i=0;i<listItems.size();i++){
			if(listItems.get(i).type==Item.TYPE_DOOR){
				listItems.get(i).update(mBoomMan.hasKey);
			}
			if(mBoomMan.arrayX==listItems.get(i).arrayX&&mBoomMan.arrayY==listItems.get(i).arrayY&&mapValue[mBoomMan.arrayX * 12+ mBoomMan.arrayY] == NORMAL_TYPE){
				switch(listItems.get(i).type){
				case Item.TYPE_MONEY:
					score+=100;
					break;
				case Item.TYPE_STAR:
					score+=100;
					break;
				case Item.TYPE_BOOM:
					score+=50;
					mBoomMan.setNumOfBoom(mBoomMan.getNumOfBoom()+1);
					break;
				case Item.TYPE_FIRE:
					score+=50;
					if(mBoomMan.getRank()<3){
						mBoomMan.setRank(mBoomMan.getRank()+1);
					}
					break;
				case Item.TYPE_SPEED:
					score+=50;
					// Raising the speed also adds 1 to a non-zero velocity component, so a move
					// already in progress speeds up at once. Only the first non-zero component is
					// changed, checked in the order vx then vy.
					if(mBoomMan.speed<3){
						mBoomMan.setSpeed(mBoomMan.getSpeed()+1);
						if(mBoomMan.vx>0){
							mBoomMan.vx+=1;
						}else if(mBoomMan.vx<0){
							mBoomMan.vx-=1;
						}else if(mBoomMan.vy>0){
							mBoomMan.vy+=1;
						}else if(mBoomMan.vy<0){
							mBoomMan.vy-=1;
						}
					}
					break;
				case Item.TYPE_KEY:
					score+=50;
					mBoomMan.hasKey=true;
					break;
				case Item.TYPE_DOOR:
					// The door acts as the exit. It needs the key and fires only once per map,
					// because isWin blocks any repeat.
					if(!mBoomMan.hasKey||isWin){
						System.out.println("di tim chia khoa di");
					}else{
						isWin=true;
						// Win bonus: 200 per life left, plus 250 per star and 250 more when there
						// is any star. For example, 2 lives and 3 stars add 400 + 1000 = 1400.
						score+=live*200;
						if(mConfigLevel.getStar(countTime)>0){
							score+=mConfigLevel.getStar(countTime)*250+250;
						}
						
						SharedPreferences mPreferences = gameview.getPreferences(Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = mPreferences.edit();
						// The star count is stored only when it beats the saved one.
						if (mPreferences.getInt(Constant.KEY_LEVEL_STAR + level, 0) < mConfigLevel
								.getStar(countTime)) {
							editor.putInt(Constant.KEY_LEVEL_STAR + level, mConfigLevel.getStar(countTime));
						}
						
						int scoreTmp = mPreferences.getInt(Constant.KEY_LEVEL_SCORE + level, 0);
						// Decodes the saved score with the same formula setTextBestScore uses. The
						// encoding below is its exact inverse, so a stored value round-trips.
						scoreTmp = (((scoreTmp - 1987 + 17) / 7) + 1987) / 717;
						
						// The encoded score is written only when this run beats the decoded best.
						if (scoreTmp < score) {
							scoreTmp = ((score * 717 - 1987) * 7 -17)+1987;
							editor.putInt(Constant.KEY_LEVEL_SCORE + level, scoreTmp);
						}
						
						// Progress advances only when this level is the furthest reached. The
						// level field itself goes up, capped at 30, and initValueMapWin later
						// builds that level.
						if (mPreferences.getInt(Constant.KEY_CURRENT_LEVEL, 1) <= level) {
							if(level<30){
								level++;
							}	
							editor.putInt(Constant.KEY_CURRENT_LEVEL, level);
						}

						// commit writes the star, score and level changes together before the
						// score is submitted.
						editor.commit();
						gameview.submitScore();
					}
					break;
				case Item.TYPE_THROUGH_WALL:
					score+=50;
					mBoomMan.countThroughWall=0;
					mBoomMan.isThroughWall=true;
					break;
				case Item.TYPE_LIVE:
					score+=50;
					if(live<3){
						live++;
					}
					break;
				case Item.TYPE_FREEZE:
					score+=50;
					for(int j=0;j<listDevils.size();j++){
						listDevils.get(j).isFreeze=true;
					}
					break;
				case Item.TYPE_UNDYING:
					score+=50;
					mBoomMan.countUndying=0;
					mBoomMan.isUndying=true;
					break;
				}
				// The door stays in the list, so the exit remains after being touched without a key.
				if(Item.TYPE_DOOR!=listItems.get(i).type){
					listItems.get(i).remove();
					listItems.remove(i);
				}
				break;
			}
		}
	}
	/**
	 * Returns the code of the cell next to the player in the direction of its state.
	 */
	private int valueNext() {
		int valueNext = 0;
		// Any state other than the four directions reads 0. The rock border keeps these indices in
		// range for an interior player.
		switch (mBoomMan.state) {
		case BoomMan.UP:
			valueNext = mapValue[mBoomMan.getArrayX() * 12
					+ mBoomMan.getArrayY() - 1];
			break;
		case BoomMan.DOWN:
			valueNext = mapValue[mBoomMan.getArrayX() * 12
					+ mBoomMan.getArrayY() + 1];
			break;
		case BoomMan.LEFT:
			valueNext = mapValue[(mBoomMan.getArrayX() - 1) * 12
					+ mBoomMan.getArrayY()];
			break;
		case BoomMan.RIGHT:
			valueNext = mapValue[(mBoomMan.getArrayX() + 1) * 12
					+ mBoomMan.getArrayY()];
			break;
		}
		return valueNext;
	}

	/**
	 * Builds a fresh board, then attaches the player, the pad and the HUD to the scene, doubling
	 * the icon size and giving every HUD element a z-index of 2000.
	 */
	public void paint() {
		initValueMap();
		mBoomMan.paint(mScene);
		mDpad.paint();
		mScene.attachChild(bgScore);
		mScene.attachChild(iconBom);
		mScene.attachChild(iconRank);
		mScene.attachChild(iconThroughWall);
		mScene.attachChild(iconUndying);
		mScene.attachChild(iconLive);
		mScene.attachChild(txtBom);
		mScene.attachChild(txtRank);
		mScene.attachChild(txtThroughWall);
		mScene.attachChild(txtUndying);
		mScene.attachChild(txtLive);
		mScene.attachChild(txtScore);
		mScene.attachChild(txtBest);
		mScene.attachChild(txtHighScore);
		iconBom.setScale(2f);
		iconRank.setScale(2f);
		iconThroughWall.setScale(2f);
		iconUndying.setScale(2f);
		iconLive.setScale(2f);
		bgScore.setZIndex(2000);
		iconBom.setZIndex(2000);
		iconRank.setZIndex(2000);
		iconThroughWall.setZIndex(2000);
		iconUndying.setZIndex(2000);
		iconLive.setZIndex(2000);
		txtBom.setZIndex(2000);
		txtRank.setZIndex(2000);
		txtLive.setZIndex(2000);
		txtScore.setZIndex(2000);
		txtBest.setZIndex(2000);
		txtHighScore.setZIndex(2000);
		txtThroughWall.setZIndex(2000);
		txtUndying.setZIndex(2000);
	}

	/**
	 * A move starts only when the player is alive and canChangeDir is set, and starting one clears
	 * canChangeDir. Without through-wall the next cell must be floor; with it, only rock blocks
	 * the move.
	 */
	@Override
	public void OnKeyUp() {
		if (mBoomMan.state != BoomMan.DIE && mBoomMan.canChangeDir) {
			// The direction is set before valueNext so the check reads the cell in the new
			// direction. A blocked move switches to STAND and leaves the player still.
			mBoomMan.setState(BoomMan.UP, mScene);
			if(!mBoomMan.isThroughWall){
				if (valueNext() != NORMAL_TYPE) {
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}else{
				if(valueNext() == ROCK_TYPE){
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}
			
			mBoomMan.canChangeDir = false;
			mBoomMan.isMoving = true;
			// Moving up uses a negative vy.
			mBoomMan.setVy(-mBoomMan.getSpeed());
			mBoomMan.setVx(0);
		}
	}

	/**
	 * Follows the same checks as OnKeyUp but faces down; a positive vy moves the player down.
	 */
	@Override
	public void OnKeyDown() {
		if (mBoomMan.state != BoomMan.DIE && mBoomMan.canChangeDir) {
			mBoomMan.setState(BoomMan.DOWN, mScene);
			if(!mBoomMan.isThroughWall){
				if (valueNext() != NORMAL_TYPE) {
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}else{
				if(valueNext() == ROCK_TYPE){
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}
			mBoomMan.canChangeDir = false;
			mBoomMan.isMoving = true;
			mBoomMan.setVy(mBoomMan.getSpeed());
			mBoomMan.setVx(0);
		}
	}

	/**
	 * Follows the same pattern, facing left with a negative vx.
	 */
	@Override
	public void OnKeyLeft() {
		if (mBoomMan.state != BoomMan.DIE && mBoomMan.canChangeDir) {
			mBoomMan.setState(BoomMan.LEFT, mScene);
			if(!mBoomMan.isThroughWall){
				if (valueNext() != NORMAL_TYPE) {
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}else{
				if(valueNext() == ROCK_TYPE){
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}
			mBoomMan.canChangeDir = false;
			mBoomMan.isMoving = true;
			mBoomMan.setVx(-mBoomMan.getSpeed());
			mBoomMan.setVy(0);
		}
	}

	/**
	 * Follows the same pattern, facing right with a positive vx.
	 */
	@Override
	public void OnKeyRight() {
		if (mBoomMan.state != BoomMan.DIE && mBoomMan.canChangeDir) {
			mBoomMan.setState(BoomMan.RIGHT, mScene);
			if(!mBoomMan.isThroughWall){
				if (valueNext() != NORMAL_TYPE) {
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}else{
				if(valueNext() == ROCK_TYPE){
					mBoomMan.setState(BoomMan.STAND, mScene);
					return;
				}
			}
			mBoomMan.canChangeDir = false;
			mBoomMan.isMoving = true;
			mBoomMan.setVx(mBoomMan.getSpeed());
			mBoomMan.setVy(0);
		}
	}

	/**
	 * Releasing the pad only clears isMoving; direction, velocity and canChangeDir are left as
	 * they are.
	 */
	@Override
	public void OnRelease() {
		mBoomMan.isMoving = false;
	}

	/**
	 * Drops a bomb on the player's cell only when the player is alive, has a bomb in stock and
	 * stands on floor.
	 */
	@Override
	public void OnKeyA() {
		if (mBoomMan.state != BoomMan.DIE
				&& mBoomMan.getNumOfBoom() > 0
				&& mapValue[mBoomMan.getArrayX() * 12 + mBoomMan.getArrayY()] == NORMAL_TYPE) {
			listBooms.add(new Boom(mBoomMan.getArrayX(),
					mBoomMan.getArrayY(), mBoomMan.getRank(), mScene));
			// Writing 1, SOIL's value, makes the normal move check treat the bomb cell as blocked,
			// and it stops a second bomb from going on the same cell.
			mapValue[mBoomMan.getArrayX() * 12 + mBoomMan.getArrayY()] = 1;
			mBoomMan
					.setNumOfBoom(mBoomMan.numOfBoom - 1);
		}
	}

	/**
	 * Acts on the oldest bomb, at index 0, since bombs are appended in drop order; with no bombs
	 * it does nothing.
	 */
	@Override
	public void OnKeyB() {
		if (mBoomMan.state != BoomMan.DIE) {
			if (!listBooms.isEmpty()) {
				listBooms.get(0).sec = 0;
			}
		}
	}
	/**
	 * Removes old items, then hides maxItem new ones under distinct soil blocks. A pick whose soil
	 * already holds an item is retried, and each placed item takes the next type number.
	 */
	private void randomItem(){
		for(int i=0;i<listItems.size();i++){
			listItems.get(i).remove();
		}
		listItems.clear();
		for(int i=0,currentItem=0;i<maxItem;i++){
			int position=RandomGenerator.random(random, 0, listSoils.size()-1);
			if(listSoils.get(position).itemValue==0){
				listSoils.get(position).itemValue=1;
				listItems.add(new Item(mScene, currentItem, listSoils.get(position).arrayX,listSoils.get(position).arrayY));
				currentItem++;
			}else{
				i--;
			}
		}
	}
}
