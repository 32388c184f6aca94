/*
 * Opens the Message screen in normal and in friend mode and checks its text, face, sound, blinking
 * colour and ad. It then checks its three exits, and finally leaving after the screen was stopped
 * and restarted without a new onCreate. The mode is chosen by writing the static
 * MainActivity.FprefName before the activity is built.
 */
package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.TimerTask;

/** The message screen in both modes and its ways out. */
public class MessageTest extends AppTest {

	/** Opens Message as the remote does once it has analyzed someone. */
	private static Message analyze(boolean friendMode) {
		// Set before the build so the activity already sees the mode during setup.
		MainActivity.FprefName = friendMode;
		return Robolectric.buildActivity(Message.class).setup().get();
	}

	private static void assertShows(Message message, int messages, int face, int sound) {
		TextView text = message.findViewById(R.id.msg_txt_msg);
		String[] expected = message.getResources().getStringArray(messages);
		// The message is picked from a string array, so any entry of the expected array is
		// accepted rather than one exact text.
		assertTrue(Arrays.asList(expected).contains(text.getText().toString()));
		assertEquals(face, resOf(message.findViewById(R.id.msg_imageview_smiley).getBackground()));
		// The sound is the resource that the activity's own mPlayer was created from.
		assertEquals(sound, shadowOf(message.mPlayer).getSourceResId());
		// Exactly one animation must have been started on the text.
		assertEquals(1, shadowOf(text).getAnimations().size());
		int colour = text.getCurrentTextColor();
		// On the looper clock, the colour must differ 600 ms later and match the start again 1200
		// ms later.
		idleFor(600);
		assertNotEquals(colour, text.getCurrentTextColor());
		idleFor(600);
		assertEquals(colour, text.getCurrentTextColor());
		LinearLayout ads = message.findViewById(R.id.msg_linear_ads);
		// The ad row's first child must be an AdView.
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void goodMessageWithSmileyAndGoodSound() {
		assertShows(analyze(false), R.array.GoodMessages, R.drawable.smilye, R.raw.goodmsg);
	}

	@Test
	public void friendModeGivesBadMessageWithAngryFaceAndBadSound() {
		assertShows(analyze(true), R.array.BadMessages, R.drawable.angry, R.raw.badmsg);
	}

	@Test
	public void scanAgainSettingsAndBackLeaveTheScreen() {
		Message message = analyze(false);
		// Each exit must finish Message and start the named screen; follow throws if that screen's
		// intent is missing.
		message.findViewById(R.id.msg_btn_scan_again).performClick();
		assertTrue(message.isFinishing());
		follow(MainActivity.class);

		message = analyze(false);
		message.findViewById(R.id.msg_img_btn_setting).performClick();
		assertTrue(message.isFinishing());
		follow(SettingsPage.class);

		message = analyze(false);
		message.onBackPressed();
		assertTrue(message.isFinishing());
		follow(MainActivity.class);
	}

	/** Leaves with home and comes back, as onCreate does not run again. */
	private static Message comeBack(ActivityController<Message> controller) {
		Message message = controller.get();
		controller.pause().stop();
		// Scheduling on a cancelled java.util.Timer throws IllegalStateException, so this proves
		// stopping cancelled timer1.
		assertThrows(IllegalStateException.class, () -> message.timer1.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
		controller.restart().resume();
		return message;
	}

	@Test
	public void leavingAfterComingBackStopsTheColourLoopAndDoesNotCrash() {
		ActivityController<Message> controller = Robolectric.buildActivity(Message.class).setup();
		Message message = comeBack(controller);
		message.findViewById(R.id.msg_btn_scan_again).performClick();
		follow(MainActivity.class);
		// After leaving, the colour must stay the same through 600 ms, the point at which a
		// running blink changed it in assertShows.
		TextView text = message.findViewById(R.id.msg_txt_msg);
		int colour = text.getCurrentTextColor();
		idleFor(600);
		assertEquals(colour, text.getCurrentTextColor());

		controller = Robolectric.buildActivity(Message.class).setup();
		// Back after coming back is the second exit that must not crash; reaching follow shows it
		// started MainActivity.
		comeBack(controller).onBackPressed();
		follow(MainActivity.class);
	}
}
