/*
 * Starts MainActivity as the package's launcher would, then checks that the six slideshow buttons
 * start the right activities and that the info button shows the app name and version. launch()
 * first asserts that the package's launch intent resolves to MainActivity, so every test here
 * fails if that activity stops being the launcher.
 */
package com.dorrania.dorrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorrania.dorrania");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its buttons can be clicked.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensTheMainScreenWhoseButtonsOpenTheSlideshows() {
        MainActivity main = launch();
        // buttons[i] pairs with slideshows[i], so the two arrays must keep the same order.
        int[] buttons = {R.id.imgbtnAlphabet, R.id.imgbtnAnimals, R.id.imgbtnColors,
                R.id.imgbtnFruit, R.id.imgbtnNumbers, R.id.imgbtnShapes};
        Class<?>[] slideshows = {DisplayAlphabet.class, DisplayAnimals.class, DisplayColors.class,
                DisplayFruit.class, DisplayNumbers.class, DisplayShapes.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each turn of the loop sees
            // only the intent its own click started.
            main.findViewById(buttons[i]).performClick();
            assertEquals(slideshows[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void infoShowsTheAppAndItsVersion() {
        launch().findViewById(R.id.imgbtnInfo).performClick();
        // The info listener's AlertDialog is the latest dialog shown.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // android.R.id.message is the platform dialog's message view, where the text given to
        // setMessage appears.
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Punjabi for children"));
        // The version name must come last, so the info_message string has to end with "Version "
        // followed by its argument.
        assertTrue(message, message.endsWith("Version " + BuildConfig.VERSION_NAME));
    }
}
