/*
 * Shows one result screen: MainActivity.FprefName picks either a bad or a good message, with its
 * sound, smiley and settings icon. A handler loop then keeps switching the message's text colour.
 * onStart schedules a full-screen RevMob ad for 30 seconds later, and onStop cancels it and frees
 * the player. The scan-again button returns to MainActivity and the settings icon opens
 * SettingsPage; each first stops the sound and the colour loop. Tapping the label flips and saves
 * the flag.
 */
package com.norrotra.humanremotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.revmob.RevMob;

import java.util.Timer;
import java.util.TimerTask;

public class Message extends Activity implements View.OnClickListener{
	Context con;
	private LinearLayout Message_Lin_Signal;
	private ImageView msg_img_Signal;
	private LinearLayout Message_Lin_Lable;
	private TextView msg_msg_label;
	private LinearLayout msg_linear_lcd;
	private LinearLayout Msg_linear_image;
	private ImageView msg_imageview_smiley;
	private TextView msg_txt_msg;
	private LinearLayout msg_linear_button;
	private Button msg_btn_scan_again;
	private LinearLayout msg_linear_ads;
	private RelativeLayout msg_rel_setting;
	private ImageView msg_img_btn_setting;
	
	MediaPlayer mPlayer = new MediaPlayer(); 
	Handler MyHandler = new Handler();
	
	
	private SharedPreferences myFPrefs;
	
	private AdView adView;
	
	private RevMob revmob;
	private static String APPLICATION_ID = "YOUR_REVMOB_APP_ID";
	private boolean blStatePur;
	
	
	
	/**
	 * Filled in onCreate from the BadMessages and GoodMessages resource arrays; no holds the index
	 * of the message shown.
	 */
	String[] goodMsg = null;
	String[] bedMsg = null;
	//FIELDS FOR ANIAMTION
	Runnable r;
	/**
	 * Steps between 1 and 2 inside the colour runnable; it starts at 1, so the first colour
	 * applied is #59C2E8.
	 */
	int count = 1;
	int no = 0;
	
	 @Override
	    public void onBackPressed() {
	        // Removing r stops the colour loop, which would otherwise keep posting itself to h
	        // after this screen is gone.
	        super.onBackPressed();
	        if (mPlayer != null) {
	        	mPlayer.stop();
	        }
	        h.removeCallbacks(r);
	        		Intent ip = new Intent(Message.this,MainActivity.class);
	        		startActivity(ip);
	        		finish();
	    }
	
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		
		
		con = this;
		Message_Lin_Signal = (LinearLayout) findViewById(R.id.Message_Lin_Signal);
		msg_img_Signal = (ImageView) findViewById(R.id.msg_img_Signal);
		Message_Lin_Lable = (LinearLayout) findViewById(R.id.Message_Lin_Lable);
		msg_msg_label = (TextView) findViewById(R.id.msg_msg_label);
		msg_linear_lcd = (LinearLayout) findViewById(R.id.msg_linear_lcd);
		Msg_linear_image = (LinearLayout) findViewById(R.id.Msg_linear_image);
		msg_imageview_smiley = (ImageView) findViewById(R.id.msg_imageview_smiley);
		msg_txt_msg = (TextView) findViewById(R.id.msg_txt_msg);
		msg_linear_button = (LinearLayout) findViewById(R.id.msg_linear_button);
		msg_btn_scan_again = (Button) findViewById(R.id.msg_btn_scan_again);
		msg_linear_ads = (LinearLayout) findViewById(R.id.msg_linear_ads);
		msg_rel_setting = (RelativeLayout) findViewById(R.id.msg_rel_setting);
		msg_img_btn_setting = (ImageView) findViewById(R.id.msg_img_btn_setting);
		
		msg_btn_scan_again.setOnClickListener(this);
		msg_img_btn_setting.setOnClickListener(this);
		msg_msg_label.setOnClickListener(this);
		
		
		
		  // Stays false unless "inappstate" was stored as true, so the banner is loaded by default
		  // and the ad area is hidden only after that flag is set.
		  myFPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		  blStatePur = myFPrefs.getBoolean("inappstate",false);
		  
