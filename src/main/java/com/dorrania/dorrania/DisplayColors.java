/*
 * Runs a swipeable, optionally self-advancing sequence of 11 color pages and plays one raw audio
 * clip for each page. onCreate reads the voice, loop and slide preferences, builds the pager and
 * plays the clip for the starting page. After that, every page change calls playThisSound, which
 * loads the matching clip into the single shared MediaPlayer and restarts the 6-second timer whose
 * Runnable advances the pager. The current page survives a trip to settings or a configuration
 * change through the application-wide GlobalVar position, which onCreate reads and then resets to
 * 0. Pausing stops playback and timers and finishes the activity, and onDestroy releases the
 * player.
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

public class DisplayColors extends AppCompatActivity implements ColorsFragment.OnItemClikedListener, MediaPlayer.OnPreparedListener {

    /**
     * Page count; the last-page check (index 10) in Update and the clip numbers 01–11 depend on
     * it, so they must change together.
     */
    private static final int NUM_PAGES = 11;
    Animation animationFadeOut;

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Set from the "prefSlide" preference (default true); when true, each clip load or replay
     * restarts the auto-advance countdown.
     */
    private Boolean thisSlide;
    /**
     * Set from the "prefLoop" preference (default false); it decides whether Update wraps from the
     * last page to the first or finishes the activity.
     */
    private Boolean thisLoop;
    /**
     * Value of the "imageList" preference (default "1"), placed in raw resource names between the
     * prefix and the clip number, so it selects which set of recordings plays.
     */
    private String thisVoice;

    Context context;

    public Handler handler = new Handler();
    /**
     * One slide-show step: it moves the pager one page forward with smooth scrolling. It does not
     * repost itself; the move fires onPageSelected, whose playThisSound call schedules the next
     * run, and that chain keeps the show going every 6 seconds.
     */
    public Runnable Update = new Runnable()
    {
        @Override
        public void run()
        {
            int counter;

            counter = mPager.getCurrentItem();
            // On the last page (index 10) with looping off, the activity finishes; with looping
            // on, counter becomes -1 so the next item is page 0.
            if (counter == 10)
                if (thisLoop!=true)
                    finish();
                else
                    counter = -1;
            mPager.setCurrentItem(counter + 1, true);
        }
    };
    /**
     * playThisSound and playCurrentSound cancel pending runs before calling this, so each page
     * change resets the countdown instead of stacking runs.
     */
    public void start_timers()
    {
        handler.postDelayed(Update, 6000);
    }

    public void stop_timers()
    {
        // removeCallbacks drops every pending post of Update, so one call cancels the countdown
        // however many runs were queued.
        handler.removeCallbacks(Update);
    }


    @Override
    public void onArticleSelected(int position) {
        if (position == 1)
            playCurrentSound();
    }

    /**
     * Stops and resets the shared player and cancels the timer; after reset the player has no data
     * source, so playThisSound must load a clip again before anything can play.
     */
    public void endSoundTimer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        stop_timers();
    }
    /**
     * Replays the clip already loaded for the current page. It restarts the timer when sliding is
     * on, rewinds to 0 if the clip is still playing, then starts it, so a tap during playback
     * begins the clip anew.
     */
    public void playCurrentSound(){
        stop_timers();
        if (thisSlide)
            start_timers();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
    }

    /**
     * Has the (View) signature that layout onClick attributes require and delegates to
     * playCurrentSound.
     */
    public void playCurrentSound2(View sender){
        playCurrentSound();
    }


    /**
     * A single player is shared by every page; it is reset and refilled for each clip and released
     * in onDestroy, after which it must not be used.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Callers pass the page index + 1. The timer restart happens before loading, so even when a
     * clip fails to load the slide show keeps advancing.
     */
    public void playThisSound(int number) {
        stop_timers();
        if (thisSlide)
            start_timers();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        String nNumber = "";
        // Numbers 0–9 get a leading zero so names have two digits: 5 gives "05", and 11 stays
        // "11". With the default voice "1", page index 3 gives number 4 and resource
        // "colors_1_04".
        if (number >= 0  && number <= 9) {
            nNumber = "0" + number;
        }
        else {
            nNumber = "" + number;
        }
        String resourceLocation;
        resourceLocation = "colors_" + thisVoice + "_";
        // getIdentifier looks the name up among the app's raw resources at runtime, so a clip
        // colors_<voice>_NN has to exist for every voice value the preference can hold.
        int mResource = getResources().getIdentifier(resourceLocation + nNumber, "raw",
                getPackageName());
        AssetFileDescriptor afd = getResources().openRawResourceFd(mResource);
        if (afd == null) return;
        try {
            // The descriptor's offset and length window is handed to the player and the descriptor
            // is then closed. prepareAsync returns at once, and playback starts in onPrepared.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /** Called when MediaPlayer is ready */
    public void onPrepared(MediaPlayer player) {
        // Runs when prepareAsync completes; playThisSound registers this listener for each load.
        player.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the pages are shown, so the display timeout does not interrupt
        // an unattended slide show.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_display_colors);
        // Show the Up button in the action bar.
        setupActionBar();

        SharedPreferences myPrefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Preferences are read only here, so changes made in settings take effect when this
        // activity is created again.
        thisVoice = myPrefs.getString("imageList", "1");
        thisLoop = myPrefs.getBoolean("prefLoop", false);
        thisSlide = myPrefs.getBoolean("prefSlide", true);

        animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pagerColors);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // The application object is cast to GlobalVar, which carries the page index saved before
        // leaving for settings or on a configuration change.
        GlobalVar global = (GlobalVar) getApplicationContext();

        if (thisSlide)
            start_timers();

        // A stored 0 means either no saved page or page 0, and both open on page 0 with clip 1.
        // Otherwise, a saved 4 jumps to page 4 without animation, plays clip 5, then clears the
        // value. The jump happens before the listener below is attached, which is why
        // playThisSound is called explicitly.
        if (global.getCurPosition()==0){
            playThisSound(1);
        } else {
            mPager.setCurrentItem(global.getCurPosition(), false);
            playThisSound(global.getCurPosition() + 1);
            global.setCurPosition(0);

        }

        // Each later page change, whether swiped or made by Update, loads clip newPosition + 1 and
        // restarts the timer.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int newPosition) {
                playThisSound(newPosition + 1);
            }
        });





    }

    /**
     * Relaunches the activity with its own intent and stores the current page in GlobalVar, so the
     * new instance's onCreate resumes on that page.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Intent intent = getIntent();
        finish();
        startActivity(intent);

        int lastPosition = mPager.getCurrentItem();

        GlobalVar global = (GlobalVar) getApplicationContext();
        global.setCurPosition(lastPosition);
    }


    @Override
    protected void onPause() {
        super.onPause();
        endSoundTimer();
        finish();

    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Cancels playback and timers once more, then releases the player's native resources.
        super.onDestroy();
        endSoundTimer();
        handler.removeCallbacks(Update);
        mediaPlayer.release();
    }

    /**
     * Set up the support action bar.
     */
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share and settings cases break and return the superclass result; only the Up case
        // returns true directly.
        switch (item.getItemId()) {

            case R.id.action_share:
                shareTextUrl();

                break;
            case android.R.id.home:

                NavUtils.navigateUpFromSameTask(this);

                return true;
            case R.id.action_settings:
                Intent intentSettings = new Intent(DisplayColors.this, UserSettingActivity.class);
                GlobalVar global = (GlobalVar) getApplicationContext();
                // Saves the current page and the "Colors" tag in GlobalVar before settings opens;
                // onCreate reads the page back afterwards.
                global.setCurPosition(mPager.getCurrentItem());
                global.setCurIntent("Colors");

                startActivityForResult(intentSettings, RESULT_SETTINGS);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private static final int RESULT_SETTINGS = 1;

    /**
     * Builds a share chooser from the activities that accept plain-text ACTION_SEND. Each resolved
     * activity gets its own intent pinned to its package, with text chosen by package name:
     * GMAIL_ID and EMAIL_ID get a subject and a long body, names containing the checked substring
     * get the bare link, and the rest get a short line. If nothing resolves, no chooser appears.
     */
    private void shareTextUrl() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Make sure the target share app actually exists:
        List<ResolveInfo> resInfos = getPackageManager()
                .queryIntentActivities(share, 0);

        if (!resInfos.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();

            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;

                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.setType("text/plain"); // put here your mime type

                if (TWITTER_ID.equals(packageName)) {
                    // configure twitter intent
                    targetedShare
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Amrit Punjabi - Punjabi Alphabet for children. "
                                            + "http://www.alphabet-app.example/");
                } else if (GMAIL_ID.equals(packageName)) {
                    // configure gmail intent
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT,
                            "Amrit Punjabi - Punjabi Alphabet for children.");
                    targetedShare
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Amrit Punjabi\r\n"
                                            + "http://www.alphabet-app.example/\r\n\r\n"
                                            + "Amrit Punjabi is designed for children and adults looking to learn the basics of Punjabi; the Punjabi Alphabet (Panti Akhari, Panti Akhar), common Animals, Fruit, Vegetables, Colors, Shapes and Numbers. It uses simple images, sounds and text to provide an easy learning experience. It is available for Windows 8, Windows Phone, and Android.");
                } else if (EMAIL_ID.equals(packageName)) {
                    // configure mail intent
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT,
                            "Amrit Punjabi - Punjabi Alphabet for children.");
                    targetedShare
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Amrit Punjabi\n"
                                            + "http://www.alphabet-app.example/\n\n"
                                            + "Amrit Punjabi is designed for children and adults looking to learn the basics of Punjabi; the Punjabi Alphabet (Panti Akhari, Panti Akhar), common Animals, Fruit, Vegetables, Colors, Shapes and Numbers. It uses simple images, sounds and text to provide an easy learning experience. It is available for Windows 8, Windows Phone, and Android.");
                } else if (packageName.contains("facebook")) {
                    // Facebook apps only get the link
                    targetedShare.putExtra(Intent.EXTRA_TEXT, "http://www.alphabet-app.example/");
                } else {
                    // configure Leftover app intent
                    targetedShare
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Amrit Punjabi - Punjabi Alphabet for children. "
                                            + "http://www.alphabet-app.example/");
                }


                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);
            }

            // The first targeted intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS. remove(0) is reached only when the list is non-empty, and a
            // package resolved by several activities yields several entries.
            Intent chooserIntent = Intent.createChooser(
                    targetedShareIntents.remove(0), "Share Amrit Punjabi with ...");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, 0);

        }
    }



    private final static String TWITTER_ID = "com.twitter.android";
    private final static String GMAIL_ID = "com.google.android.gm";
    private final static String EMAIL_ID = "com.android.email";


    /**
     * Pager adapter that shows one {@link ColorsFragment} per page.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment for page index 0–10; FragmentStatePagerAdapter may destroy
            // off-screen pages and call this again when they return.
            return ColorsFragment.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
