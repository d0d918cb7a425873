package com.prilerio.com.boomMan.core;

/**
 * One entry of the high score table kept by CStore.
 */
public class CHighScore {
	private String name;
	private int score;

	public CHighScore(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}
}
