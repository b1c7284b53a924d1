/*
 * Shows one animal picture at a time with its looping sound, and steps through six animals in a
 * circle using the play, next and back buttons or a horizontal swipe on the main layout. The
 * shared index currenttrack selects the sound, the picture and the label together. Each step
 * releases the current MediaPlayer, creates a new one at the stored volume, starts it looping, and
 * puts a fresh ImageView into the flipper. onPause saves the position of a playing sound and
 * releases the player, and onResume rebuilds it from there. The first onResume after onCreate is
 * skipped.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class ReptilesAnimals extends Activity implements OnTouchListener  {
	/**
	 * currenttrack indexes songidlist, ImageList and songnamelist at the same time. Every step
	 * wraps it, so it stays between 0 and length-1.
	 */
	MediaPlayer mp;  int currenttrack;
	LinearLayout ringlinear;
	/**
	 * finalvolumevalue is the left and right volume given to each new player, so changing track
	 * keeps the same level.
	 */
	int volumevalue; float finalvolumevalue;SeekBar volume;
	ImageView iv;
	Button play,next,back;
	TextView songnameview;	Integer[] songidlist;
	ViewFlipper flipper;
	Integer[] ImageList;
	 /**
	  * downXValue holds the x of the last ACTION_DOWN, which onTouch compares with the ACTION_UP x
	  * to decide the swipe direction.
	  */
	 private float downXValue;
	 private AdView adView;
	 
	 int screenheight,screenwidth;
	 /**
	  * pausedone is set only when onPause released a playing player, and currentposition keeps
	  * that player's position in milliseconds for onResume to seek to.
	  */
	 boolean pausedone;int currentposition;
	 String songnamelist[];
	 AudioManager manager;
	 boolean ispaused;
	 /**
	  * Lets the onResume that directly follows onCreate do nothing, because onCreate has already
	  * built the player.
	  */
	 boolean hasoncreatebeencalled=false;
	 private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtonemain);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();   
         screenheight = display.getHeight();
         screenwidth = display.getWidth(); 
         
         // The three arrays run in parallel and must keep the same length and order. For example,
         // index 1 gives animals_waz, R.drawable.snake and "Snake".
         songidlist=new Integer[]{R.raw.animals_krokodyl,R.raw.animals_waz,R.raw.animals_jezozwierz,R.raw.animals_waran,R.raw.animals_jez,R.raw.animals_mouse};
         ImageList = new Integer[]{R.drawable.crocodile,R.drawable.snake,R.drawable.porcupine,R.drawable.komododragon,R.drawable.hedgehog,R.drawable.mouse};
        songnamelist=new String[]{"Crocodile","Snake","Porcupine","komododragon","Hedgehog","Mouse"};
         currentposition=0;
         currenttrack=0;
         manager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
         hasoncreatebeencalled=true;
         ispaused=false;
        
         flipper = findViewById(R.id.viewflipper);
     	FrameLayout layMain = findViewById(R.id.mainlayout);
     	// Swipes anywhere on the main layout reach onTouch in this activity.
     	layMain.setOnTouchListener(this);
         songnameview=findViewById(R.id.audioclipname);
         play=findViewById(R.id.play);
         next=findViewById(R.id.next);
         back=findViewById(R.id.back);
    	 // The first player is prepared but not started, so sound begins only after play, next,
    	 // back or a swipe.
    	 mp=MediaPlayer.create(ReptilesAnimals.this, songidlist[currenttrack]);
 		mp.setVolume(0.5f, 0.5f);
 		finalvolumevalue=0.5f;
	
	
		 
		 iv=new ImageView(ReptilesAnimals.this);
		 
		 iv.setImageResource(ImageList[currenttrack]);
		 iv.setScaleType(ScaleType.FIT_XY);
		 // The flipper is emptied before adding, so it always holds exactly one child.
		 flipper.removeAllViews();
		 flipper.addView(iv);
		 songnameview.setText(songnamelist[currenttrack]);
		 
		 startAppAd.showAd();
         
         play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pausing keeps the player and its position, so the else branch resumes from that
				// point. A player that was never started plays from the beginning.
				if(mp.isPlaying())
				{
					 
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
         
         back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// The old player is stopped when it is playing, and released in any case before it is
				// replaced.
				if(manager.isMusicActive() && mp.isPlaying()){
					mp.stop();mp.reset();
				}
				mp.release();
				
				// Steps backward with wraparound: from index 0 it goes to 5, the last of the six
				// entries.
				if(currenttrack==0)
    	 	    {
    	 	    	currenttrack=songidlist.length-1;
    	 	    }
    	 	    
    	 	    else
    	 	    {
    	 	    	currenttrack=currenttrack-1;	
    	 	    }
				
				// Every track change builds a new player for the new index and starts it looping
				// straight away, which is why the button switches to the pause icon.
				mp=MediaPlayer.create(ReptilesAnimals.this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue,finalvolumevalue);
				 mp.start();mp.setLooping(true);				 
				 songnameview.setText(songnamelist[currenttrack]);
				 play.setBackgroundResource(R.drawable.pausebutton_ui);
				 
				 
				 
				// A new ImageView replaces the old one instead of being added beside it, so the
				// flipper never grows past one child.
				iv=new ImageView(ReptilesAnimals.this);
				iv.setScaleType(ScaleType.FIT_XY);
				 
				 iv.setImageResource(ImageList[currenttrack]);
				 flipper.removeAllViews();
				 flipper.addView(iv);
				 
				// The push_right animations mark a backward step. With one child, showPrevious
				// wraps back to that same child, so the animation runs on the new picture.
				flipper.setInAnimation(ReptilesAnimals.this, R.anim.push_right_in);
					flipper.setOutAnimation(ReptilesAnimals.this, R.anim.push_right_out);
					flipper.showPrevious();
				 
				
			}
		});
         next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(manager.isMusicActive() && mp.isPlaying()){
					mp.stop();
					 mp.reset();
				}
				mp.release();
				
				
	    	 	    // Steps forward with wraparound: from the last index, 5, it returns to 0.
	    	 	    if(currenttrack==songidlist.length-1)
	    	 	    {
	    	 	    	currenttrack=0;
	    	 	    }
	    	 	    
	    	 	    else
	    	 	    {
	    	 	    	currenttrack=currenttrack+1;	
	    	 	    }
				// This is the same rebuild as back, at the new index and with the stored volume.
				mp=MediaPlayer.create(ReptilesAnimals.this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue,finalvolumevalue);
 			   mp.start();mp.setLooping(true);				 
 			  songnameview.setText(songnamelist[currenttrack]);
 			  
 			  play.setBackgroundResource(R.drawable.pausebutton_ui);
				
 			 iv=new ImageView(ReptilesAnimals.this);
				  iv.setScaleType(ScaleType.FIT_XY);
				  
	    	 	    iv.setImageResource(ImageList[currenttrack]);
	    	 	    
	    	 	    
	    	 	   
	    	 	    
	    	 	  flipper.removeAllViews();
	    	 	 flipper.addView(iv);
	    	 	// The push_left animations mark a forward step, the mirror of back. showNext wraps
	    	 	// onto the single new child.
	    	 	flipper.setInAnimation(ReptilesAnimals.this, R.anim.push_left_in);
				flipper.setOutAnimation(ReptilesAnimals.this, R.anim.push_left_out);
				flipper.showNext();
			}
		});		
		// The banner declared in the layout gets an ad request built with default settings.
		AdView adView = this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build(); 
        
        adView.loadAd(adRequest);
        adView.loadAd(adRequest);
	}
	
	@Override
	public void onPause(){
	    super.onPause();
	    startAppAd.onPause();
	    // A looping sound is saved and released on leaving, and onResume rebuilds it.
	    if(mp.isPlaying()){
	    	// A paused player is left alone here, so onResume finds it still usable and does not
	    	// rebuild it.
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
		 // ACTION_DOWN only records the x position. ACTION_UP decides the direction, and other
		 // actions fall through unhandled.
		 switch (event.getAction()){
         case MotionEvent.ACTION_DOWN: {
                 downXValue = event.getX();
                 break;
         }
         case MotionEvent.ACTION_UP: {
                 
                 float currentX = event.getX();
                 // A finger moving right, for example down at 300 and up at 500, goes to the
                 // previous animal, just like the back button.
                 if (downXValue < currentX)
                 {
                	 
                	 if(manager.isMusicActive() && mp.isPlaying()){
                 		mp.stop();mp.reset();
         			}
                	 mp.release();
					
					
         		    if(currenttrack==0)
         	 	    {
         	 	    	currenttrack=songidlist.length-1;
         	 	    }
         	 	    
         	 	    else
         	 	    {
         	 	    	currenttrack=currenttrack-1;	
         	 	    }
         	 	    
         	 	   
                	  
                		
                	 mp=MediaPlayer.create(ReptilesAnimals.this, songidlist[currenttrack]);
                	 mp.setVolume(finalvolumevalue,finalvolumevalue);
     				 mp.start();mp.setLooping(true);				 
     				 songnameview.setText(songnamelist[currenttrack]);
     				 play.setBackgroundResource(R.drawable.pausebutton_ui);
    				iv=new ImageView(ReptilesAnimals.this);
    				iv.setScaleType(ScaleType.FIT_XY);
    				 
    				 iv.setImageResource(ImageList[currenttrack]);
    				 flipper.removeAllViews();
    				 flipper.addView(iv);
         				
         			  flipper.setInAnimation(ReptilesAnimals.this, R.anim.push_right_in);
         				flipper.setOutAnimation(ReptilesAnimals.this, R.anim.push_right_out);
         				flipper.showPrevious();		                   
                 }
                 // A finger moving left, for example down at 500 and up at 300, goes to the next
                 // animal. Equal x values match neither branch, so a tap changes nothing.
                 if(downXValue > currentX)
                 {
                	 
                 		if(manager.isMusicActive() && mp.isPlaying()){
                 		mp.stop();
                 		 mp.reset();
         			}
                 		mp.release();
					
         			
    	 	    				   
                 	 if(currenttrack==songidlist.length-1)
        	 	    {
        	 	    	currenttrack=0;
        	 	    }
        	 	    
        	 	    else
        	 	    {
        	 	    	currenttrack=currenttrack+1;
        	 	    }
        				mp=MediaPlayer.create(ReptilesAnimals.this, songidlist[currenttrack]);
        				mp.setVolume(finalvolumevalue,finalvolumevalue);
    				mp.start();mp.setLooping(true);				 
    				 songnameview.setText(songnamelist[currenttrack]);
    				 play.setBackgroundResource(R.drawable.pausebutton_ui);
					iv=new ImageView(ReptilesAnimals.this);
					iv.setScaleType(ScaleType.FIT_XY);
					 
					 iv.setImageResource(ImageList[currenttrack]);
					 flipper.removeAllViews();
					 flipper.addView(iv);
    				 
    				 flipper.setInAnimation(ReptilesAnimals.this, R.anim.push_left_in);
    					flipper.setOutAnimation(ReptilesAnimals.this, R.anim.push_left_out);
    					flipper.showNext();
                	}
                	 
                 break;
         }    
		 }    
        
		// Returning true for ACTION_DOWN is what keeps the later events of the gesture, including
		// ACTION_UP, coming to this listener.
		return true;	}    

	@Override
	protected void onResume() {
		
		super.onResume();


        
		// The first resume only clears the flag. Later resumes rebuild the player only when
		// onPause released a playing one.
		if(hasoncreatebeencalled)
			hasoncreatebeencalled=false;
		
		else if(pausedone)
		{
			
			// The rebuilt player starts and then seeks to the saved position. Clearing pausedone
			// stops a later resume from building it a second time.
			mp=MediaPlayer.create(ReptilesAnimals.this, songidlist[currenttrack]);
			mp.setVolume(finalvolumevalue,finalvolumevalue);
			mp.start();mp.setLooping(true);		
				mp.seekTo(currentposition);
				pausedone=false;
			
			
		}		
		
	}
	@Override
	public void onBackPressed()
	{
		
		super.onBackPressed();
		// Playback is stopped only when music is active and this player is playing. onDestroy
		// releases the player.
		if(manager.isMusicActive() && mp.isPlaying()){
       		mp.stop();
			
		}
	}

}
