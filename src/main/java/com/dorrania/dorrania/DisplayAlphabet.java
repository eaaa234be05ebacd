/*
 * Shows 40 swipeable alphabet pages and plays a raw audio clip whenever a page becomes current,
 * optionally turning pages every 6 seconds. Preferences read in onCreate choose the clip voice,
 * whether the slideshow runs and whether it wraps at the end. All playback shares one MediaPlayer
 * and one Handler runnable. Page changes and the first page go through playThisSound, which loads
 * a new clip and re-arms the timer, while taps replay the loaded clip. The current page is stored
 * in the application-wide GlobalVar before a restart or a trip to settings, so the next onCreate
 * can reopen it.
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
import android.os.Vibrator;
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

/**
 * Receives both the fragment's tap callback and the player's prepared callback, so each is routed
 * back to this activity's single player.
 */
public class DisplayAlphabet extends AppCompatActivity implements AlphabetFragment.OnItemClikedListener, MediaPlayer.OnPreparedListener {

    /**
     * The number of pages to show in the pager.
     */
    private static final int NUM_PAGES = 40;
    /**
     * Request code for the settings screen; onActivityResult treats every request code the same
     * way.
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
     * Voice suffix from the "imageList" preference (default "1"), inserted into every clip
     * resource name.
     */
    private String thisVoice;
    /**
     * When true, the timed advance wraps from the last page to the first.
     */
    private Boolean thisLoop;
    /**
     * When true, every sound start re-posts the 6-second advance.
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
            // Index 39 is the last page for NUM_PAGES = 40; with looping on, count becomes -1 so
            // the move below goes to page 0.
            if (count==39) {
                if (thisLoop==true) { count=-1; } else { finish(); }
            }
            // The runnable does not re-post itself; this move fires onPageSelected, whose
            // playThisSound call queues the next tick, and that chain keeps the slideshow going.
            mPager.setCurrentItem(count+1, true);
        }
    };
    /**
     * One player is reused for every clip; it is reset before each new source and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Queues a single run of Update 6000 ms from now.
     */
    public void start_timers() { handler.postDelayed(Update, 6000); }
    /**
     * Clears any pending Update, so calling it before start_timers keeps at most one tick queued.
     */
    public void stop_timers() { handler.removeCallbacks(Update); }

