package com.prilerio.com.boomMan.core;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Vector;

/**
 * Helper class storing game data between game-sessions.
 */
public class CStore {
    /**
     * Maximum number of entries in high score table
     */
    private int highScoreTableSize = 3;
    /**
     * High score table entries
     */
    private Vector<CHighScore> highScores;
    /**
     * Last player, new high score could be assigned to
     */
    private String playerName;
    /**
     * Level user was playing last
     */
    private int level;

    ////////////////////////////////
    // Shared preferences support //
    ////////////////////////////////

    private static final String KEY_SCORE = "score";
    private static final String KEY_PLAYER = "player";


    // Reference to the "Shared Preferences"
    SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    public CStore(Activity activity) {

        // The preferences belong to this activity, so the data is only shared by instances created
        // from the same activity class.
        prefs = activity.getPreferences(Activity.MODE_PRIVATE);
        editor = prefs.edit();

        LoadData();
    }

    /**
     * Load data from "Shared Preferences"
     */
    public void LoadData() {
        LoadHighScore();
        playerName = prefs.getString("lastestNameFMA", null);
        level = prefs.getInt("lastestLevelFMA", 0);
    }


    /**
     * Load HighScore from "Shared Preferences"
     */
    public void LoadHighScore() {
        // This fills exactly highScoreTableSize entries, which Save() relies on when it indexes up
        // to that size.
        highScores = new Vector<CHighScore>();
        for (int i = 0; i < highScoreTableSize; i++) {
            // Entries are stored under "player0"/"score0" and onward. A missing entry reads as
            // "Player 1", "Player 2"… with score 0.
            String name = prefs.getString(KEY_PLAYER + i, "Player " + (i + 1));
            int score = prefs.getInt(KEY_SCORE + i, 0);
            CHighScore hs = new CHighScore(name, score);
            highScores.add(hs);
        }
    }

    /**
     * Write into the SharedPreferences all the information that need to be saved:
     * - highScores
     * - playerName
     * - level
     */

    public void Save() {
        // Iterate through the set of current high scores and write them to DB
        for (int i = 0; i < highScoreTableSize; i++) {
            editor.putString(KEY_PLAYER + i, highScores.get(i).getName());
            editor.putInt(KEY_SCORE + i, highScores.get(i).getScore());
        }
        editor.putString("lastestNameFMA", playerName);
        editor.putInt("lastestLevelFMA", level);
        // Don't forget to 'commit' your changes!
        editor.commit();
    }


    /**
     * Checks if this score is highscore and adds it to highscore table if necessary.
     *
     * @param name  Player name to which the highscore should be assigned
     * @param level Game level associated with this highscore
     * @param score Score to be saved
     * @return If score is highscore
     */
    public boolean PutHighScore(String name, int level, int score) {
        for (int i = 0; i < highScores.size(); i++) {
            // In this variant a lower score ranks better and a zero entry counts as an empty slot.
            // The first match is overwritten in place, with no shifting.
            if (score < highScores.get(i).getScore() || highScores.get(i).getScore() == 0) {
                // Score is highscore, replace
                highScores.set(i, new CHighScore(name, score));
                Save();
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this score is highscore and adds it to highscore table if necessary.
     *
     * @param name  Player name to which the highscore should be assigned
     * @param score Score to be saved
     * @return If score is highscore
     */
    public boolean PutHighScore(String name, int score) {
        for (int i = 0; i < highScoreTableSize; i++) {
            // The table is kept in descending order. Example: with 50, 30, 10, a score of 40
            // matches at i = 1 and the table becomes 50, 40, 30, with 10 dropped. A tie never
            // enters because the comparison is strict.
            if (score > highScores.get(i).getScore()) {
                // Score is highscore, first step down other scores
                for (int j = highScores.size() - 1; j > i; j--) {
                    highScores.set(j, highScores.get(j - 1));
                }
                highScores.set(i, new CHighScore(name, score));
                Save();
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this score is highscore.
     *
     * @param level Game level associated with this highscore
     * @param score Score to be saved
     * @return If score is highscore
     */
    public boolean isHighScore(int level, int score) {
        for (int i = 0; i < highScores.size(); i++) {
            if (score < highScores.get(i).getScore() || highScores.get(i).getScore() == 0) {
                // Score is highscore
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this score is highscore.
     *
     * @param score Score to be saved
     * @return If score is highscore
     */
    public boolean isHighScore(int score) {
        // This returns true if the score beats any entry, the same rule PutHighScore(name, score)
        // uses.
        for (int i = 0; i < highScores.size(); i++) {
            if (score > highScores.get(i).getScore()) {
                // Score is highscore
                return true;
            }
        }
        return false;
    }


    public void setLatestPlayerName(String name) {
        playerName = name;
        // Save() also writes this key and commits the high score table together with it.
        editor.putString("lastestNameFMA", playerName);
        Save();
    }

    public String getLatestPlayerName() {
        return playerName;
    }

    public void setLatestLevel(int level) {
        this.level = level;
        editor.putInt("lastestLevelFMA", level);
        Save();
    }

    public int getLatestLevel() {
        return level;
    }

    public int getHighScoreCount() {
        return highScoreTableSize;
    }

    /**
     * The position must be between 0 and getHighScoreCount() - 1.
     */
    public CHighScore getHighScore(int highscorepos) {
        return highScores.get(highscorepos);
    }


}
