/*
 * Opens settings through the remote each time and follows each link by reading the intents the app
 * started. Exits to other screens must finish settings and start the next screen. The sharing and
 * store links must leave settings open.
 */
package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Settings' ways out, help, tell a friend and the store links. */
public class SettingsTest extends AppTest {

	private static Intent nextStarted() {
		// Unlike AppTest.started, this takes whatever intent comes next, whatever its target,
		// which suits chooser and view intents that have no component.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void doneAndBackReturnToTheRemote() {
		SettingsPage settings = settings();
		settings.findViewById(R.id.btndone).performClick();
		assertTrue(settings.isFinishing());
		// Done and back both lead to a new MainActivity; follow fails if no such intent was
		// started.
		follow(MainActivity.class);

		// settings() builds a fresh remote and settings pair, so the second check does not depend
		// on the first.
		settings = settings();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		follow(MainActivity.class);
	}

	@Test
	public void helpShowsItsTextAndBackReturnsToSettings() {
		SettingsPage settings = settings();
		settings.findViewById(R.id.txthelp).performClick();
		// Help replaces settings: settings finishes, help opens, and back from help must reopen
		// settings.
		assertTrue(settings.isFinishing());
		help help = follow(help.class);
		assertEquals(help.getString(R.string.help),
				((TextView) help.findViewById(R.id.txthelp)).getText().toString());
		help.onBackPressed();
		assertTrue(help.isFinishing());
		follow(SettingsPage.class);
	}

	@Test
	public void tellAFriendReviewAndMoreApps() {
		SettingsPage settings = settings();
		settings.findViewById(R.id.txttellfrnd).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent is wrapped in a chooser and carried as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Refer to Friends", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only part of the text is checked: it must contain the app's store path.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(
				"details?id=com.norrotra.humanremotecontrol"));

		settings.findViewById(R.id.txtreview).performClick();
		Intent review = nextStarted();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		// Review and more apps open market: URIs directly, not through a chooser.
		assertEquals("market://details?id=com.norrotra.humanremotecontrol", review.getDataString());

		settings.findViewById(R.id.txtmoreapps).performClick();
		Intent moreApps = nextStarted();
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals("market://search?q=pub:SampleStudio", moreApps.getDataString());
		// None of the three links finishes settings.
		assertFalse(settings.isFinishing());
	}
}
