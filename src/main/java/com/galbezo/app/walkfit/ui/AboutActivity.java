/*
 * Inflates the about screen with view binding and fills only its version view at runtime, from
 * BuildConfig.VERSION_NAME with a "v" in front.
 */
package com.galbezo.app.walkfit.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galbezo.app.walkfit.BuildConfig;
import com.galbezo.app.walkfit.databinding.ActivityAboutBinding;

/**
 * Shows the app's name, version and description; the texts come from activity_about.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        // The binding's root must be the content view so its views are the ones shown.
        setContentView(binding.getRoot());
        binding.version.setText("v" + BuildConfig.VERSION_NAME);
    }
}
