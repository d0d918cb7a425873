/*
 * Callbacks for four directions, the A and B keys, and release.
 */
package com.prilerio.com.boomMan.gui;

public interface IDpadHandler {
	public void OnKeyUp();
	public void OnKeyDown();
	public void OnKeyRight();
	public void OnKeyA();
	public void OnKeyB();
	public void OnKeyLeft();
	public void OnRelease();
}
