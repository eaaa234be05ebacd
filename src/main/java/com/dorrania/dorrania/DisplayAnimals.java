/*
 * Shows 31 swipeable animal pages, playing each page's raw audio clip as it becomes current and
 * optionally turning pages every 6 seconds. Voice, slideshow and looping come from default
 * preferences read once in onCreate. One shared MediaPlayer and one Handler runnable serve all
 * playback. Page selection loads a fresh clip through playThisSound, which also re-arms the timer,
 * while fragment taps replay the clip already loaded. Before a relaunch or a visit to settings,
 * the current page goes into GlobalVar so the next instance can reopen it.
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

public class DisplayAnimals extends AppCompatActivity implements AnimalsFragment.OnItemClikedListener, MediaPlayer.OnPreparedListener {

    /**
     * The number of pages to show in the pager.
     */
    private static final int NUM_PAGES = 31;
    /**
     * Request code passed when settings is started for a result.
     */
    private static final int RESULT_SETTINGS = 1;
    /**
     * The pager widget, which handles animation and allows swiping horizontally
     * to access previous and next pages.
     */
    private ViewPager mPager;
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;

    /**
     * Voice part of the clip names, from the "imageList" preference with default "1".
     */
    private String thisVoice;
    /**
     * Chooses between wrapping to page 0 and finishing when the timer reaches the last page.
     */
    private Boolean thisLoop;
    /**
     * Controls whether each sound start also schedules the next automatic page turn.
     */
    private Boolean thisSlide;
    Context context;

    // Initialize a new handler
    public Handler handler = new Handler();
    // fade out animation
    Animation animationFadeOut;
    // Declare a runnable that advances to the next page, wrapping around or finishing at the last one
    public Runnable Update = new Runnable()
    {
        public void run(){
            int count=mPager.getCurrentItem();
            // Index 30 is the last page for NUM_PAGES = 31; with looping on, -1 plus one lands on
            // page 0.
            if (count==30) {
                if (thisLoop==true) { count=-1; } else { finish(); }
            }
            // The resulting page change calls playThisSound, which posts the next tick, so the
            // slideshow runs with no self-repost here.
            mPager.setCurrentItem(count+1, true);
        }
    };
    /**
     * Single player shared by all clips; reset before each load and released in onDestroy.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();


    /**
     * One delayed run of Update, 6 seconds out.
     */
    public void start_timers() { handler.postDelayed(Update, 6000); }
    /**
     * Dropping the pending run first keeps at most one advance queued.
     */
    public void stop_timers() { handler.removeCallbacks(Update); }

    @Override
    public void onArticleSelected(int index) {
        // The fragment reports an index, and only 1 means replay.
        if (index==1) {
            playCurrentSound();
        }
    }
    public void endSoundTimer(){
        // Stops only an active clip, then reset brings the player back to idle so it can take a
        // new source later.
        if (mediaPlayer.isPlaying()) { mediaPlayer.stop(); }
        mediaPlayer.reset();
        stop_timers();
    }
    /**
     * Restarts the clip already prepared for this page, rewinding it if it is still playing, and
     * restarts the 6-second countdown.
     */
    public void playCurrentSound(){
        stop_timers();
        if (thisSlide==true) { start_timers(); }
        if (mediaPlayer.isPlaying()) { mediaPlayer.seekTo(0); }
        mediaPlayer.start();
    }
    /**
     * View-taking form for use as a layout click handler.
     */
    public void playCurrentSound2(View view) { playCurrentSound(); }
    /**
     * Plays the animal clip for a 1-based id; page position p passes p+1.
     */
    public void playThisSound(int id) {

        stop_timers();
        if (thisSlide==true) { start_timers(); }
        if (mediaPlayer.isPlaying()) { mediaPlayer.stop(); }
        // A new data source can only be set once the player is back in the idle state.
        mediaPlayer.reset();

        String sNumber = "";
        // One-digit ids get a leading zero; id 7 becomes "07", id 31 stays "31".
        if (id>=0 && id<=9) { sNumber = "0" + id; } else { sNumber = id+""; }

        String strCategory = "animals_"+thisVoice+"_";
        // With voice "1" and id 7 the name looked up is animals_1_07 in the raw folder.
        final int resID = getResources().getIdentifier(strCategory +sNumber, "raw", getPackageName());
        AssetFileDescriptor afd;
        afd = getResources().openRawResourceFd(resID);

        // Returns with no clip when no descriptor is obtained; the timer already armed stays
        // queued.
        if (afd == null) { return; }
        try {
            // The raw file may be stored inside the package, so the start offset and length mark
            // where the clip lies.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor is closed right after the player receives it.
            afd.close();
            mediaPlayer.setOnPreparedListener(this);
            // Playback starts later in onPrepared; caught exceptions only print a trace and leave
            // the player silent.
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (IllegalArgumentException e) {e.printStackTrace();
        } catch (IllegalStateException e) {e.printStackTrace();
        } catch (IOException e) {e.printStackTrace();
        }
    }
    /**
     * Runs when asynchronous preparation completes and starts the clip.
     */
    public void onPrepared(MediaPlayer player) { player.start(); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Screen stays on while this activity is visible, so the slideshow keeps running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_display_animals);
        setupActionBar();

        // Read once per instance, so new settings apply after the activity is created again.
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(DisplayAnimals.this);
        thisVoice = prefs.getString("imageList", "1");
        thisLoop = prefs.getBoolean("prefLoop", false);
        thisSlide = prefs.getBoolean("prefSlide", true);



        //load the fade out animation
        animationFadeOut = AnimationUtils.loadAnimation(DisplayAnimals.this, R.anim.fadeout);
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pagerAnimals);
        mPagerAdapter = new DisplayAnimals.ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // GlobalVar is the application object here and holds the page to restore.
        final GlobalVar gv = (GlobalVar) getApplicationContext();
        if (thisSlide == true) { start_timers(); }

        // Position 0 is treated as no saved page, which gives the same result as the default first
        // page, playing clip 01.
        if (gv.getCurPosition()==0) { playThisSound(1); } else { //initial page
            // The page listener is set only after this jump, so the restore does not play its clip
            // twice.
            mPager.setCurrentItem(gv.getCurPosition(), false);
            playThisSound(gv.getCurPosition()+1);
            // Reset to 0 so the next fresh launch begins at the first page.
            gv.setCurPosition(0);
        }
        // setOnPageChangeListener keeps a single listener, replacing any set earlier.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page 0 plays clip 01, page 30 plays clip 31.
            @Override public void onPageSelected(int position) { playThisSound(position+1); }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Intent intent = getIntent();
        // The activity is rebuilt through a fresh launch of the same Intent.
        finish(); //destroy and recreate activity
        startActivity(intent);
        final GlobalVar gv = (GlobalVar) getApplicationContext(); //save last position
        // The new instance's onCreate cannot run before this method returns on the main thread, so
        // the stored position is ready in time.
        gv.setCurPosition(mPager.getCurrentItem());
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Sound and timer end and the activity finishes, so any return to this screen builds a new
        // instance.
        endSoundTimer();
        finish();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        endSoundTimer();
        handler.removeCallbacks(Update);
        // The player is released last because it cannot be used after release.
        mediaPlayer.release();
    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {
        // Requires a theme with an action bar, since no null check is made.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_actionbar);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // True makes the inflated menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates to the declared parent activity and skips the superclass call by
                // returning here.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_settings:
                Intent intent = new Intent(DisplayAnimals.this, UserSettingActivity.class);
                //Pass over state information to preserve
                final GlobalVar gv = (GlobalVar) getApplicationContext();
                // onPause finishes this instance on leaving, so the page is stored for the
                // instance created after settings.
                gv.setCurPosition(mPager.getCurrentItem());
                // Tags the settings trip with "Animals".
                gv.setCurIntent("Animals");
                startActivityForResult(intent, RESULT_SETTINGS);
                break;
            case R.id.action_share:
                shareTextUrl();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Creates an explicit plain-text ACTION_SEND intent for each capable activity, with text
     * selected by package name, and offers them together in one chooser.
     */
    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Feed the share intent
        List<ResolveInfo> resInfo = this.getPackageManager().queryIntentActivities(share, 0);
        // Does nothing if no installed activity accepts plain text.
        if (!resInfo.isEmpty()) {

            List<Intent> intentList = new ArrayList<>();

            for (ResolveInfo info: resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetShare = new Intent(android.content.Intent.ACTION_SEND);
                targetShare.setType("text/plain");

                // Exact package matches get tailored text, the two mail targets also get a
                // subject, and the substring match gets only the link.
                if("com.twitter.android".equals(packageName)){
                    targetShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi - Punjabi Alphabet for children. http://www.alphabet-app.example/");
                }else if("com.google.android.gm".equals(packageName)){
                    targetShare.putExtra(Intent.EXTRA_SUBJECT, "Amrit Punjabi - Punjabi Alphabet for children.");
                    targetShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi\r\nhttp://www.alphabet-app.example/\r\n\r\nAmrit Punjabi is designed for children and adults looking to learn the basics of Punjabi; the Punjabi Alphabet (Panti Akhari, Panti Akhar), common Animals, Fruit, Vegetables, Colors, Shapes and Numbers. It uses simple images, sounds and text to provide an easy learning experience. It is available for Windows 8, Windows Phone, and Android.");
                }else if("com.android.email".equals(packageName)){
                    targetShare.putExtra(Intent.EXTRA_SUBJECT, "Amrit Punjabi - Punjabi Alphabet for children.");
                    targetShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi\nhttp://www.alphabet-app.example/\n\nAmrit Punjabi is designed for children and adults looking to learn the basics of Punjabi; the Punjabi Alphabet (Panti Akhari, Panti Akhar), common Animals, Fruit, Vegetables, Colors, Shapes and Numbers. It uses simple images, sounds and text to provide an easy learning experience. It is available for Windows 8, Windows Phone, and Android.");
                }else if (packageName.contains("facebook")) {
                    targetShare.putExtra(Intent.EXTRA_TEXT, "http://www.alphabet-app.example/");
                } else {
                    targetShare.putExtra(Intent.EXTRA_TEXT, "Amrit Punjabi - Punjabi Alphabet for children. http://www.alphabet-app.example/");
                }

                // Each intent is tied to its own package so the chooser entry opens exactly that
                // app.
                targetShare.setPackage(packageName);
                intentList.add(targetShare);
            }

            // remove(0) makes the first intent the main target and keeps it out of the extra list,
            // avoiding a duplicate entry.
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Share Amrit Punjabi with ...");
            // All other intents are supplied as additional choices.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, 0);
        }
    }
    /**
     * A simple pager adapter that represents NUM_PAGES AnimalsFragment objects, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built from the page index whenever the state adapter needs that
            // page again.
            return AnimalsFragment.create(position);
        }
        @Override
        public int getCount() { return NUM_PAGES; }
    }
}
