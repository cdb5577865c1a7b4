package com.welsator.italianforkids.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.welsator.italianforkids.R;

public class SplashActivity extends AppCompatActivity {

    private static final String PREFS_NAME = "MyPrefs";
    private static final String FIRST_LAUNCH = "firstLaunch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // The flag defaults to true when it is missing, so a fresh install counts as a first
        // launch.
        boolean isFirstLaunch = sharedPreferences.getBoolean(FIRST_LAUNCH, true);

        if (isFirstLaunch) {
            // Only the first launch shows this layout. Later launches forward at once without
            // drawing anything.
            setContentView(R.layout.activity_splash);

            // Delay the transition to MainActivity to simulate splash screen duration
            new Handler().postDelayed(() -> {
                // A splash left by back or replaced on rotation opens nothing; the new one waits
                // its own three seconds.
                if (isFinishing() || isDestroyed()) return;
                // Mark first launch as completed
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Written only when the 3000 ms delay has run. If the process ends before then,
                // the flag stays true and the splash shows again.
                editor.putBoolean(FIRST_LAUNCH, false);
                editor.apply();

                // Start MainActivity
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish(); // Finish SplashActivity
            }, 3000); // Splash screen duration of 3 seconds
        } else {
            // Directly start MainActivity
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish(); // Finish SplashActivity
        }
    }
}
