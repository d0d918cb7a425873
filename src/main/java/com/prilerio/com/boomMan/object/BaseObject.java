package com.prilerio.com.boomMan.object;

/**
 * A game object on the 55 px grid: pixel position, grid cell, speed and velocity.
 */
public class BaseObject {
	float x, y;
	int arrayX, arrayY;
	float speed;
	float vx, vy;
	int countStep;

	public int getArrayX() {
		return arrayX;
	}

	public int getArrayY() {
		return arrayY;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setVx(float vx) {
		this.vx = vx;
	}

	public void setVy(float vy) {
		this.vy = vy;
	}

	/**
	 * Two objects collide when they stand on the same grid cell.
	 */
	public boolean collidesWith(BaseObject object) {
		return (arrayX == object.arrayX && arrayY == object.arrayY);
	}
}
