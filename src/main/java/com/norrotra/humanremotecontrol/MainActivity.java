/*
 * Runs a prank remote-control screen with four image buttons around a circle: holding one for
 * three seconds vibrates, plays a touch sound and animates a signal image, and then either speaks
 * a recorded command or, in friend mode, moves on to the Message screen. onTouch decides from the
 * touch position whether a press counts and hands accepted presses to getAnimationStart, which
 * schedules a Timer; releasing before it fires cancels the timer and restores the idle look.
 * Friend mode is a boolean kept in SharedPreferences and toggled by touching the label. clickFlg
 * lets only one press run at a time, and ads are set up only when the stored purchase flag is
 * false.
 */
package com.norrotra.humanremotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.revmob.RevMob;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements View.OnTouchListener,View.OnClickListener,TextToSpeech.OnInitListener
{	
	private LinearLayout Main_Lin_Body;
	private LinearLayout Main_Lin_Signal;
	private LinearLayout Main_Lin_Lable;
	private TextView txt_Lable;
	private LinearLayout Main_Lin_Msg;
	private TextView txt_set_Message;
	private ImageView img_frnd_mode;
	private ImageView img_btn_setting;
	private ImageView img_Signal;
	private LinearLayout Main_Lin_Remote;
	private LinearLayout Remote_Lin_Top_Btn;
	private ImageButton img_shut_up;
	private ImageButton img_quit_please;
	private LinearLayout Remote_Lin_Bottom_Btn;
	private ImageButton img_get_lost;
	private ImageButton img_goto_hell;
	/**
	 * The activity itself, kept so the anonymous timer tasks can build intents with it.
	 */
	Context con;
	
	private LinearLayout Main_Lin_Advt;
	
	
	Handler myHandler=new Handler();
	/**
	 * Holds the most recently scheduled Timer; each press or confirm replaces it, so a later
	 * cancel reaches only the latest one.
	 */
	Timer tm;
	
	private RelativeLayout MainRelative_circle_button;
	
	/**
	 * True while no press is in progress: getAnimationStart sets it false, and it turns true again
	 * when the 3-second task runs or the finger lifts early. onTouch accepts a press only while it
	 * is true.
	 */
	boolean clickFlg=true;
	
	public static boolean FriendMode=false;
	private static String APPLICATION_ID = "YOUR_REVMOB_APP_ID";
	
	private LinearLayout main_linear_confirm_analyze;
	
	private Button main_btn_confirm;
	private Button main_btn_cancel;
	private LinearLayout main_linear_btn_yn;
	private TextView main_txt_textbanner;
	public static Boolean state=false;

	String [] goodMsg=null;
	String [] bedMsg=null;
	int no=0;
	
	private boolean blStatePur;
	 
	 private RevMob revmob;
	
	 private AdView adView;
	 
	 /**
	  * Request code sent with the text-to-speech data check in onCreate.
	  */
	 private int MY_DATA_CHECK_CODE = 0;
	 
	 /**
	  * The current player: first an empty MediaPlayer, then the touch sound, then the spoken
	  * command. Some paths release it and set it to null.
	  */
	 MediaPlayer mPlayer=new MediaPlayer();
	 /**
	  * Remembers which player is the touch sound, so ACTION_UP stops that sound but not a command
	  * clip that has replaced it.
	  */
	 MediaPlayer touchPlayer;
	 /**
	  * Raw resource id of the command clip, stored so the completion listener can read it after
	  * getAnimationStart returns.
	  */
	 int words;
	 
	 AnimationDrawable frameAnimation;
	 
	 /**
	  * Set when a press lands in a button's inner corner; the next ACTION_UP then restores the
	  * prompt text and clears it.
	  */
	 boolean circleFlg=false;
	
	/**
	 * Opened on "myPrefs" to read the purchase flag and then reassigned to "frndStateChange", so
	 * after onCreate every editor made from it writes the friend-mode file.
	 */
	public static SharedPreferences myFPrefs;
	/**
	 * Friend-mode state, mirroring the "Fstate" preference; it is read when the touch sound ends
	 * and when the 3-second task runs.
	 */
	public static boolean FprefName;
	/**
	 * Drawable id of the idle image for the button last pressed, used to restore that button when
	 * the finger lifts early.
	 */
	static  int Imageres=0;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 
		con=this;
		
		Main_Lin_Body=(LinearLayout)findViewById(R.id.Main_Lin_Body);
		Main_Lin_Signal=(LinearLayout)findViewById(R.id.Main_Lin_Signal);
		Main_Lin_Lable=(LinearLayout)findViewById(R.id.Main_Lin_Lable);
		txt_Lable=(TextView)findViewById(R.id.txt_Lable);
		Main_Lin_Msg=(LinearLayout)findViewById(R.id.Main_Lin_Msg);
		txt_set_Message=(TextView)findViewById(R.id.txt_set_Message);
		img_frnd_mode=(ImageView)findViewById(R.id.img_frnd_mode);
		img_btn_setting=(ImageView)findViewById(R.id.img_btn_setting);
		img_Signal=(ImageView)findViewById(R.id.img_Signal);
		Main_Lin_Remote=(LinearLayout)findViewById(R.id.Main_Lin_Remote);
		Remote_Lin_Top_Btn=(LinearLayout)findViewById(R.id.Remote_Lin_Top_Btn);
		img_shut_up=(ImageButton)findViewById(R.id.img_shut_up);
		img_quit_please=(ImageButton)findViewById(R.id.img_quit_please);
		Remote_Lin_Bottom_Btn=(LinearLayout)findViewById(R.id.Remote_Lin_Bottom_Btn);
		img_get_lost=(ImageButton)findViewById(R.id.img_get_lost);
		img_goto_hell=(ImageButton)findViewById(R.id.img_goto_hell);
		Main_Lin_Advt=(LinearLayout)findViewById(R.id.Main_Lin_Advt);
		MainRelative_circle_button =(RelativeLayout)findViewById(R.id.MainRelative_circle_button);
		
		main_linear_confirm_analyze=(LinearLayout)findViewById(R.id.main_linear_confirm_analyze);
		main_btn_confirm=(Button)findViewById(R.id.main_btn_confirm);
		main_btn_cancel=(Button)findViewById(R.id.main_btn_cancel);
		main_linear_btn_yn=(LinearLayout)findViewById(R.id.main_linear_btn_yn);
		main_txt_textbanner=(TextView)findViewById(R.id.main_txt_textbanner);
		
		
		img_frnd_mode.setVisibility(View.INVISIBLE);
		
		
		// Asks the speech engine whether its voice data is installed; the answer comes back under
		// MY_DATA_CHECK_CODE.
		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
		
   
		// Mode 0 equals MODE_PRIVATE. The purchase flag defaults to false, so a first run shows
		// ads.
		myFPrefs=getSharedPreferences("myPrefs",0);
		blStatePur=myFPrefs.getBoolean("inappstate", false);

		if(blStatePur==true)
		{
			
			Main_Lin_Advt.setVisibility(View.INVISIBLE);
		}
		else
		{
		    
			// Without a stored purchase, a RevMob popup is shown and a banner AdView is added to
			// the ad container and loaded.
			revmob = RevMob.start(this, APPLICATION_ID);
	        revmob.showPopup(this);
	        
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			Main_Lin_Advt.addView(adView);
			adView.loadAd(new AdRequest());
			
			
		}
		
		img_shut_up.setOnTouchListener(this);
		img_get_lost.setOnTouchListener(this);
		img_goto_hell.setOnTouchListener(this);
		img_quit_please.setOnTouchListener(this);

		img_btn_setting.setOnClickListener(this);
		main_btn_confirm.setOnClickListener(this);
		main_btn_cancel.setOnClickListener(this);
		
		 // The preference reference is switched here, so the label listener below commits "Fstate"
		 // to this file.
		 myFPrefs =getSharedPreferences("frndStateChange",MODE_PRIVATE);
		 FprefName=myFPrefs.getBoolean("Fstate", false);
		 
		 
		 // Touching the label toggles friend mode
		txt_Lable.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Toggling only on ACTION_UP flips the state once per tap; returning true for
				// every action keeps the label receiving the whole gesture. The setting icon shows
				// "settingactive" while friend mode is on.
				if(event.getAction() == MotionEvent.ACTION_UP){
					
					if(FprefName==true)
				   {
				    	img_btn_setting.setImageResource(R.drawable.setting);
					    FprefName=false;
					    SharedPreferences.Editor prefsEditor = myFPrefs.edit();
						prefsEditor.putBoolean("Fstate", false);
				 		prefsEditor.commit();
				   }
				   else
				   {
				    	img_btn_setting.setImageResource(R.drawable.settingactive);
					    FprefName=true;
					    SharedPreferences.Editor prefsEditor = myFPrefs.edit();
						prefsEditor.putBoolean("Fstate", true);
				 		prefsEditor.commit();
				   }
					
				}
				return true;
			}
		});
		
		
		// Show the stored friend-mode state
		if(FprefName==true)
		{
			img_btn_setting.setImageResource(R.drawable.settingactive);
		}
		else
		{
			img_btn_setting.setImageResource(R.drawable.setting);
		}

		
	    goodMsg = getResources().getStringArray(R.array.GoodMessages);
	    bedMsg = getResources().getStringArray(R.array.BadMessages); 
	   
	    txt_set_Message.setGravity(Gravity.CENTER);
	    
	    Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/Bitter-Bold.ttf"); 
	   txt_set_Message.setTypeface(tf); 
	   
	   
	   
	    // The background must be an animation-list drawable for the cast to AnimationDrawable
	    // below to work; the same holds for each signal drawable set later.
	    img_Signal.setBackgroundResource(R.drawable.my_off_signal);
		  
		  // Get the background, which has been compiled to an AnimationDrawable object.
		  frameAnimation = (AnimationDrawable) img_Signal.getBackground();
		  frameAnimation.start();
	    
	    
		  Main_Lin_Remote.setVisibility(View.VISIBLE);
	    
	   } // End onCreate
	  
	
	/**
	 * Begins an accepted press: v is the pressed button, res_btn its idle drawable and word the
	 * raw id of the command clip. It locks out further presses, plays the touch sound, switches
	 * the signal animation by mode and schedules the 3-second task that shows the result.
	 */
	private void getAnimationStart(View v,int res_btn,int word)
	{
		 clickFlg=false;
		 words=word;
		
        System.gc();
		// The previous player (the first one or a spoken command) is released before it is replaced.
		if(mPlayer!=null){
			mPlayer.release();
		}
		// MediaPlayer.create returns an already prepared player, so start can follow directly.
		mPlayer=MediaPlayer.create(this, R.raw.touch);
		touchPlayer=mPlayer;
		mPlayer.setLooping(false);
		mPlayer.start();
		   
		// When the touch sound finishes, it is released, and in normal mode speakSound puts the
		// command clip into mPlayer; from then on mPlayer no longer equals touchPlayer, so a
		// release leaves the command playing.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{

			@Override
			public void onCompletion(MediaPlayer mp) 
			{
					mPlayer.release();
					mPlayer=null;
					if(FprefName==false)
					{
						System.out.println("SPEAK SOUND..........");
						speakSound(words);
					}
			}
		});
		
	 if(FprefName==true)
	   {
		 img_Signal.setBackgroundResource(R.drawable.friend_mode_signal);
	   }
	   else
	   {
		   img_Signal.setBackgroundResource(R.drawable.my_signal);
		   
	   }
	
		frameAnimation = (AnimationDrawable) img_Signal.getBackground();
		frameAnimation.start();
	     
	
	
	 txt_set_Message.setGravity(Gravity.CENTER);
	 txt_set_Message.setText("Sending Signal...");
		
	 // A fresh Timer for every press, kept in tm so an early ACTION_UP can cancel it.
	 tm=new Timer();
	
	 // Signal is sent once the button has been held for 3 seconds
	 tm.schedule(new TimerTask() 
	 {
			
			  @Override
		      public void run()
			  {
					// The TimerTask runs on the Timer's own thread, so every view change is posted
					// to the UI thread.
					MainActivity.this.runOnUiThread(new Runnable() 
					{
						
				      public void run()
				        {
				           frameAnimation.stop();
				        	
				        	System.gc();
				        	 
				        	 // Unlocks presses and puts the pressed button back on its idle image
				        	 // before the reverse signal animation starts.
				        	 clickFlg=true;
				        	 
				        	 v.setBackgroundResource(res_btn);
				        	 img_Signal.setBackgroundResource(R.drawable.my_signal_reverse);
				        	 
				    		 frameAnimation = (AnimationDrawable) img_Signal.getBackground();
				    		 frameAnimation.start();
				        	 
				    		 
				    		 
				    		 // If FRIEND MODE IS ACTIVE
				    		 
				    		 if(FprefName==true)
				    		 {
				        	    txt_set_Message.setText("Not able to send the signal.\nAnalyzing you...");
				        	    
				        	    
				        	    // Because clickFlg is already true here, a later finger release
				        	    // does not cancel this second timer. Example: pressed at 0 s, the
				        	    // analyzing text appears at 3 s and Message opens at 5 s.
				        	    tm=new Timer();
								
							tm.schedule(new TimerTask() 
							     {
								     
								   public void run() 
								     {       
										 Intent in=new Intent(con, Message.class);
							             startActivity(in);
							             
							             finish();
								     }
								 },2000);
				        	    

				    		 }
				    		 else
				    		 {
				    			 txt_set_Message.setText("Command sent!");
				    			 
				    			 // In normal mode the confirm/cancel panel appears; its buttons
				    			 // are handled in onClick.
				    			 main_linear_confirm_analyze.setVisibility(View.VISIBLE);
				    		 }
				        	 
				        	  // Hiding the circle of buttons stops any further press on this
				        	  // screen.
				        	  MainRelative_circle_button.setVisibility(RelativeLayout.GONE);
				        	 
				    }//-----------------End run Method
				        
					});  //---End Runnable
					
				  }//----end run method
					 
				}, 3000); /// -- End Timer Schedule
	
	
	
	}
	
	
	/**
	 * Only four image buttons reach here. Each has an outer corner that is ignored, an inner
	 * corner that only shows a hint, and a remaining area that sends the signal. Example for a
	 * 300x300 shut-up button: Width1 = Height1 = 100 and Width2 = Height2 = 186, so (50,50) is
	 * ignored, (200,200) shows the hint and (150,150) is accepted.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{	
		// Stays 0 unless a press is accepted.
		int sound_Id=0;
	   
		System.gc();
	    
	    if(event.getAction()==MotionEvent.ACTION_DOWN)
	    {
	    	// Coordinates are relative to the touched view; the casts drop the fractions.
	    	int X=(int) event.getX();
	        int Y=(int) event.getY();
	        
			txt_set_Message.clearAnimation();
	        
	              //----------shut up btn-------------- 
			
	        if(v==img_shut_up && clickFlg==true)
	        {
	        	int Width1=v.getWidth()/3;
	        	int Height1=v.getHeight()/3;
	        	
	        	int Width2=((v.getWidth()*62)/100);
	        	int Height2=((v.getHeight()*62)/100);
	        	
	        	if(X < Width1 && Y < Height1)
	        	{
	        		// outer corner outside the button: ignored
	        	}
	        	else if(X > Width2 && Y > Height2 )
	        	{
	        		txt_set_Message.setGravity(Gravity.CENTER);
	        		txt_set_Message.setText("Touch one of the four buttons to send signal");
	        		circleFlg=true;	
	        	
	        	}
	        	else
	        	{
	        		getApplicationContext();
	        	    
	        	    Vibrator vib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	        	    vib.vibrate(300);
	        	    
			        img_shut_up.setBackgroundResource(R.drawable.shutupactive);
			        Imageres=R.drawable.shutupnormal;
			         sound_Id=R.raw.shutup;
			    	
			        getAnimationStart(v,Imageres,sound_Id);
	        	}
	        	
	        }
	       
	        	
	        
	        // Mirrored test: the corner with X past 62% and Y under a third is ignored, and the
	        // hint area has X under 33% and Y past 62%.
	        if(v==img_get_lost && clickFlg==true)
	        {
	        	int Width1=(v.getWidth()*62)/100;
	        	int Height1=(v.getHeight())/3;
	        	
	        	int Width2=(v.getWidth()*33)/100;
	        	int Height2=(v.getHeight()*62)/100;
	        	
	        	if(X > Width1 && Y < Height1)
	        	{
	        		// outer corner outside the button: ignored
	        	}
	        	else if(X < Width2 && Y > Height2 )
	        	{
	        		txt_set_Message.setGravity(Gravity.CENTER);
	        		txt_set_Message.setText("Touch one of the four buttons to send signal");
	        		circleFlg=true;	
	        	
	        	}
	        	else
	        	{
	        	getApplicationContext();
       	    
        	    Vibrator vib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        	    vib.vibrate(300);
        	    
	        	img_get_lost.setBackgroundResource(R.drawable.getlostactive);
		        Imageres=R.drawable.getlostnormal;
		         sound_Id=R.raw.getlost;
		        
		        getAnimationStart(v,Imageres,sound_Id); 
	        	}
	        }
	        
	        // Mirrored again: both coordinates past 62% are ignored, and both under 33% show the
	        // hint.
	        if(v==img_goto_hell && clickFlg==true)
	        {
	        		int Width1=(v.getWidth()*62)/100;
	        		int Height1=(v.getHeight()*62)/100;
	        	
	        		int Width2=(v.getWidth()*33)/100;
	        		int Height2=(v.getHeight()*33)/100;
	        	
	        		if(X > Width1 && Y > Height1)
	        		{
	        			// outer corner outside the button: ignored
	        		}
	        		else if(X < Width2 && Y < Height2 )
	        		{
	        			txt_set_Message.setGravity(Gravity.CENTER);
	        			txt_set_Message.setText("Touch one of the four buttons to send signal");
	        			circleFlg=true;	
	        	
	        		}
	        		else
	        		{
	        		getApplicationContext();
       	    
        	    	Vibrator vib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        	    	vib.vibrate(300);
        	    	
		        	img_goto_hell.setBackgroundResource(R.drawable.gotohellactive);
		        	Imageres=R.drawable.gotohellnormal;
	          	    sound_Id=R.raw.changetopic;
	          	    
	         	   getAnimationStart(v,Imageres, sound_Id); 
	        		}
	        }
	        
	        if(v==img_quit_please && clickFlg==true)
	        {
	        	// Width1 is the width minus a third in integer steps, for example 300 - 100 = 200.
	        	// The ignored corner has X under that and Y past 62%, and the hint area has X past
	        	// 62% and Y under 33%.
	        	int Width1=((v.getWidth()-v.getWidth()/3));
	        	int Height1=(v.getHeight()*62)/100;
	        	
	        	int Width2=(v.getWidth()*62)/100;
	        	int Height2=(v.getHeight()*33)/100;
	        	
	        	if(X < Width1 && Y > Height1)
	        	{
	        		// outer corner outside the button: ignored
	        	}
	        	else if(X > Width2 && Y < Height2 )
	        	{
	        		txt_set_Message.setGravity(Gravity.CENTER);
	        		txt_set_Message.setText("Touch one of the four buttons to send signal");
	        		circleFlg=true;	
	        	
	        	}
	        	else
	        	{
	        		getApplicationContext();
	        	    
	        	    Vibrator vib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	        	    vib.vibrate(300);
	        	    
		        	img_quit_please.setBackgroundResource(R.drawable.quiteplzactive);
		        	Imageres=R.drawable.quiteplznormal;
		        	sound_Id=R.raw.quietplease;
		            getAnimationStart(v,Imageres,sound_Id); 
	        	}
	        	
	        }
	     
	    }// -- End MotionEvent.DOWN
	      
	    
	    // On lift, the touch sound is stopped, a pending signal is called off, and any hint text
	    // is reset.
	    if(event.getAction()==MotionEvent.ACTION_UP)
	    {
	    	
	    	// Releasing the finger stops the touch sound immediately; a spoken command plays on.
	    	if(mPlayer!=null && mPlayer==touchPlayer)
	 		{
	 			mPlayer.release();
	 			mPlayer=null;
	 		}
	    	
	    	 // A non-null tm with clickFlg still false means the 3-second task has not run yet;
	    	 // once it has run, clickFlg is true and this block is skipped.
	    	 if(tm!=null && clickFlg==false)
    	     {
    	    	 tm.cancel();
    	    	 
    	    	 txt_set_Message.clearAnimation();
    	    	 
    	    	 txt_set_Message.setGravity(Gravity.CENTER);
    	    	 
    	    	 frameAnimation.stop();
    	    	 
    	    	 clickFlg=true;      // User released the button before the signal was sent
    	    	 
    	    	 txt_set_Message.setText("Point to the human and touch the button for 3 seconds");
    	    	 
    	    	 v.setBackgroundResource(Imageres);
    	    	 
    	    	 img_Signal.setBackgroundResource(R.drawable.my_off_signal);
    	    	 
    	    	 frameAnimation = (AnimationDrawable) img_Signal.getBackground();
    	    	 frameAnimation.start();
    	     }
	    	
	    	if(circleFlg)
	    	{
	    		txt_set_Message.setText("Point to the human and touch the button for 3 seconds");
	    		circleFlg=false;
	    	}
	    	
	    }
	    
	    	        
	        // Consuming every event lets this listener receive the ACTION_UP that follows its
	        // ACTION_DOWN.
	        return true;
	}


	@Override
	public void onClick(View v) 
	{
    	// Opening settings ends this activity, so coming back creates it again and runs onCreate.
    	if(v==img_btn_setting)
		{
    		Intent it=new Intent(this, SettingsPage.class);
    		startActivity(it);
    		finish();
		}
    	
    	// Confirm hides the yes/no panel and, after 3 seconds on a timer thread, opens Message and
    	// ends this activity.
    	if(v==main_btn_confirm)
    	{
    		 main_linear_btn_yn.setVisibility(View.INVISIBLE);
    		 
    		 main_txt_textbanner.setVisibility(View.INVISIBLE);
    		 
    		
    		 txt_set_Message.setText("Analyzing The Receipient...");
    		 
    		 tm=new Timer();
     	
    		 tm.schedule(new TimerTask() 
    		 {
     			
    			  @Override
    		      public void run()
    			  {
    				  
    				  Intent in=new Intent(con, Message.class);
					  startActivity(in);
					  
					  finish();
    			  }
    			},3000);
	    		
    	
    	}
    	
    	if(v==main_btn_cancel)
    	{
    		// Cancel starts a new MainActivity and ends this one, giving a screen with fresh
    		// instance fields; the friend-mode flag is read again from preferences in onCreate.
    		Intent in =new Intent(con, MainActivity.class);
    		startActivity(in);
    		
    		finish();
    	}
    	
		
	}

	/**
	 * The command player is stored in mPlayer, so onStop and onBackPressed release it as well.
	 */
	private void speakSound(int soundID) 
	{
		mPlayer=MediaPlayer.create(this, soundID);
		mPlayer.setLooping(false);
		mPlayer.start();
	}

	@Override
	protected void onDestroy() 
	{
		System.gc();
		// Clears the app cache directory whenever the activity is destroyed.
		trimCache(this);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Opens the analytics session that onStop closes.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		
		
		System.gc();
		if(mPlayer!=null){
			mPlayer.release();
		}
		
		// Cancelling the timer keeps a pending signal or screen change from firing after the
		// activity has stopped.
		if(tm!=null)
		{
			tm.cancel();
		}
		FlurryAgent.onEndSession(this);

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		System.gc();
		if(mPlayer!=null){
			mPlayer.release();
		}
		if(tm!=null)
		{
			tm.cancel();
		}
		FlurryAgent.onEndSession(this);
		finish();
		
		
	} 
	
	/**
	 * Any exception while clearing is swallowed, so a cache failure never disturbs onDestroy.
	 */
	public static void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth-first and stops at the first failure, returning false. For cache/a/b.txt it
	 * deletes b.txt, then a, then cache itself; a plain file goes straight to delete.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	
	@Override
	public void onInit(int status)
	{
	}
	
}
