// Stand-in for the Flurry analytics SDK, which is not rebuilt: sessions are accepted and nothing
// is recorded or sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	/**
	 * Records nothing, unlike Flurry.
	 */
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
