package com.norrotra.humanremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity  {

	TimerTask delaytask;
	public static boolean isClosed = false;
	private long delay = 2000; 
	public static Boolean ad_State = true;

	@Override
	public void onBackPressed() {

		delaytask.cancel();
		finish();
		isClosed = true;
		super.onBackPressed();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		isClosed = false;

		//From here we will start the main activity
		delaytask = new TimerTask() {
			public void run() {
				// The back key sets isClosed so a timer firing afterwards does not open
				// MainActivity. The flag is static, so onCreate resets it.
				if (isClosed == false) {
					finish();
					Intent ireg = new Intent().setClass(SplashScreen.this,MainActivity.class);
					ireg.putExtra("state",ad_State);
					startActivity(ireg);
					finish();

				}
			}
		};

		Timer timer = new Timer();
		timer.schedule(delaytask, delay);
	}

	// A splash that is recreated, on rotation for one, schedules its own task; the old one is cancelled.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		delaytask.cancel();
	}
}
