/*
 * One test walks friend mode through on, off and on again. Each step builds a new MainActivity, so
 * the state must come from storage rather than from the old screen. The settings icon's drawable
 * resource is read as the sign of the mode.
 */
package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The three friend-mode toggles, each seen by a new MainActivity through "Fstate". */
public class FriendModeTest extends AppTest {

	private static int settingsIcon(Activity screen, int id) {
		// Compares by the resource the drawable was loaded from, not by drawable identity.
		return resOf(((ImageView) screen.findViewById(id)).getDrawable());
	}

	@Test
	public void everyToggleIsStoredAndShownByTheSettingsIcon() {
		MainActivity remote = remote();
		// An ACTION_UP at (1, 1) on the label is the test's way of switching friend mode on from
		// the remote.
		remote.findViewById(R.id.txt_Lable).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(R.drawable.settingactive, settingsIcon(remote, R.id.img_btn_setting));
		// A new remote built after the change shows whether the mode was stored.
		remote = remote();
		assertEquals(R.drawable.settingactive, settingsIcon(remote, R.id.img_btn_setting));

		remote.findViewById(R.id.img_btn_setting).performClick();
		SettingsPage settings = follow(SettingsPage.class);
		ToggleButton toggle = settings.findViewById(R.id.tb_fmode);
		// The toggle starts checked because the mode was switched on above; one click turns it
		// off.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertFalse(toggle.isChecked());
		remote = remote();
		assertEquals(R.drawable.setting, settingsIcon(remote, R.id.img_btn_setting));

		Message message = Robolectric.buildActivity(Message.class).setup().get();
		assertEquals(R.drawable.setting, settingsIcon(message, R.id.msg_img_btn_setting));
		// Clicking the message label on the Message screen is the third way in, and switches the
		// mode back on.
		message.findViewById(R.id.msg_msg_label).performClick();
		assertEquals(R.drawable.settingactive, settingsIcon(message, R.id.msg_img_btn_setting));
		remote = remote();
		assertEquals(R.drawable.settingactive, settingsIcon(remote, R.id.img_btn_setting));
	}
}
