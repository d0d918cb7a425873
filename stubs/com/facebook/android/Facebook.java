package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook client: no server is reached and no log-in dialog shows. Log-in
 * completes at once. A POST to a feed keeps its message and answers with the new post's id; any
 * other request answers with the posts kept so far.
 */
public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final ArrayList<String> posts = new ArrayList<String>();

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		listener.onComplete(new Bundle());
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public synchronized String request(String graphPath, Bundle parameters, String httpMethod) {
		if ("POST".equals(httpMethod) && graphPath.endsWith("/feed")) {
			posts.add(parameters.getString("message"));
			return "{\"id\":\"" + posts.size() + "\"}";
		}
		StringBuilder data = new StringBuilder("{\"data\":[");
		for (int i = 0; i < posts.size(); i++) {
			data.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"message\":")
					.append(org.json.JSONObject.quote(posts.get(i))).append('}');
		}
		return data.append("]}").toString();
	}
}