    @Override
    public void onArticleSelected(int index) {
        // Only index 1 from the fragment triggers a replay; other values are ignored.
        if (index==1) {
            playCurrentSound();
        }
    }
    public void endSoundTimer(){
        // stop is only called while playing; reset then returns the player to idle from whatever
        // state it is in.
        if (mediaPlayer.isPlaying()) { mediaPlayer.stop(); }
        mediaPlayer.reset();
        stop_timers();
    }
    /**
     * Replays the clip already prepared by playThisSound from its start without reloading it, and
     * restarts the countdown so a replay delays the next page turn by a full 6 seconds.
     */
    public void playCurrentSound(){
        stop_timers();
        if (thisSlide==true) { start_timers(); }
        if (mediaPlayer.isPlaying()) { mediaPlayer.seekTo(0); }
        mediaPlayer.start();
    }
    /**
     * Taking a View lets a layout onClick attribute call the replay directly.
     */
    public void playCurrentSound2(View view) { playCurrentSound(); }
    /**
     * Loads and plays the clip for a 1-based number; pager position p maps to id p+1.
     */
    public void playThisSound(int id) {

        stop_timers();
        if (thisSlide==true) { start_timers(); }
        if (mediaPlayer.isPlaying()) { mediaPlayer.stop(); }

        // The player must be back in the idle state before setDataSource accepts a new source.
        mediaPlayer.reset();

        String sNumber = "";
        // Pads single digits to two characters to match the resource suffixes; id 5 gives "05", id
        // 12 gives "12".
        if (id>=0 && id<=9) { sNumber = "0" + id; } else { sNumber = id+""; }

        String strCategory = "alphabet_"+thisVoice+"_";
        // With voice "1" and id 5 this looks up the raw resource alphabet_1_05.
        final int resID = getResources().getIdentifier(strCategory + sNumber, "raw", getPackageName());
        AssetFileDescriptor afd;
        afd = getResources().openRawResourceFd(resID);

        // Without a descriptor no clip is loaded, though the timer armed above still runs.
        if (afd == null) { return; }
        try {
            // The offset and length pick the clip out of the packed resource file, so all three
            // values are needed.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor is closed as soon as the player has been given its source.
            afd.close();
            mediaPlayer.setOnPreparedListener(this);
            // Playback begins in onPrepared once preparation ends; if any caught exception occurs,
            // only its trace is printed and nothing plays.
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (IllegalArgumentException e) {e.printStackTrace();
        } catch (IllegalStateException e) {e.printStackTrace();
        } catch (IOException e) {e.printStackTrace();
        }
    }
    /**
     * Called when prepareAsync finishes; starts the newly loaded clip.
     */
    public void onPrepared(MediaPlayer player) { player.start(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Keeps the display on so the timed slideshow is not cut off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_display_alphabet);
        setupActionBar();

        // Preferences are read only here, so changes made in settings apply when the activity is
        // created again.
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(DisplayAlphabet.this);
        thisVoice = prefs.getString("imageList", "1");
        thisLoop = prefs.getBoolean("prefLoop", false);
        thisSlide = prefs.getBoolean("prefSlide", true);

        //load the fade out animation
        animationFadeOut = AnimationUtils.loadAnimation(DisplayAlphabet.this, R.anim.fadeout);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pagerAlphabet);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // The application object is cast to GlobalVar, whose stored position outlives this
        // activity instance.
        final GlobalVar gv = (GlobalVar) getApplicationContext();
        if (thisSlide == true) { start_timers(); }
        // A stored position of 0 counts as nothing to restore, which matches the pager's default
        // page 0, so clip 01 plays.
        if (gv.getCurPosition()==0) { playThisSound(1); } else { //initial page
            // The jump is not animated, and because the page listener is attached only below, it
            // does not cause a second playThisSound.
            mPager.setCurrentItem(gv.getCurPosition(), false);
            playThisSound(gv.getCurPosition()+1);
            // Clears the stored position so a later fresh launch starts at page 0.
            gv.setCurPosition(0);
        }
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Converts the 0-based page to the 1-based clip id; page 3 plays clip 04.
            @Override public void onPageSelected(int position) { playThisSound(position+1); }
        });

    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Intent intent = getIntent();
        // Relaunches with the same Intent instead of applying the new configuration in place.
        finish(); //destroy and recreate activity
        startActivity(intent);
        final GlobalVar gv = (GlobalVar) getApplicationContext(); //save last position
        // Storing the position after startActivity still works, since the new instance's onCreate
        // runs on the main thread only after this method returns.
        gv.setCurPosition(mPager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping sound and timer and then finishing means that leaving the screen ends this
        // instance; coming back creates a new one, which reads the saved position.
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
        // After release the player must not be used again, so this stays the last step.
        mediaPlayer.release();
    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {
        // The action bar is used without a null check, so the activity's theme must provide one.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_actionbar);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one and returns at once, skipping
                // the superclass call.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_settings:
                Intent intent = new Intent(DisplayAlphabet.this, UserSettingActivity.class);
                //Pass over state information to preserve
                final GlobalVar gv = (GlobalVar) getApplicationContext();
                // Saved because onPause will finish this instance; the one created after settings
                // reopens on this page.
                gv.setCurPosition(mPager.getCurrentItem());
                // Records "Alphabet" as the screen the settings flow started from.
                gv.setCurIntent("Alphabet");
                startActivityForResult(intent, RESULT_SETTINGS);
                break;
            case R.id.action_share:
                shareTextUrl();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds one explicit ACTION_SEND intent for each activity that accepts plain text, picks the
     * message by the target's package name, and offers them all in a chooser.
     */
    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Feed the share intent
        List<ResolveInfo> resInfo = this.getPackageManager().queryIntentActivities(share, 0);
        // If no activity accepts plain text, nothing is shown.
        if (!resInfo.isEmpty()) {

            List<Intent> intentList = new ArrayList<>();

            // An app with several matching activities yields several intents for the same package.
            for (ResolveInfo info: resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetShare = new Intent(android.content.Intent.ACTION_SEND);
                targetShare.setType("text/plain");

                // Exact package matches get tailored text, and the two mail targets also get a
                // subject; a package whose name contains the substring checked below gets only the
                // link.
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

                // Pinning the package makes each chooser entry open only its own app.
                targetShare.setPackage(packageName);
                intentList.add(targetShare);
            }

            // The first intent becomes the chooser's main target, and remove(0) takes it out of
            // the list so it is not offered twice.
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Share Amrit Punjabi with ...");
            // The remaining intents are added as extra choices through EXTRA_INITIAL_INTENTS.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            // Starting for a result with request code 0 sends the return through onActivityResult,
            // which vibrates.
            startActivityForResult(chooserIntent, 0);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Every returning result, whether from settings or the share chooser, gives a 100 ms
        // vibration.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
    }
    /**
     * A simple pager adapter that represents NUM_PAGES AlphabetFragment objects, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built from its index; the state adapter may destroy
            // off-screen pages and call this again.
            return AlphabetFragment.create(position);
        }
        @Override
        public int getCount() { return NUM_PAGES; }
    }
}
