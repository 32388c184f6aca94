/*
 * Drives MainActivity through synthetic touch events and reads back its text, backgrounds, signal
 * animation, sound player and vibrator. Two clocks matter here. idleFor moves Robolectric's looper
 * clock and is used for the short delay before a voice plays. waitReal sleeps for real and is
 * needed for the 3-second hold and the later delays. Friend mode is written to shared preferences
 * before the remote is built.
 */
package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The remote screen, sending a signal, letting go, confirm and cancel. */
public class RemoteTest extends AppTest {

	private static void touch(View button, int action, float x, float y) {
		// Down time, event time and meta state are all 0; the coordinates are relative to the
		// view, so (w/2, h/2) is its centre.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static String message(MainActivity remote) {
		return ((TextView) remote.findViewById(R.id.txt_set_Message)).getText().toString();
	}

	private static AnimationDrawable signal(MainActivity remote) {
		return (AnimationDrawable) remote.findViewById(R.id.img_Signal).getBackground();
	}

	private static long vibrated() {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE);
		// getMilliseconds is the length of the most recent vibration.
		return shadowOf(vibrator).getMilliseconds();
	}

	private static void setFriendMode(boolean on) {
		// Friend mode is stored as the boolean "Fstate" in the "frndStateChange" preferences;
		// commit writes it synchronously, so the remote built next reads it.
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("frndStateChange", Context.MODE_PRIVATE).edit()
				.putBoolean("Fstate", on).commit();
	}

	/** Holds shut up in its middle and lets the 3 s signal go out. */
	private static View holdShutUp(MainActivity remote) throws InterruptedException {
		View button = remote.findViewById(R.id.img_shut_up);
		touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f, button.getHeight() / 2f);
		// 3500 ms gives the 3 s hold half a second of slack on the real clock.
		waitReal(3500);
		return button;
	}

	@Test
	public void remoteScreenShowsButtonsSignalSettingsAndAd() {
		MainActivity remote = remote();
		// isShown needs the view and all its ancestors to be visible and attached.
		for (int id : new int[] { R.id.img_shut_up, R.id.img_quit_please, R.id.img_get_lost,
				R.id.img_goto_hell, R.id.txt_Lable, R.id.txt_set_Message }) {
			assertTrue(remote.findViewById(id).isShown());
		}
		TextView text = remote.findViewById(R.id.txt_set_Message);
		// The message text's typeface must have been created from the font/Bitter-Bold.ttf asset
		// path.
		assertEquals("font/Bitter-Bold.ttf",
				shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		// Before any press, the idle signal animation is already running.
		assertEquals(R.drawable.my_off_signal, resOf(signal(remote)));
		assertTrue(signal(remote).isRunning());
		assertEquals(R.drawable.setting,
				resOf(((ImageView) remote.findViewById(R.id.img_btn_setting)).getDrawable()));
		LinearLayout ads = remote.findViewById(R.id.Main_Lin_Advt);
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void holdingAButtonSendsTheCommandAndPlaysItsVoice() throws Exception {
		MainActivity remote = remote();
		View button = remote.findViewById(R.id.img_shut_up);
		touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f, button.getHeight() / 2f);
		// A press vibrates for 300 ms, swaps in the active background, plays the touch sound and
		// starts the sending animation at once, before any clock moves.
		assertEquals(300, vibrated());
		assertEquals(R.drawable.shutupactive, resOf(button.getBackground()));
		assertEquals(R.raw.touch, shadowOf(remote.mPlayer).getSourceResId());
		assertEquals(R.drawable.my_signal, resOf(signal(remote)));
		assertEquals("Sending Signal...", message(remote));

		// After 600 ms of looper time, the player has switched to the button's own voice and is
		// playing it.
		idleFor(600);
		assertEquals(R.raw.shutup, shadowOf(remote.mPlayer).getSourceResId());
		assertTrue(remote.mPlayer.isPlaying());

		// Only after the real 3 s hold does the command count as sent: the confirm row shows, the
		// button returns to normal and the signal reverses.
		waitReal(3500);
		assertEquals("Command sent!", message(remote));
		assertEquals(View.VISIBLE, remote.findViewById(R.id.main_linear_confirm_analyze).getVisibility());
		assertEquals(R.drawable.shutupnormal, resOf(button.getBackground()));
		assertEquals(R.drawable.my_signal_reverse, resOf(signal(remote)));
		// No Message screen is started yet; that waits for confirm.
		assertNull(started(Message.class));
		// Lifting the finger after the send must not stop the voice.
		touch(button, MotionEvent.ACTION_UP, button.getWidth() / 2f, button.getHeight() / 2f);
		assertTrue(remote.mPlayer.isPlaying());
	}

	@Test
	public void inFriendModeTheSignalFailsAndAnalyzesTheUser() throws Exception {
		// Set before building the remote, because the test expects the new screen to read the mode
		// at start.
		setFriendMode(true);
		MainActivity remote = remote();
		View button = remote.findViewById(R.id.img_goto_hell);
		touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f, button.getHeight() / 2f);
		assertEquals(R.drawable.gotohellactive, resOf(button.getBackground()));
		assertEquals(R.drawable.friend_mode_signal, resOf(signal(remote)));
		idleFor(600);
		// In friend mode no player is created at all, so mPlayer stays null after the delay that
		// starts a voice in normal mode.
		assertNull(remote.mPlayer);

		waitReal(3500);
		assertEquals("Not able to send the signal.\nAnalyzing you...", message(remote));
		// The confirm row stays hidden; the remote moves on by itself.
		assertEquals(View.GONE, remote.findViewById(R.id.main_linear_confirm_analyze).getVisibility());
		assertNull(started(Message.class));
		// Message starts only after a further real wait, here 2.5 s, and the remote finishes with
		// it.
		waitReal(2500);
		assertNotNull(started(Message.class));
		assertTrue(remote.isFinishing());
	}

	@Test
	public void lettingGoEarlyUndoesTheHoldAndHintZonesOnlyHint() throws Exception {
		MainActivity remote = remote();
		View button = remote.findViewById(R.id.img_shut_up);
		int w = button.getWidth();
		int h = button.getHeight();
		String instruction = "Point to the human and touch the button for 3 seconds";

		// A release straight after the press cancels it: nothing plays, the texts and images go
		// back, and the later real wait shows that no delayed send happens.
		touch(button, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
		touch(button, MotionEvent.ACTION_UP, w / 2f, h / 2f);
		assertNull(remote.mPlayer);
		assertEquals(instruction, message(remote));
		assertEquals(R.drawable.shutupnormal, resOf(button.getBackground()));
		assertEquals(R.drawable.my_off_signal, resOf(signal(remote)));
		assertTrue(signal(remote).isRunning());
		waitReal(3500);
		assertEquals(instruction, message(remote));

		// A press near the bottom-right corner only changes the hint, and releasing restores the
		// instruction.
		touch(button, MotionEvent.ACTION_DOWN, w - 2, h - 2);
		assertEquals("Touch one of the four buttons to send signal", message(remote));
		touch(button, MotionEvent.ACTION_UP, w - 2, h - 2);
		assertEquals(instruction, message(remote));

		// A press near the top-left changes nothing: no hint, no active background, and the last
		// vibration is still the 300 ms one from the first press.
		touch(button, MotionEvent.ACTION_DOWN, 2, 2);
		assertEquals(instruction, message(remote));
		assertEquals(R.drawable.shutupnormal, resOf(button.getBackground()));
		assertEquals(300, vibrated());
	}

	@Test
	public void confirmAnalyzesTheRecipientInMessage() throws Exception {
		MainActivity remote = remote();
		holdShutUp(remote);
		// Confirm hides the yes/no row and shows the analysing text; Message follows only after
		// the real 3.5 s wait.
		remote.findViewById(R.id.main_btn_confirm).performClick();
		assertEquals(View.INVISIBLE, remote.findViewById(R.id.main_linear_btn_yn).getVisibility());
		assertEquals("Analyzing The Receipient...", message(remote));
		assertNull(started(Message.class));
		waitReal(3500);
		assertNotNull(started(Message.class));
	}

	@Test
	public void cancelStartsAFreshRemote() throws Exception {
		MainActivity remote = remote();
		holdShutUp(remote);
		// Cancel finishes this remote and starts a new MainActivity, which must come up with the
		// confirm row gone and the button circle showing.
		remote.findViewById(R.id.main_btn_cancel).performClick();
		assertTrue(remote.isFinishing());
		MainActivity fresh = follow(MainActivity.class);
		assertEquals(View.GONE, fresh.findViewById(R.id.main_linear_confirm_analyze).getVisibility());
		assertTrue(fresh.findViewById(R.id.MainRelative_circle_button).isShown());
	}

	@Test
	public void destroyEmptiesTheCache() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A two-level folder holding a file checks that the cleanup on destroy removes non-empty
		// directories, not just files.
		File nested = new File(controller.get().getCacheDir(), "a/b");
		assertTrue(nested.mkdirs());
		assertTrue(new File(nested, "c.txt").createNewFile());
		controller.pause().stop().destroy();
		// controller.get() still returns the destroyed activity, whose cache dir is the same app
		// cache folder.
		assertFalse(new File(controller.get().getCacheDir(), "a").exists());
	}
}
