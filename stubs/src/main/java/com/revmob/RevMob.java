// Stand-in for the RevMob ad SDK, which is not rebuilt: no pop-up or full-screen ad is shown.
// Message calls it from a Timer thread, so it touches no view.
package com.revmob;

import android.app.Activity;

public final class RevMob {

	public static RevMob start(Activity activity, String applicationId) {
		return new RevMob();
	}

	/**
	 * Shows nothing, unlike RevMob.
	 */
	public void showPopup(Activity activity) {
	}

	public void showFullscreenAd(Activity activity) {
	}
}
