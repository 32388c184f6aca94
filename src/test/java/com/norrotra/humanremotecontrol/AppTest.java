/*
 * Base for the Robolectric tests. Before each test it gives every media source fixed info, and it
 * supplies helpers that start screens and follow the intents the app fires. It also drives the two
 * clocks in play: Robolectric's paused main-looper clock, and the real clock that java.util.Timer
 * threads use.
 */
package com.norrotra.humanremotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The host's setup and the moves that every test makes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void mediaInfo() {
		// Every source gets a 500 ms length and no preparation delay; Robolectric's shadow player
		// needs info for a source before it accepts it.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** The next activity started by the app of the given class, or null. */
	static Intent started(Class<? extends Activity> type) {
		Intent intent;
		// getNextStartedActivity removes the intent it returns, so intents of other classes passed
		// over here are gone for any later check.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Intents without an explicit component, such as chooser or view intents, never match.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
				return intent;
			}
		}
		return null;
	}

	/** Opens the activity that the app started last of the given class, as the system would. */
	static <T extends Activity> T follow(Class<T> type) {
		Intent intent = started(type);
		if (intent == null) {
			throw new AssertionError(type.getSimpleName() + " was not started");
		}
		// setup runs create, start and resume, and the intent becomes the activity's getIntent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static MainActivity remote() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens settings from the remote's settings icon; the store's first answers arrive. */
	static SettingsPage settings() {
		remote().findViewById(R.id.img_btn_setting).performClick();
		SettingsPage settings = follow(SettingsPage.class);
		// idleFor(0) runs what is already due on the main looper without moving its clock.
		idleFor(0);
		return settings;
	}

	/** Lets java.util.Timer tasks run in real time, then runs what they queued on the main thread. */
	static void waitReal(long millis) throws InterruptedException {
		// Timer threads ignore Robolectric's clock, so only a real sleep lets them fire. The idle
		// then runs what they posted to the main looper, without advancing that clock.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The resource that a drawable was loaded from. */
	static int resOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void idleFor(long millis) {
		// Advances the paused main-looper clock by millis and runs every task that falls due, in
		// time order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
