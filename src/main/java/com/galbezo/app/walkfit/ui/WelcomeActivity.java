/*
 * Runs a full-screen welcome step whose Get Started button finishes with RESULT_OK and marks the
 * first run done, asking for location permission first when it is not yet held. The result stays
 * RESULT_CANCELED until then, and back and up navigation are both disabled.
 */
package com.galbezo.app.walkfit.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galbezo.app.walkfit.databinding.ActivityWelcomeBinding;
import com.galbezo.app.walkfit.util.Permissions;
import com.galbezo.app.walkfit.util.Prefs;

public class WelcomeActivity extends AppCompatActivity {

    ActivityWelcomeBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Permissions.hasLocationPermission(getApplicationContext())) {
                    finishUpHere();
                } else {
                    Permissions.requestLocationPermissionIf(WelcomeActivity.this);
                }
            }
        });


        // Default result, so a caller sees a cancel if the screen ends by any route other than
        // finishUpHere.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The screen proceeds on any result for REQ_READ_LOCATION, whether or not permission
            // was granted.
            case Permissions.REQ_READ_LOCATION: {
                finishUpHere();
            }
            break;
        }
    }

    void finishUpHere() {
        setResult(RESULT_OK);
        // Stored before finishing, so the first-run flag is set whatever the answer to the
        // permission request was.
        Prefs.getInstance(this).app.setFirstRunDone();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
