/*
 * Runs the same eight tests on each of the six slideshow activities, one run per parameter row:
 * the activity, the category used in its clip and drawable names, its pager's ID, its page count
 * and the first page's word. The tests drive each activity under Robolectric and move time forward
 * by idling the main looper, so delayed slide changes run on demand. Media is faked: each raw
 * clip's source is keyed by its offset, and every clip lasts 500 ms, so a test can tell which clip
 * is playing and whether it has ended. A shadow records navigateUpTo so that the up target can be
 * checked.
 */
package com.dorrania.dorrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Each job of a slideshow, run on each of the six, since each Display activity has its own code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = SlideshowTest.ShadowUpActivity.class)
public class SlideshowTest {

    /** The system carries out navigateUpTo on a device; here it is only recorded. */
    @Implements(Activity.class)
    public static class ShadowUpActivity extends ShadowActivity {
        /**
         * Set by navigateUpTo; null until the activity navigates up.
         */
        Intent upTo;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            upTo = upIntent;
            // Reports the navigation as done while the activity keeps running.
            return true;
        }
    }

    /**
     * name = "{1}" labels each run with its category string.
     */
    @Parameters(name = "{1}")
    public static Collection<Object[]> slideshows() {
        // The page count must match the length of the slideshow's own arrays, e.g. 26 for fruit,
        // the length of FruitFragment's names and imageId.
        return Arrays.asList(new Object[][] {
                {DisplayAlphabet.class, "alphabet", R.id.pagerAlphabet, 40, "aUT"},
                {DisplayAnimals.class, "animals", R.id.pagerAnimals, 31, "hwQI"},
                {DisplayColors.class, "colors", R.id.pagerColors, 11, "lwl"},
                {DisplayFruit.class, "fruit", R.id.pagerFruit, 26, "syb"},
                {DisplayNumbers.class, "numbers", R.id.pagerNumbers, 10, "ie`k"},
                {DisplayShapes.class, "shapes", R.id.pagerShapes, 7, "c`kr"},
        });
    }

    private final Class<? extends Activity> slideshow;
    private final String category;
    private final int pagerId;
    /**
     * Used as a 1-based clip number for the last page and, less one, as that page's pager item.
     */
    private final int pages;
    private final String firstWord;

    public SlideshowTest(Class<? extends Activity> slideshow, String category, int pagerId, int pages,
            String firstWord) {
        this.slideshow = slideshow;
        this.category = category;
        this.pagerId = pagerId;
        this.pages = pages;
        this.firstWord = firstWord;
    }

    /** The player's source is keyed by its offset in the package, which names the raw clip. */
    @Before
    public void knowEveryClip() {
        // clip() builds its expected source in the same "clip@" form, so a played source equals an
        // expected one only when their offsets match.
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip@" + offset);
        // Every source gets a 500 ms duration and no preparation delay, so a clip has already
        // stopped once one second has elapsed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** The source that the player is given for the raw clip of that name. */
    private static DataSource clip(String name) throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier gives 0 for a clip name that doesn't exist, and openRawResourceFd then
        // throws, so a misnamed clip fails the test with an exception. Try-with-resources closes
        // the descriptor once its start offset has been read.
        try (AssetFileDescriptor fd = resources.openRawResourceFd(
                resources.getIdentifier(name, "raw", "com.dorrania.dorrania"))) {
            return DataSource.toDataSource("clip@" + fd.getStartOffset());
        }
    }

    private static void elapse(int seconds) {
        // Moves the looper's clock forward and runs everything posted for that span, including the
        // slideshow's delayed page changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ActivityController<? extends Activity> controller;

    private Activity start(Intent intent) {
        // Kept in a field so tests can later pause, stop or destroy this activity.
        controller = Robolectric.buildActivity(slideshow, intent).setup();
        // Runs whatever the activity posted while starting, so the first page is shown and its
        // clip is playing before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Activity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), slideshow));
    }

    private static MediaPlayer player(Activity activity) throws Exception {
        // Read by reflection, so each Display activity must keep a public field named mediaPlayer,
        // or getField throws NoSuchFieldException.
        return (MediaPlayer) activity.getClass().getField("mediaPlayer").get(activity);
    }

    private ViewPager pager(Activity activity) {
        return activity.findViewById(pagerId);
    }

    private void assertPlays(Activity activity, String voice, int page) throws Exception {
        // Clip names are category, voice and two-digit page: fruit in voice 1 on page 26 gives
        // fruit_1_26. Pages here count from 1, while pager items count from 0.
        assertEquals(clip(String.format("%s_%s_%02d", category, voice, page)),
                shadowOf(player(activity)).getDataSource());
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void showsItsPagesAndPlaysTheirClips() throws Exception {
        Activity activity = start();
        TextView word = activity.findViewById(R.id.text3);
        ImageView picture = activity.findViewById(R.id.imageview1);
        assertEquals(0, pager(activity).getCurrentItem());
        assertEquals(firstWord, word.getText().toString());
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/amrlipi.ttf"), word.getTypeface());
        // The first page's picture must be the drawable category_01, e.g. fruit_01, the first
        // entry of FruitFragment's imageId.
        assertEquals(activity.getResources().getIdentifier(category + "_01", "drawable", activity.getPackageName()),
                shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertPlays(activity, "1", 1);

        // After one second the 500 ms clip has ended, so the click below must start it again.
        elapse(1);
        assertFalse(player(activity).isPlaying());
        picture.performClick();
        assertPlays(activity, "1", 1);
        View overlay = activity.findViewById(R.id.imageview2);
        // The overlay has its fade animation but ends INVISIBLE, because the click handler hides
        // it right after starting the fade.
        assertNotNull(overlay.getAnimation());
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        elapse(1);
        // Tapping the word also replays page one's clip.
        word.performClick();
        assertPlays(activity, "1", 1);

        // Item pages - 1 must play clip number pages, e.g. item 25 plays fruit_1_26.
        pager(activity).setCurrentItem(pages - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(activity, "1", pages);
    }

    @Test
    public void advancesSixSecondsAfterTheLastClipStart() throws Exception {
        Activity activity = start();
        // The tap at 3 s restarts the clip. At 8 s the pager is still on item 0, and at 9 s, six
        // seconds after the tap, it moves to item 1 and plays clip 2. The timer therefore counts
        // from the last clip start, not from when the page was entered.
        elapse(3);
        activity.findViewById(R.id.imageview1).performClick();
        elapse(5);
        assertEquals(0, pager(activity).getCurrentItem());
        elapse(1);
        assertEquals(1, pager(activity).getCurrentItem());
        assertPlays(activity, "1", 2);
    }

    @Test
    public void endsAtTheLastPageOrWrapsToTheFirstWithLoop() throws Exception {
        Activity once = start();
        pager(once).setCurrentItem(pages - 1);
        // Without prefLoop, six seconds on the last page finish the activity.
        elapse(6);
        assertTrue(once.isFinishing());

        // commit writes synchronously, so the next start already reads prefLoop as true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefLoop", true).commit();
        Activity looping = start();
        pager(looping).setCurrentItem(pages - 1);
        elapse(6);
        assertFalse(looping.isFinishing());
        // With prefLoop set, the same wait wraps the pager to item 0 and plays clip 1 again.
        assertEquals(0, pager(looping).getCurrentItem());
        assertPlays(looping, "1", 1);
    }

    @Test
    public void playsTheChosenVoiceAndStaysPutWithoutAutoSlide() throws Exception {
        // Voice "2" selects the clips with _2_ in their names, and prefSlide false turns off
        // auto-advance.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("imageList", "2").putBoolean("prefSlide", false).commit();
        Activity activity = start();
        assertPlays(activity, "2", 1);
        // Seven seconds is past the six-second advance, yet the pager stays on item 0 and the
        // activity keeps running.
        elapse(7);
        assertEquals(0, pager(activity).getCurrentItem());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void settingsReopenTheSlideshowOnItsPageWithTheNewSettings() throws Exception {
        Activity activity = start();
        pager(activity).setCurrentItem(4);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent toSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        // Pausing finishes the slideshow, so settings has to start it again on the way back.
        controller.pause();
        assertTrue(activity.isFinishing());

        UserSettingActivity settings =
                Robolectric.buildActivity(UserSettingActivity.class, toSettings).setup().get();
        ((ListPreference) settings.findPreference("imageList")).setValue("2");
        ((CheckBoxPreference) settings.findPreference("prefLoop")).setChecked(true);
        // onBackPressed maps the tag held in GlobalVar to an activity class. The assert below
        // passes only if this slideshow stored its own tag before opening settings.
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(slideshow.getName(), back.getComponent().getClassName());

        // The new activity reopens on item 4, the page held in GlobalVar, and plays clip 5 in the
        // newly chosen voice 2.
        Activity reopened = start(back);
        assertEquals(4, pager(reopened).getCurrentItem());
        assertPlays(reopened, "2", 5);
        pager(reopened).setCurrentItem(pages - 1);
        // The loop setting chosen in settings now wraps the last page back to item 0.
        elapse(6);
        assertEquals(0, pager(reopened).getCurrentItem());
    }

    @Test
    public void rotationRestartsTheSlideshowOnTheSamePage() throws Exception {
        Activity activity = start();
        pager(activity).setCurrentItem(3);
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape configuration change makes the slideshow finish itself instead of laying out
        // again.
        activity.onConfigurationChanged(turned);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // END is the player state after release(), so destroying the activity must release the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(activity)).getState());

        // The intent the slideshow started on rotation reopens it on item 3, playing clip 4.
        Activity restarted = start(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, pager(restarted).getCurrentItem());
        assertPlays(restarted, "1", 4);
    }

    @Test
    public void upReturnsToTheMainScreen() {
        Activity activity = start();
        // The action bar's home item must navigate up to MainActivity; the shadow keeps the intent
        // for the check.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                ((ShadowUpActivity) shadowOf(activity)).upTo.getComponent().getClassName());
    }

    @Test
    public void sharesOneIntentPerAppWithTheTextForIt() {
        Activity alone = start();
        shadowOf(alone).clickMenuItem(R.id.action_share);
        // With no app able to take a text/plain send, the share item starts nothing.
        assertNull(shadowOf(alone).getNextStartedActivity());

        String[] apps = {"com.twitter.android", "com.google.android.gm", "com.android.email",
                "com.facebook.katana", "org.example.notes"};
        for (String app : apps) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Share";
            // Each of the five packages gets a fake activity that answers a text/plain
            // ACTION_SEND.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        Activity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Map<String, Intent> shares = new HashMap<>();
        // The chooser carries one intent as EXTRA_INTENT and the rest as EXTRA_INITIAL_INTENTS.
        // Keyed by package, the map must end up with five entries, one intent for each app.
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        shares.put(first.getPackage(), first);
        for (Parcelable more : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            shares.put(((Intent) more).getPackage(), (Intent) more);
        }
        assertEquals(apps.length, shares.size());
        for (Intent share : shares.values()) {
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
        }
        // The first package in apps gets the title followed by a link; the last, an unknown
        // package, gets the same text, and the fourth gets the link alone.
        String twitter = shares.get("com.twitter.android").getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(twitter.matches("Amrit Punjabi - Punjabi Alphabet for children\\. http://\\S+/"));
        String link = twitter.substring(twitter.indexOf("http"));
        assertEquals(twitter, shares.get("org.example.notes").getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(link, shares.get("com.facebook.katana").getStringExtra(Intent.EXTRA_TEXT));
        Intent gmail = shares.get("com.google.android.gm");
        Intent email = shares.get("com.android.email");
        // The two mail packages share one subject. Each gets a body that starts with the app name,
        // the link and a blank line, and the third package's body is the second's with \r\n turned
        // into \n.
        assertEquals("Amrit Punjabi - Punjabi Alphabet for children.", gmail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(gmail.getStringExtra(Intent.EXTRA_SUBJECT), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(gmail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Amrit Punjabi\r\n" + link + "\r\n\r\n"));
        assertEquals(gmail.getStringExtra(Intent.EXTRA_TEXT).replace("\r\n", "\n"),
                email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