			if(blStatePur){
				msg_linear_ads.setVisibility(View.INVISIBLE);
				
			}else{
		  
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
					msg_linear_ads.addView(adView);
					adView.loadAd(new AdRequest());
				    
			}
			
		
		// The field's first player is replaced below, so it is released here.
		mPlayer.release();
		// The same flag is read again further down to choose the message, so sound, icon and text
		// always match.
		if(MainActivity.FprefName){
			msg_img_btn_setting.setImageResource(R.drawable.settingactive);
			mPlayer=MediaPlayer.create(con,R.raw.badmsg);
			mPlayer.start();
		}else{
			msg_img_btn_setting.setImageResource(R.drawable.setting);
			mPlayer=MediaPlayer.create(con,R.raw.goodmsg);
			mPlayer.start();
		}
		goodMsg = getResources().getStringArray(R.array.GoodMessages);
		bedMsg = getResources().getStringArray(R.array.BadMessages);
		Typeface font = Typeface.createFromAsset(getAssets(),"font/Bitter-Bold.ttf");
		msg_txt_msg.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		msg_txt_msg.setTypeface(font);
		Animation an = AnimationUtils.loadAnimation(this, R.anim.zoom_animation);
        msg_txt_msg.startAnimation(an);
        
        
		if(MainActivity.FprefName){
			// Math.random() is in [0,1), so no falls in 0..3 here and 0..27 in the good branch;
			// for example 0.9 gives 3 and 25. Each array must hold at least that many entries.
			no = (int) (Math.random() * 4.0);
			msg_imageview_smiley.setBackgroundResource(R.drawable.angry);
			msg_txt_msg.setText(bedMsg[no]);
		}else{
			no = (int) (Math.random() * 28.0);
			msg_imageview_smiley.setBackgroundResource(R.drawable.smilye);
			msg_txt_msg.setText(goodMsg[no]);
		}
		
		// Alternates the message text colour every 600 ms
		r = new Runnable() {
		public void run() 
		{
			
			// Trace: count 1 is odd, so the text gets #59C2E8 and count becomes 2. On the next run
			// count 2 is even, so it gets #32CD32, count becomes 3 and is reset to 1, which
			// repeats the cycle every 600 ms.
			if(count<=2)
			{
			if (count%2==0) {
				
				count++;
				msg_txt_msg.setTextColor(Color.parseColor("#32CD32"));
				h.postDelayed(r, 600);
				
				
			}
			else {
				count++;
				msg_txt_msg.setTextColor(Color.parseColor("#59C2E8"));
				h.postDelayed(r, 600);
				
				
			}
			if(count==3) count=1;
			}
			
		
		}};
		
		// The loop runs until onBackPressed or onClick removes r; onStop does not remove it.
		h.post(r);
		
	}
	
	/**
	 * Field initializers run when the object is constructed, before onCreate, so h is set by the
	 * time onCreate posts r.
	 */
	Handler h = new Handler();
	boolean flg=false;
	Timer timer1;
	
	
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
		 // 30000 ms is 30 s; each onStart schedules another one-shot task, and onStop cancels it.
		 long delay = 30000;
		 
		 // java.util.Timer runs this task on its own background thread, not the UI thread.
		 TimerTask delaytask =  new TimerTask() {
		  
		  @Override
		  public void run() 
		  {
		   revmob = RevMob.start(Message.this,APPLICATION_ID);
		   revmob.showFullscreenAd(Message.this);
		    
		  }
		 };
		 
		 timer1 = new Timer();
		 timer1.schedule(delaytask, delay);
	}
	
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		// Cancelling drops the pending ad task, so the ad does not open after the screen has been
		// left.
		timer1.cancel();
		if(mPlayer != null && mPlayer.isPlaying()){
			mPlayer.stop();
		}
		if (mPlayer != null) {
            mPlayer.release();
            // Setting the field to null makes the later null checks in onBackPressed and onClick
            // skip the released player.
            mPlayer = null;
        }
	}
	
	public void onClick(View v) {
		
		// Views are matched by identity against the three listeners registered in onCreate.
		if(v==msg_btn_scan_again){
			if (mPlayer != null && mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			h.removeCallbacks(r);
			Intent it=new Intent(Message.this,MainActivity.class);
			startActivity(it);
			finish();
		}
		if(v==msg_img_btn_setting){
			if (mPlayer != null && mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			h.removeCallbacks(r);
			Intent it=new Intent(Message.this,SettingsPage.class);
			startActivity(it);
			finish();
		}
		if(v==msg_msg_label){
			
			// Only the flag, its saved "Fstate" value and the settings icon change here. The
			// message, smiley and sound already shown stay as they are until the screen is created
			// again.
			if(MainActivity.FprefName){
	            	MainActivity.FprefName=false;
	            	SharedPreferences.Editor prefsEditor = MainActivity.myFPrefs.edit();
					prefsEditor.putBoolean("Fstate", false);
					prefsEditor.commit();
					msg_img_btn_setting.setImageResource(R.drawable.setting);
				}else{
	            	MainActivity.FprefName=true;
					SharedPreferences.Editor prefsEditor = MainActivity.myFPrefs.edit();
					prefsEditor.putBoolean("Fstate", true);
					prefsEditor.commit();
					msg_img_btn_setting.setImageResource(R.drawable.settingactive);
				}
		}
	}
	
	
}
