/*
 * Callback that CButton calls with the button's id when a press completes or repeats.
 */
package com.prilerio.com.boomMan.gui;

public interface IButtonHandler {
	public void OnButtonCommand(int bcID); 
}
