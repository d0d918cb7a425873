package com.facebook.android;

/**
 * Stand-in for the Facebook client's DialogError.
 */
public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
