package com.dorrania.dorrania;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the default preferences that the slideshows read: the voice (imageList), auto-advance
 * (prefSlide) and loop (prefLoop). The slideshow that opened it has finished, so leaving it starts
 * that slideshow again, by the tag kept in GlobalVar; it reopens on the page kept there.
 */
public class UserSettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public void onBackPressed() {
        Class<?> slideshow = null;
        switch (((GlobalVar) getApplicationContext()).getCurIntent()) {
            case "Alphabet": slideshow = DisplayAlphabet.class; break;
            case "Animals": slideshow = DisplayAnimals.class; break;
            case "Colors": slideshow = DisplayColors.class; break;
            case "Fruit": slideshow = DisplayFruit.class; break;
            case "Numbers": slideshow = DisplayNumbers.class; break;
            case "Shapes": slideshow = DisplayShapes.class; break;
        }
        startActivity(new Intent(this, slideshow));
        super.onBackPressed();
    }
}
