/*
 * Finds the launcher activity the way the system would, by resolving a MAIN/LAUNCHER intent for
 * the app's package, and expects it to be SplashScreen. The splash must wait in real time before
 * handing over to MainActivity. Back pressed during that wait must finish the splash without
 * starting anything.
 */
package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The splash screen, and the app's start under Robolectric (README). */
public class StartTest extends AppTest {

	private static SplashScreen launcher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// The cast throws ClassCastException if the launcher activity is not SplashScreen.
		return (SplashScreen) Robolectric.buildActivity(type, main).setup().get();
	}

	@Test
	public void launcherHandsOverToTheRemote() throws Exception {
		SplashScreen splash = launcher();
		// Right after start nothing has been launched; 2.5 s of real time later, the splash has
		// finished and started the remote.
		assertNull(started(MainActivity.class));
		waitReal(2500);
		assertTrue(splash.isFinishing());
		MainActivity remote = follow(MainActivity.class);
		StringBuilder shown = new StringBuilder("SplashScreen handed over to MainActivity, which shows:");
		for (int id : new int[] { R.id.txt_Lable, R.id.txt_set_Message, R.id.img_btn_setting,
				R.id.img_shut_up, R.id.img_quit_please, R.id.img_get_lost, R.id.img_goto_hell }) {
			View view = remote.findViewById(id);
			if (view.isShown()) {
				shown.append("\n  ").append(remote.getResources().getResourceEntryName(id))
						.append(view instanceof TextView ? ": " + ((TextView) view).getText() : "");
			}
		}
		// Prints which of the listed views are visible, with their text, to the test output;
		// nothing here is asserted.
		System.out.println(shown);
	}

	@Test
	public void backDuringTheWaitOpensNothing() throws Exception {
		SplashScreen splash = launcher();
		// Back before the wait ends must stop the hand-over: after the same 2.5 s, no MainActivity
		// intent exists.
		splash.onBackPressed();
		waitReal(2500);
		assertTrue(splash.isFinishing());
		assertNull(started(MainActivity.class));
	}
}
