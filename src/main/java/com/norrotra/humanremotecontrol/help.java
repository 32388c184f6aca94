/*
 * Shows the help string in a TextView. Back starts a new SettingsPage and finishes this screen.
 * onStart and onStop open and close an analytics session.
 */
package com.norrotra.humanremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class help extends Activity  {

	TextView txthelp;

	@Override
	public void onBackPressed() {

		Intent ip=new Intent(this,SettingsPage.class);
		startActivity(ip);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// finish() runs after super.onDestroy() has already torn the activity down.
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);
		
		txthelp = (TextView) findViewById(R.id.txthelp);
		txthelp.setText(R.string.help);

	}
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}



}
