/*
 * Plays looping animal sound clips one at a time, each shown with a full-screen picture and a
 * caption. Three parallel arrays hold the raw sound, the drawable and the display name for each
 * animal, and currenttrack indexes all three. The back and next buttons, and horizontal swipes on
 * the main layout, all do the same steps: release the current MediaPlayer, move the index with
 * wraparound, build a new player at the stored volume, and swap the single image in the flipper.
 * onPause saves the position of a playing clip and releases it, and onResume rebuilds it there,
 * skipping the resume that follows onCreate.
 */
package com.valrotra.animalsounds;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class WildAnimals extends Activity implements View.OnTouchListener{
	
	
	private AdView adView;
	/**
	 * currenttrack is the shared index into songidlist, ImageList and songnamelist;
	 * currentposition is the millisecond offset saved by onPause for onResume.
	 */
	int currenttrack, currentposition;
	Button back, play, next;
	AudioManager manager;
	boolean ispaused;
	/**
	 * True only between an onPause that released a playing player and the next onResume that
	 * rebuilds it.
	 */
	boolean pausedone;
	ImageView iv;
	/**
	 * Left and right volume given to every new player; set to 0.5 in onCreate and not changed
	 * anywhere else in this class.
	 */
	float finalvolumevalue;
	ViewFlipper flipper;
	/**
	 * Lets onResume skip the resume that directly follows onCreate, when the player is new and has
	 * not been released.
	 */
	boolean hasoncreatebeencalled = false;
	int screenwidth,screenheight;
	/**
	 * X of the last ACTION_DOWN, compared with the ACTION_UP x to pick the swipe direction.
	 */
	private float downXValue;
	SeekBar volume;
	LinearLayout ringlinear;
	MediaPlayer mp;
	TextView songnameview;
	int volumevalue;	
	private StartAppAd startAppAd = new StartAppAd(this);
	Integer[] ImageList, songidlist ;
	String[] songnamelist;
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ringtonemain);

		@SuppressWarnings("deprecation")
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).
		getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();
		
		
		
		// The three arrays are parallel: entry i of songidlist, ImageList and songnamelist belong
		// to the same animal, and each holds 35 entries, so adding, removing or moving an entry in
		// one needs the same change at the same position in the other two.
		songidlist = new Integer[]{

				R.raw.animals_slon,
				R.raw.animals_hipopotam,
				R.raw.animals_kangur,		
				R.raw.animals_goryl,
				R.raw.animals_zyrafa,
				R.raw.animals_nosorozec,	
				R.raw.animals_lew,
				R.raw.animals_wilk,		
				R.raw.animals_lis,
				R.raw.animals_zebra,
				R.raw.animals_tygrys,	
				R.raw.animals_antylopa,
				R.raw.animals_dzik,		
				R.raw.animals_gepard,
				R.raw.animals_niedzwiedz_polarny,
				R.raw.animals_koala,	
				R.raw.animals_niedzwiedz,
				R.raw.animals_jelen,		
				R.raw.animals_panda,
				R.raw.animals_yak,
				R.raw.animals_los,	
				R.raw.animals_swistak,
				R.raw.animals_lemur,		
				R.raw.animals_bizon,
				R.raw.animals_bobr,
				R.raw.animals_hiena,	
				R.raw.animals_rys,
				R.raw.animals_renifer,		
				R.raw.animals_mrowkojad,
				R.raw.animals_skunks,
				R.raw.animals_leniwiec,	
				R.raw.animals_jezozwierz,
				R.raw.animals_szympans,		
				R.raw.animals_puma,
				R.raw.animals_jaguar,
		

		};
		
		ImageList = new Integer[] {
				
				R.drawable.elephant,
				R.drawable.hippo,
				R.drawable.kangaroo,
				R.drawable.gorilla,
				R.drawable.giraffe,
				R.drawable.rhinoceros,
				R.drawable.lion,
				R.drawable.wolf,
				R.drawable.fox,
				R.drawable.zebra,
				R.drawable.tiger,
				R.drawable.antelope,
				R.drawable.boar,
				R.drawable.cheetah,
				R.drawable.polarbear,
				R.drawable.koala,
				R.drawable.bear,
				R.drawable.deer,
				R.drawable.panda,
				R.drawable.yak,
				R.drawable.moose,
				R.drawable.marmot,
				R.drawable.lemur,
				R.drawable.bull,
				R.drawable.beaver,
				R.drawable.hyena,
				R.drawable.lynx,
				R.drawable.reindeer,
				R.drawable.anteater,
				R.drawable.skunk,
				R.drawable.sloth,
				R.drawable.porcupine,
				R.drawable.chimpanzee,
				R.drawable.puma,
				R.drawable.jaguar,
				

		};
		
		songnamelist = new String[]	{

				"Elephant",
				"Hippo",
				"Kangaroo",
				"Gorilla",
				
				"Giraffe",
				"Rhinoceros",
				"Lion",
				"Wolf",
				
				"Fox",
				"Zebra",
				"Tiger",
				"Antelope",

				"Boar",
				"Cheetah",
				"Polar Bear",
				"Koala",
				
				"Bear",
				"deer",
				"Giant Panda",
				"Yak",
				
				"Moose",
				"Marmot",
				"Lemur",
				"Bull",
				
				"Beaver",
				"Hyena",
				"Lynx",
				"Reindeer", 
				
				"Anteater",
				"Skunk",
				"sloth",
				"Porcupine",
				
				"Chimpanzee",
				"Puma",
				"Jaguar",
				

		};

		// Start on the first animal with no saved playback offset.
		currentposition = 0;
		currenttrack = 0;

		//*****MEDIA PLAYER*****
		//Sets up a MediaPlayer and gets pause flag ready;
		

		manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		hasoncreatebeencalled = true;
		ispaused = false;
		
		flipper = findViewById(R.id.viewflipper);
		
		FrameLayout layMain = findViewById(R.id.mainlayout);
		layMain.setOnTouchListener(this);
		
		songnameview = findViewById(R.id.audioclipname);


		play = findViewById(R.id.play);
		next = findViewById(R.id.next);
		back = findViewById(R.id.back);


		// The player is created here but not started, so nothing sounds until the first press of
		// play.
		mp = MediaPlayer.create(this,songidlist[currenttrack]);
		mp.setVolume(0.5f,0.5f);
		finalvolumevalue = 0.5f;
		iv = new ImageView(this);
		iv.setImageResource(ImageList[currenttrack]);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper is kept at exactly one child, the image for currenttrack.
		flipper.removeAllViews();
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);
		
		startAppAd.showAd();
		//**sets up buttons:
		//-pause
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Toggles on the player's own state: a playing clip is paused and the button shows
				// the play icon; otherwise the clip starts looping and the button shows the pause
				// icon.
				if(mp.isPlaying())
				{
					mp.pause();
					play.setBackgroundResource(R.drawable.playbutton_ui);
					ispaused = true;
				}
				else
				{
					ispaused = false;
					mp.start();
					songnameview.setText(songnamelist[currenttrack]);
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
										
				}
			}
		});
		//go back
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				

				// The old player is stopped only when audio is active and it is playing; in either
				// case it is released and replaced by a new player below.
				if(manager.isMusicActive())
				{
					if(mp.isPlaying())
					{
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				
				// Wraps backwards: from index 0 the last entry, 34, is chosen.
				if(currenttrack == 0)
					currenttrack = songidlist.length - 1;
				else
					currenttrack--;
				
				// The new player takes the stored volume and starts looping at once, which is why
				// the button switches to the pause icon.
				mp = MediaPlayer.create(WildAnimals.this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue,finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				
				
				iv = new ImageView(WildAnimals.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				// Clearing the flipper before adding keeps it at one child, so showPrevious lands
				// on the new image; the push_right animations make it slide the opposite way to
				// next.
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(WildAnimals.this, R.anim.push_right_in);
				flipper.setOutAnimation(WildAnimals.this, R.anim.push_right_out);
				flipper.showPrevious();

			}
		});
		//go forward
		next.setOnClickListener(new View.OnClickListener() {
		
					public void onClick(View v) {
		
						// Same release and rebuild steps as the back button, moving the index
						// forward instead.
						if(manager.isMusicActive())
						{
							if(mp.isPlaying())
							{
								mp.stop();
								mp.reset();
							}
						}
						mp.release();
						
						// Wraps forward: from index 34 the first entry, 0, is chosen.
						if(currenttrack == songidlist.length - 1)
							currenttrack = 0;
						else
							currenttrack++;
						
						mp = MediaPlayer.create(WildAnimals.this, songidlist[currenttrack]);		
						mp.setVolume(finalvolumevalue,finalvolumevalue);
						mp.start();
						mp.setLooping(true);
						
						songnameview.setText(songnamelist[currenttrack]);
						play.setBackgroundResource(R.drawable.pausebutton_ui);
						

						iv = new ImageView(WildAnimals.this);
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						iv.setImageResource(ImageList[currenttrack]);
						flipper.removeAllViews();
						flipper.addView(iv);
						flipper.setInAnimation(WildAnimals.this, R.anim.push_left_in);
						flipper.setOutAnimation(WildAnimals.this, R.anim.push_left_out);
						flipper.showNext();
						
					}
					
				});
		// Requests a banner ad for the adView in the layout.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.loadAd(adRequest);
    	
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwards the lifecycle event to the StartApp ad object.
		startAppAd.onPause();
		// A looping sound is saved and released on leaving, and onResume rebuilds it.
		if(mp.isPlaying()){
			// The position is read before release, since a released player can no longer be
			// queried.
			currentposition=mp.getCurrentPosition();
			mp.release();
			pausedone=true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Only ACTION_DOWN and ACTION_UP are handled; every other action falls through the switch
		// unchanged.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downXValue = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float currentX = event.getX();
			// Example: down at x=100 and up at x=300 gives 100 < 300, a rightward swipe, which
			// steps to the previous animal exactly as the back button does; equal x values, as in
			// a tap, match neither branch and change nothing.
			if (downXValue < currentX)	//left to right swipe
			{

				if(manager.isMusicActive())
				{
					if(mp.isPlaying())
					{
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				
				if(currenttrack == 0)
					currenttrack = songidlist.length - 1;
				else
					currenttrack--;
				
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue,finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				
				
				iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(this, R.anim.push_right_in);
				flipper.setOutAnimation(this, R.anim.push_right_out);
				flipper.showPrevious();
				
				

			}
			// Example: down at x=300 and up at x=100 is a leftward swipe, which steps to the next
			// animal exactly as the next button does.
			if(downXValue > currentX)	//Right to left swipe
			{

				if(manager.isMusicActive())
				{
					if(mp.isPlaying())
					{
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				
				if(currenttrack == songidlist.length - 1)
					currenttrack = 0;
				else
					currenttrack++;
				
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue,finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				

				iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(this, R.anim.push_left_in);
				flipper.setOutAnimation(this, R.anim.push_left_out);
				flipper.showNext();
				
	
			}
			break;
		}

		// Returning true consumes ACTION_DOWN, which Android requires for this listener to receive
		// the later ACTION_UP.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The first resume after onCreate only clears the flag, since the player built there is
		// still held.
		if(hasoncreatebeencalled)
			hasoncreatebeencalled = false;

		else if(pausedone)
		{
			// Rebuilds the released clip and seeks to the saved offset, e.g. a clip paused at 4200
			// ms resumes from 4200 ms and keeps looping.
			mp = MediaPlayer.create(this,songidlist[currenttrack]);
			mp.setVolume(finalvolumevalue,finalvolumevalue);
			mp.start();
			mp.setLooping(true);
			mp.seekTo(currentposition);
			pausedone = false;
		}
	}
	
	//  When the activity detects the back button has been pressed:
    
   @Override
   public void onBackPressed() {
	    super.onBackPressed();
	    // The clip is stopped only when audio is active and this player is playing;
	    // super.onBackPressed has already begun closing the activity.
	    if(manager.isMusicActive() && mp.isPlaying())
	    {
	    	mp.stop();
	    }
   }

}
