/*
 * Plays a looping insect sound with its picture and caption, one of five at a time, and lets the
 * user step through them in a ring with the back and next buttons or a horizontal swipe. Three
 * parallel arrays built in onCreate are indexed by currenttrack. Each step releases the current
 * MediaPlayer, moves the index with wrap-around, builds a new player at the saved volume, and
 * swaps the single image in the ViewFlipper. onPause and onResume share pausedone and
 * currentposition to tear down a playing sound and rebuild it.
 */
package com.valrotra.animalsounds;

import android.app.Activity;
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

public class InsectsAnimals extends Activity implements View.OnTouchListener {
	private AdView adView;


	private StartAppAd startAppAd = new StartAppAd(this);
	int screenheight,screenwidth;
	TextView songnameview;
	Button play,next,back;
	MediaPlayer mp;
	/**
	 * currenttrack indexes songidlist, ImageList and songnamelist and stays in 0..length-1;
	 * currentposition is the millisecond offset saved by onPause.
	 */
	int currentposition,currenttrack;
	boolean pausedone,ispaused;
	/**
	 * Entry i is a raw sound id that must line up with entry i of ImageList and songnamelist, so
	 * the three arrays need the same length and order.
	 */
	Integer[] songidlist;
	String[] songnamelist;

	ImageView iv;
	ViewFlipper flipper;
	Integer[] ImageList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtonemain);
		
		Display display=((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		screenheight=display.getHeight();
		screenwidth=display.getWidth();
		
		//songs
		
		songidlist= new Integer[]{
				R.raw.animals_komar,
				R.raw.animals_pszczola,
				R.raw.animals_mucha,
				R.raw.animals_pasikonik,
				R.raw.animals_osa,				
		};
		ImageList= new Integer[]{
				R.drawable.mosquito,
				R.drawable.bee,
				R.drawable.fly,
				R.drawable.grasshopper,
				R.drawable.wasp,				
		};
		
		
		songnamelist=new String[]{
				"Mosquito","Bee","Fly","Grasshopper","Wasp"				
		};
		
		currentposition=0;
		currenttrack=0;
		manager=(AudioManager)getSystemService(AUDIO_SERVICE);
		// Lets the first onResume, which follows onCreate, skip rebuilding the player created
		// below.
		hasoncreatebeencalled=true;
		ispaused=false;
		flipper=findViewById(R.id.viewflipper);
		
		FrameLayout layMain=findViewById(R.id.mainlayout);
		layMain.setOnTouchListener(this);
		songnameview=findViewById(R.id.audioclipname);		
		play=findViewById(R.id.play);
		next=findViewById(R.id.next);
		back=findViewById(R.id.back);
		
		
		// The first player is created but not started; playback begins when the play button is
		// pressed.
		mp=MediaPlayer.create(InsectsAnimals.this,songidlist[currenttrack]);
		mp.setVolume(0.5f, 0.5f);
		// finalvolumevalue carries the 0.5 level into every player built later by navigation and
		// onResume.
		finalvolumevalue=0.5f;
		iv=new ImageView(InsectsAnimals.this);	
		iv.setImageResource(ImageList[currenttrack]);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper holds exactly one child: the old image is removed before the new one is
		// added.
		flipper.removeAllViews();
		flipper.addView(iv);
		
		songnameview.setText(songnamelist[currenttrack]);
		
		startAppAd.showAd();

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A playing sound is paused, keeping its position, and the button shows the play
				// icon; otherwise the same player starts or resumes, loops, and the button shows
				// the pause icon.
				if(mp.isPlaying()){
					mp.pause();
					play.setBackgroundResource(R.drawable.playbutton_ui);
					ispaused=true;
				}
				else
				{
					ispaused=false;
					mp.start();
					songnameview.setText(songnamelist[currenttrack]);
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
					}
				}
		});
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stop and reset run only while the sound is audible; release runs in every case
				// because a new player replaces this one.
				if(manager.isMusicActive() && mp.isPlaying()){
					mp.stop();
					mp.reset();
				}
				mp.release();
				// Back wraps from the first track to the last: with five entries, index 0 becomes
				// 4 and index 3 becomes 2.
				if(currenttrack==0){
					currenttrack=songidlist.length-1;
				}
				else
				{
					currenttrack--;
				}
				mp=MediaPlayer.create(InsectsAnimals.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				
				iv=new ImageView(InsectsAnimals.this);	
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				
				
				// Back slides the pictures with the right-hand animations; next uses the left-hand
				// ones.
				flipper.setInAnimation(InsectsAnimals.this,R.anim.push_right_in);
				flipper.setOutAnimation(InsectsAnimals.this,R.anim.push_right_out);
				flipper.showPrevious();
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(manager.isMusicActive() && mp.isPlaying()){
					mp.stop();
					mp.reset();
				}
				mp.release();
				// Next wraps from the last track to the first: index 4 becomes 0.
				if(currenttrack==songidlist.length-1){
					currenttrack=0;
				}
				else
				{
					currenttrack++;
				}
				mp=MediaPlayer.create(InsectsAnimals.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				
				
				iv=new ImageView(InsectsAnimals.this);	
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				
				
				
				flipper.setInAnimation(InsectsAnimals.this,R.anim.push_left_in);
				flipper.setOutAnimation(InsectsAnimals.this,R.anim.push_left_out);
				flipper.showNext();
			}
		});
		

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.loadAd(adRequest);
		
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		// A looping sound is saved and released on leaving, and onResume rebuilds it.
		if(mp.isPlaying()){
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

	/**
	 * X coordinate from ACTION_DOWN, compared with the ACTION_UP coordinate to find the swipe
	 * direction.
	 */
	private float downXValue;
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		 // Only the start and end points of a gesture matter, so any horizontal difference,
		 // however small, counts as a swipe, and an up at exactly the down X changes nothing.
		 switch (event.getAction()) {
	        case MotionEvent.ACTION_MOVE:
	            break;
	        case MotionEvent.ACTION_DOWN: {
	            downXValue = event.getX();
	            break;
	        }
	        case MotionEvent.ACTION_UP: {
	            float currentX = event.getX();
	            //LEFT 2 RIGHT SWIPE
	            if (downXValue < currentX) {
	            	// A rightward swipe, for example down at x=100 and up at x=300, acts like the
	            	// back button.
	            	if(manager.isMusicActive() && mp.isPlaying()){
	    				mp.stop();
	    				mp.reset();
	    			}
	            	mp.release();
	    			if(currenttrack==0){
	    				currenttrack=songidlist.length-1;
	    			}
	    			else
	    			{
	    				currenttrack--;
	    			}
	    			mp=MediaPlayer.create(InsectsAnimals.this,songidlist[currenttrack]);
	    			mp.setVolume(finalvolumevalue, finalvolumevalue);
	    			mp.start();
	    			mp.setLooping(true);
	    			songnameview.setText(songnamelist[currenttrack]);
	    			play.setBackgroundResource(R.drawable.pausebutton_ui);
	    			
	    			iv=new ImageView(InsectsAnimals.this);	
	    			iv.setScaleType(ImageView.ScaleType.FIT_XY);
	    			iv.setImageResource(ImageList[currenttrack]);
	    			flipper.removeAllViews();
	    			flipper.addView(iv);
	    			
	    			
	    			flipper.setInAnimation(InsectsAnimals.this,R.anim.push_right_in);
	    			flipper.setOutAnimation(InsectsAnimals.this,R.anim.push_right_out);
	    			flipper.showPrevious();
	            }

	            // RIGHT 2 LEFT SWIPE
	            if (downXValue > currentX) {
	            	// A leftward swipe, for example down at x=300 and up at x=100, acts like the
	            	// next button.
	            	if(manager.isMusicActive() && mp.isPlaying()){
	    				mp.stop();
	    				mp.reset();
	    			}
	            	mp.release();
	    			if(currenttrack==songidlist.length-1){
	    				currenttrack=0;
	    			}
	    			else
	    			{
	    				currenttrack++;
	    			}
	    			mp=MediaPlayer.create(InsectsAnimals.this,songidlist[currenttrack]);
	    			mp.setVolume(finalvolumevalue, finalvolumevalue);
	    			mp.start();
	    			mp.setLooping(true);
	    			songnameview.setText(songnamelist[currenttrack]);
	    			play.setBackgroundResource(R.drawable.pausebutton_ui);
	    			
	    			iv=new ImageView(InsectsAnimals.this);	
	    			iv.setScaleType(ImageView.ScaleType.FIT_XY);
	    			iv.setImageResource(ImageList[currenttrack]);
	    			flipper.removeAllViews();
	    			flipper.addView(iv);						
	    					
	    			
	    			flipper.setInAnimation(InsectsAnimals.this,R.anim.push_left_in);
	    			flipper.setOutAnimation(InsectsAnimals.this,R.anim.push_left_out);
	    			flipper.showNext();

	            }
	            break;
	        }
	    }
		// Returning true consumes ACTION_DOWN, which keeps the later events of the gesture,
		// including ACTION_UP, coming to this listener.
		return true;
	}

	
	
	
	
	float finalvolumevalue;
	int volumevalue;
	LinearLayout ringlinear;
	AudioManager manager;
	boolean hasoncreatebeencalled;
	SeekBar volume;
	
	
	
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// The first resume after onCreate only clears the flag; later resumes rebuild the sound
		// only when onPause released a playing one.
		if(hasoncreatebeencalled)
		{
			hasoncreatebeencalled=false;
		}
		else
		{
			if(pausedone)
			{
				mp=MediaPlayer.create(InsectsAnimals.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				// The seek runs after start, so playback continues from the offset saved in
				// onPause.
				mp.seekTo(currentposition);
				pausedone=false;
			}
		}		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, a sound still playing is stopped.
		if(manager.isMusicActive() && mp.isPlaying()){
			mp.stop();
		}
	}

}
