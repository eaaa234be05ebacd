/*
 * Runs a ten-page slide show of numbers. For each page it plays a raw sound resource. When the
 * slide preference is on, a six-second handler timer moves to the next page. Page changes go from
 * the pager listener into playThisSound. That method resets the single shared MediaPlayer, re-arms
 * the timer and prepares the next clip asynchronously, and onPrepared starts it. The voice,
 * looping and auto-advance preferences are read once in onCreate. A position kept on the
 * application object carries the current page across restarts and visits to the settings screen.
 */
package com.dorrania.dorrania;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DisplayNumbers extends AppCompatActivity implements NumbersFragment.OnItemClikedListener, MediaPlayer.OnPreparedListener {
	/* *******************************************************
	 * Instances
	 ******************************************************* */
	Context context;

	/* *******************************************************
	 * Pager
	 ******************************************************* */
	private ViewPager mPager;
	private PagerAdapter mPagerAdapter;

	/**
	 * Used both as the adapter's page count and in the last-page test in Update, so pages run from
	 * index 0 to 9.
	 */
	private static final int NUM_PAGES = 10;
	/* *******************************************************
	 * Activity Vars
	 ******************************************************* */
	private static final int RESULT_SETTINGS = 1;		// result flag for settings menu
	/**
	 * Read from the imageList preference, which defaults to "1", and placed into every sound
	 * resource name built by playThisSound.
	 */
	private String thisVoice;										// Name of the selected voice
	private Boolean thisLoop;										// set to true if the slide show should loop
	private Boolean thisSlide;									// set to true if the slide show play continuously

	// ========================================
	// TIMERS
	public Handler handler = new Handler();

	/**
	 * Fires once for each posting and does not re-post itself. Moving the pager triggers
	 * onPageSelected, and its playThisSound call re-arms the timer, so the show keeps advancing
	 * one page at a time.
	 */
	public Runnable Update = new Runnable() {
		@Override
		public void run() {
			int i = mPager.getCurrentItem();
			// On the last page, index 9, looping sets i to -1 so the next line moves to page 0;
			// without looping the activity is finished.
			if (i==NUM_PAGES-1) {
				if (thisLoop) {
					i = -1;
				} else {
					finish();
				}
			}
			// Smooth-scrolls to the next page, which fires the page listener and so plays that
			// page's sound.
			mPager.setCurrentItem(i+1, true);
		}
	};

	public void start_timers() {
		// Posts Update once, 6000 ms from now. playCurrentSound and playThisSound remove any
		// pending Update first, so repeated calls restart the countdown rather than stacking
		// posts.
		handler.postDelayed(Update, 6000);  // Start the timers
	}

	public void stop_timers() {
		handler.removeCallbacks(Update);  // Stop the timers
	}

  @Override
  public void onArticleSelected(int position) {
    // Only position 1 from the fragment replays the sound; any other value is ignored.
    if(position==1) {
    	playCurrentSound();
    }
  }

	// ********************************************************************************************
	// Fade and play sound
	Animation animationFadeOut;
	public MediaPlayer mediaPlayer = new MediaPlayer();

	// ********************************************************************************************
	// endSoundTimer: ends the current sound
  public void endSoundTimer() {
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
    }
    // reset returns the player to its idle state whether or not it was playing, so a later
    // playThisSound can set a new data source.
    mediaPlayer.reset();
    stop_timers();
  }

	// ********************************************************************************************
	// playCurrentSound restarts the current sound and the slide timer
	public void playCurrentSound () {
		// Removing and re-posting Update gives the page a full six seconds from each replay.
		stop_timers();
		if (thisSlide) {
      start_timers();
		}
		// If the clip is still playing it is rewound, so start plays it again from the beginning
		// instead of just continuing.
		if (mediaPlayer.isPlaying()) {
      mediaPlayer.seekTo(0);
    }
    mediaPlayer.start();
	}

	// ********************************************************************************************
	// playCurrentSound2 onClick handler
	public void playCurrentSound2(View view) {
    // The View parameter lets a layout onClick attribute route taps here.
    playCurrentSound();
	}

	// ********************************************************************************************
	// playThisSound constructs the path to the sound and plays it
	public void playThisSound(int item) {
		// Restarts the auto-advance countdown, so each page gets six seconds from the moment its
		// sound is requested.
		stop_timers();
		if (thisSlide) {
      start_timers();
		}
		if (mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
    }
    // The player must be reset before setDataSource can accept a new clip after a previous one.
    mediaPlayer.reset();
		String formatNum;
		// Zero-pads single digits: item 3 gives "03", while item 10 stays "10".
		if (item>=0 && item<= 9) {
			formatNum = "0"+item;
		} else {
			formatNum = ""+item;
		}

		// With the default voice "1", item 3 resolves to the raw resource numbers_1_03.
		String soundPath = "numbers_"+thisVoice+"_"+formatNum;
    AssetFileDescriptor afd;
    // The composed name is looked up as a raw resource id at run time in this app's package.
    int resID = getResources().getIdentifier(soundPath, "raw", getPackageName());
    afd = getResources().openRawResourceFd(resID);
    if(afd == null) return;
    try {
      // The descriptor's offset and length select this clip inside the packaged resource, and the
      // descriptor is closed once the player has been given it.
      mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      afd.close();
      mediaPlayer.setOnPreparedListener(this);
      // Preparation is asynchronous, so playback starts in onPrepared rather than here.
      mediaPlayer.prepareAsync();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts the clip that playThisSound prepared, once the player reports it ready.
		mp.start();
	}

//	============================================================================================
//	Fragments

	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each position gets its own fragment from NumbersFragment.create, so the state
			// adapter can destroy off-screen pages and rebuild them later.
			return NumbersFragment.create(position);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the slide show runs without touch input.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_display_numbers);

		setupActionBar();

		// get preferences
		// Restore preferences
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Preferences are read only here, so changes made in settings take effect when this
		// activity is next created.
		thisVoice = sharedPreferences.getString("imageList", "1");
		thisLoop = sharedPreferences.getBoolean("prefLoop", false);
		thisSlide = sharedPreferences.getBoolean("prefSlide", true);

		animationFadeOut=AnimationUtils.loadAnimation(this, R.anim.fadeout);

		mPager = findViewById(R.id.pagerNumbers);
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		// setCurrent position
		GlobalVar global = (GlobalVar) getApplicationContext();

		if (thisSlide) {
      start_timers();
		}

		// A stored position of 0 means there is nothing to restore, so the show starts on page 0
		// with sound 1. Pages are 0-based and sounds 1-based, so page p plays sound p+1.
		if (global.getCurPosition() == 0) {
			playThisSound(1);
		} else {
			// restore the saved page position
			mPager.setCurrentItem(global.getCurPosition(), false);
			// For example, a saved page 4 shows page 4 and plays sound 5. The stored value is then
			// cleared to 0, so a later fresh launch starts at the first page.
			playThisSound(global.getCurPosition()+1);
			global.setCurPosition(0);
		}

		// The listener is attached after the start page is set, so restoring the position does not
		// call playThisSound a second time through it.
		mPager.setOnPageChangeListener(new MyViewPagerListener());

	}

	private class MyViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Maps the 0-based page to its 1-based sound; page 0 plays numbers_<voice>_01.
			playThisSound(position+1);
		}
	}

	@Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

		// restart this activity on orientation changes
		Intent i = getIntent(); 	//this is your current activity
		// Relaunches with the same intent so the screen is built again for the new configuration.
		// The page saved just below is what the new instance's onCreate restores.
		finish();
		startActivity(i);

		//  save screen position for coming back
		GlobalVar global = (GlobalVar) getApplicationContext();
		global.setCurPosition(mPager.getCurrentItem());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the clip and removes any pending Update before the activity is finished, so no
		// page advance is left queued.
		endSoundTimer();
		// Finishing on pause means that leaving this screen, for settings or anything else, ends
		// it; the shared position is what keeps the place.
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is reset and the timers removed before release, and after release this player
		// object cannot be used again.
		endSoundTimer();
		handler.removeCallbacks(Update);
		mediaPlayer.release();

	}

	private void setupActionBar() {
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setIcon(R.drawable.ic_actionbar);
	}

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    // Returning true makes the inflated menu visible.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.

    GlobalVar global;
    Intent i;
    int id = item.getItemId();
    switch (id) {
	    case android.R.id.home:
        // Navigates up to the parent activity and returns true, which marks the click as handled
        // and skips the super call.
        NavUtils.navigateUpFromSameTask(this);
		    return true;
      case R.id.action_settings:
        // launch settings
        i = new Intent(this, UserSettingActivity.class);
        // save screen position for coming back
        global = (GlobalVar) getApplicationContext();
        // Saves the page and the screen tag "Numbers" so that coming back from settings can reopen
        // this page; RESULT_SETTINGS is the request code.
        global.setCurPosition(mPager.getCurrentItem());
        global.setCurIntent("Numbers");
        startActivityForResult(i, RESULT_SETTINGS);
        break;
      case R.id.action_share:
        shareTextUrl();
        break;
    }
    // The settings and share cases break out of the switch and reach this super call instead of
    // returning true.
    return super.onOptionsItemSelected(item);
}


    /////////////////////////////////////////////
    // SHARE

    private void shareTextUrl() {
        // This probe intent is used only to find which activities accept plain-text sends.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // find all the intent receivers for sharing
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);

        // With no receivers nothing is launched, and the chooser below needs at least one intent
        // to remove.
        if (!resInfo.isEmpty()){
            List<Intent> targetedShareIntents = new ArrayList<>();
            // Builds one intent for each receiver, with text chosen by package name. One mail
            // package gets CRLF line breaks in the body, another gets LF, and any package whose
            // name contains a fixed substring gets only the link.
            for (ResolveInfo info : resInfo) {
                Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                targetedShare.setType("text/plain");
                String packageName = info.activityInfo.packageName;
                if ("com.twitter.android".equals(packageName)) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi - Punjabi Alphabet for children. http://www.learning-app.example/");

                } else if ("com.google.android.gm".equals(packageName)) {
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Amrit Punjabi - Punjabi Alphabet for children.");
                    targetedShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi\r\n" +
		                    "http://www.learning-app.example/\r\n" +
		                    "\r\n" +
		                    "Amrit Punjabi is designed for children and adults looking to learn the basics "+
		                    "of Punjabi; the Punjabi Alphabet (Panti Akhari, Panti Akhar), common Animals, "+
		                    "Fruit, Vegetables, Colors, Shapes and Numbers. "+
		                    "It uses simple images, sounds and text to provide an easy learning experience. "+
		                    "It is available for Windows 8, Windows Phone, and Android.");
                } else if ("com.android.email".equals(packageName)) {
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Amrit Punjabi - Punjabi Alphabet for children.");
                    targetedShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi\n" +
		                    "http://www.learning-app.example/\n" +
		                    "\n" +
		                    "Amrit Punjabi is designed for children and adults looking to learn the basics "+
		                    "of Punjabi; the Punjabi Alphabet (Panti Akhari, Panti Akhar), common Animals, "+
		                    "Fruit, Vegetables, Colors, Shapes and Numbers. "+
		                    "It uses simple images, sounds and text to provide an easy learning experience. "+
		                    "It is available for Windows 8, Windows Phone, and Android.");
                } else if (packageName.contains("facebook")) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, "http://www.learning-app.example/");
                }
                else {
                    // just use "share this"
                    targetedShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi - Punjabi Alphabet for children. http://www.learning-app.example/");
                }
                // Pinning the package makes each intent open only that app.
                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);
            }
            // The first targeted intent becomes the chooser's main entry and the rest are added as
            // initial intents, so each receiver appears once.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share Amrit Punjabi with ...");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            // Launched for a result with request code 0.
            startActivityForResult(chooserIntent,0);
        }

    }


}
