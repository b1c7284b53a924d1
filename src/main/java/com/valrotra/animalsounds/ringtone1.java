/*
 * Shows one bird at a time as a full-size picture with its name and plays that bird's sound on a
 * loop. The three arrays songidlist, ImageList and songnamelist are read in parallel through the
 * shared index currenttrack. The buttons and horizontal swipes move that index with wrap-around,
 * release the old MediaPlayer and build a new one at the stored volume. Leaving the screen while a
 * sound plays saves its position and releases the player, and onResume rebuilds it and seeks back
 * there.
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

public class ringtone1 extends Activity implements View.OnTouchListener
{
	ImageView iv;
	LinearLayout ringlinear;
	/**
	 * Volume used for both channels of every new player. It is set to 0.50f in onCreate and reused
	 * on each track change and in onResume, so every rebuilt player gets the same level.
	 */
	float finalvolumevalue;
	private AdView adView;
	private StartAppAd startAppAd = new StartAppAd(this);
	public void onPause(){
		super.onPause();
		startAppAd.onPause(); 
		// A looping sound is saved and released on leaving, and onResume rebuilds it.
		if(mp.isPlaying()){
			// The offset is read before release, because a released player can no longer be
			// queried.
			currentposition=mp.getCurrentPosition();
			mp.release();
			pausedone=true;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		mp.release();
	}
	Button play; 
	AudioManager manager;
	int volumevalue;
	Integer[] ImageList;
	ViewFlipper flipper;
	int screenheight;
	int screenwidth;
	Button next,back;
	MediaPlayer mp;
	/**
	 * Shared index into all three parallel arrays. Only songidlist.length bounds the wrap, so the
	 * arrays must stay the same length (22 each) and in the same order.
	 */
	int currenttrack;
	boolean ispaused;
	/**
	 * X position recorded at ACTION_DOWN and compared with the X position at ACTION_UP to pick the
	 * swipe direction.
	 */
	private float downXValue;
	Integer[] songidlist;
	TextView songnameview;
	String[] songnamelist;
	/**
	 * Playback offset in milliseconds, saved by onPause and passed to seekTo in onResume.
	 */
	int currentposition;
	SeekBar volume;
	/**
	 * True only between an onPause that released a playing player and the next onResume that
	 * rebuilds it.
	 */
	boolean pausedone;
	/**
	 * Lets the first onResume after onCreate skip rebuilding, since onCreate has already created
	 * the player.
	 */
	boolean hasoncreatebeencalled = false;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtonemain);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)). 
	    getDefaultDisplay(); 
		screenheight = display.getHeight();
		screenwidth = display.getWidth();

		songidlist = new Integer[]{R.raw.animals_pingwin,R.raw.animals_kura,R.raw.animals_kogut,
			R.raw.animals_dzieciol,R.raw.animals_sowa,R.raw.animals_golab,R.raw.animals_wrobel,
			R.raw.animals_kaczka,R.raw.animals_ges,R.raw.animals_dzika_kaczka,R.raw.animals_tukan,R.raw.animals_ara,
			R.raw.animals_labedz,R.raw.animals_mewa,R.raw.animals_kruk,R.raw.animals_pelikan,
			R.raw.animals_przepiorka,R.raw.animals_orzel,R.raw.animals_dzika_ges,R.raw.animals_emu,
			R.raw.animals_bocian,R.raw.animals_paw};
		ImageList=new Integer[]{R.drawable.penguin,R.drawable.hen,R.drawable.rooster,
				R.drawable.woodpecker,R.drawable.owl,R.drawable.pigeon,R.drawable.sparrow,R.drawable.duck,
				R.drawable.goose,R.drawable.wildduck,R.drawable.toucan,R.drawable.ara,
				R.drawable.swan,R.drawable.seagull,R.drawable.raven,R.drawable.pelican,
				R.drawable.quail,R.drawable.eagle,R.drawable.wildgoose,R.drawable.emu,
				R.drawable.stork,R.drawable.peacock};
		songnamelist=new String[]{"Penguin","Hen","Rooster","Woodpecker","Owl","Pigeon","Sparrow","Duck",
				"Goose","Wild Duck","Toucan","Ara","Swan","Seagull","Raven","Pelican","Quail","Eagle",
				"Wild Goose","Emu","Stork","Peacock"};
		currentposition=0;
		currenttrack=0;
		manager=(AudioManager)getSystemService(AUDIO_SERVICE);
		
		hasoncreatebeencalled=true;
		ispaused=false;
		flipper=findViewById(R.id.viewflipper);
		FrameLayout layMain = findViewById(R.id.mainlayout);
		layMain.setOnTouchListener(this);
		songnameview=findViewById(R.id.audioclipname);
		play=findViewById(R.id.play);
		next=findViewById(R.id.next);
		back=findViewById(R.id.back);
		// The first player is created at 0.50f volume but not started; the first tap on play
		// starts it.
		mp=MediaPlayer.create(ringtone1.this,songidlist[currenttrack]);
		mp.setVolume(0.50f, 0.50f);
		finalvolumevalue=0.50f;
		iv=new ImageView(ringtone1.this);
		iv.setImageResource(ImageList[currenttrack]);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper only ever holds one ImageView. Each change of track clears it and adds a
		// fresh view for the new index.
		flipper.removeAllViews();
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);
		startAppAd.showAd();
		
		
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Toggles playback. pause keeps the position, so the next start resumes from
				// there, and looping is set again on every start. The button background shows the
				// play icon while paused and the pause icon while playing.
				if(mp.isPlaying()){
					mp.pause();
					play.setBackgroundResource(R.drawable.playbutton_ui);
					ispaused=true;
				}
				else{
					ispaused=false;
					mp.start();	
					songnameview.setText(songnamelist[currenttrack]);
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
				}
			}
		});
	
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The current player is stopped only when it is actually playing; it is then released
				// and the reference overwritten by a new player below.
				if(manager.isMusicActive()){
					if(mp.isPlaying()){
						mp.stop();
						mp.reset();
					}
				}	
				mp.release();
				// Backward wrap: from index 0 with 22 entries, the index becomes 21.
				if(currenttrack==0){
					currenttrack=songidlist.length-1;
				}
				else{
					currenttrack--;
				}
				mp=MediaPlayer.create(ringtone1.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv=new ImageView(ringtone1.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(ringtone1.this, R.anim.push_right_in);
				flipper.setOutAnimation(ringtone1.this, R.anim.push_right_out);
				// The flipper holds only the new image, so showPrevious lands on it and plays the
				// push-right animation.
				flipper.showPrevious();	
			}
		});
		
		
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(manager.isMusicActive()){
					if(mp.isPlaying()){
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				
				// Forward wrap: from index 21 (length 22 minus 1), the index returns to 0.
				if(currenttrack==songidlist.length-1){
					currenttrack=0;
				}
				else{
					currenttrack++;
				}
				mp=MediaPlayer.create(ringtone1.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv=new ImageView(ringtone1.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				
				flipper.setInAnimation(ringtone1.this, R.anim.push_left_in);
				flipper.setOutAnimation(ringtone1.this, R.anim.push_left_out);
				// Same steps as the back handler, but with the push-left animations and showNext.
				flipper.showNext();
				
			}
		});	
		// Requests a banner ad for the adView placed in the layout.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.loadAd(adRequest);
	}
	
	
	// A swipe to the right goes to the previous sound, a swipe to the left to the next one.
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the down and up actions are handled. Other actions fall through, but they are still
		// consumed by the return below.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downXValue = event.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float currentX = event.getX();
			// Any movement counts and there is no minimum distance. Example: down at x=100 and up
			// at x=300 gives 100 < 300, so the app steps back one track. An equal x matches
			// neither branch and the track does not change.
			if (downXValue < currentX) {
				if(manager.isMusicActive()){
					if(mp.isPlaying()){
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				
				if(currenttrack==0){
					currenttrack=songidlist.length-1;
				}
				else{
					currenttrack--;
				}
				mp=MediaPlayer.create(ringtone1.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv=new ImageView(ringtone1.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(ringtone1.this, R.anim.push_right_in);
				flipper.setOutAnimation(ringtone1.this, R.anim.push_right_out);
				flipper.showPrevious();	
			}

			// A leftward swipe repeats the next-button steps: release, advance with wrap, then
			// build a new player and image.
			if (downXValue > currentX) {
				if(manager.isMusicActive()){
					if(mp.isPlaying()){
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				
				if(currenttrack==songidlist.length-1){
					currenttrack=0;
				}
				else{
					currenttrack++;
				}
				mp=MediaPlayer.create(ringtone1.this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv=new ImageView(ringtone1.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				
				flipper.setInAnimation(ringtone1.this, R.anim.push_left_in);
				flipper.setOutAnimation(ringtone1.this, R.anim.push_left_out);
				flipper.showNext();

			}

			
			break;
		}
		}
		// Returning true claims the gesture, so the layout keeps receiving events up to ACTION_UP
		// after an ACTION_DOWN.
		return true;
	}
	protected void onResume() {
		super.onResume();
		// On the first resume after onCreate the flag is only cleared; later resumes fall through
		// to the rebuild check.
		if(hasoncreatebeencalled){
			hasoncreatebeencalled=false;
		}
		  else if(pausedone){
			// Rebuilds the same track at the stored volume and restores looping. It then seeks to
			// the saved offset, so playback continues near where onPause cut it off.
			mp=MediaPlayer.create(ringtone1.this,songidlist[currenttrack]);
			mp.setVolume(finalvolumevalue, finalvolumevalue);
			mp.start();
			mp.setLooping(true);
			mp.seekTo(currentposition);
			pausedone=false;
		  }
		}
	
	
	

	/**
	 * After the default back handling, a sound that is still playing is stopped.
	 */
	public void onBackPressed(){
		    super.onBackPressed();
		    if(manager.isMusicActive()){
			if(mp.isPlaying()){
			mp.stop();
			}
			}
		}
	
	  
	}
