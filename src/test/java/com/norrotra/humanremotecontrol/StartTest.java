package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1, and the app's start under Robolectric (README). */
public class StartTest extends AppTest {

	private static SplashScreen launcher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return (SplashScreen) Robolectric.buildActivity(type, main).setup().get();
	}

	@Test
	public void launcherHandsOverToTheRemote() throws Exception {
		SplashScreen splash = launcher();
		assertNull(started(MainActivity.class));
		waitReal(2300);
		assertTrue(splash.isFinishing());
		MainActivity remote = follow(MainActivity.class);
		System.out.println("SplashScreen handed over to MainActivity, which shows: \""
				+ ((TextView) remote.findViewById(R.id.txt_Lable)).getText() + "\" / \""
				+ ((TextView) remote.findViewById(R.id.txt_set_Message)).getText()
				+ "\" and the buttons shut up, quiet please, get lost, go to hell");
	}

	@Test
	public void backDuringTheWaitOpensNothing() throws Exception {
		SplashScreen splash = launcher();
		splash.onBackPressed();
		waitReal(2300);
		assertTrue(splash.isFinishing());
		assertNull(started(MainActivity.class));
	}
}
