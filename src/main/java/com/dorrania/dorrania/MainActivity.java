/*
 * Builds the main screen from its view binding and wires the six slideshow buttons, each through
 * opens, to start its Display activity with an explicit intent. The info button shows a dialog
 * instead, whose message is the info_message string formatted with the build's version name.
 */
package com.dorrania.dorrania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrania.dorrania.databinding.ActivityMainBinding;

/**
 * The main screen: one button for each slideshow and one for the app's info.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        opens(binding.imgbtnAlphabet, DisplayAlphabet.class);
        opens(binding.imgbtnAnimals, DisplayAnimals.class);
        opens(binding.imgbtnColors, DisplayColors.class);
        opens(binding.imgbtnFruit, DisplayFruit.class);
        opens(binding.imgbtnNumbers, DisplayNumbers.class);
        opens(binding.imgbtnShapes, DisplayShapes.class);
        // The OK button gets a null listener, so tapping it only dismisses the dialog.
        binding.imgbtnInfo.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.info_message, BuildConfig.VERSION_NAME))
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    /**
     * The lambda captures slideshow, so each button keeps its own target class.
     */
    private void opens(View button, Class<?> slideshow) {
        button.setOnClickListener(v -> startActivity(new Intent(this, slideshow)));
    }
}
