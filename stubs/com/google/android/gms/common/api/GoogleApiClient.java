package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client: no server is reached. Asked to connect, it is
 * connected at once and tells its callbacks so.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionFailed();
	}

	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		connected = true;
		callbacks.onConnected();
	}

	public boolean isConnected() {
		return connected;
	}
}
