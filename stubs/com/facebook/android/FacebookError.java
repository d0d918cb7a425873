package com.facebook.android;

/**
 * Stand-in for the Facebook client's FacebookError.
 */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
