/*
 * Hosts a full-screen DrawView in the drawArea frame of activity_writing. The back button finishes
 * the screen, and clear calls startNew on the view. Subclasses reuse the same layout and fields:
 * they retitle title after super.onCreate and reset drawView when the traced item changes.
 */
package com.welsator.italianforkids.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welsator.italianforkids.R;

/**
 * Free drawing: a DrawView fills the screen below the title bar, and Clear empties it. MainDraw
 * and Writing build on it to trace words over the same surface.
 */
public class Drawing extends AppCompatActivity {
    /**
     * Package-private so MainDraw can call startNew on it. It is assigned in onCreate, so it is
     * null before that.
     */
    DrawView drawView;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);
        title = findViewById(R.id.title);
        // Fixed title for free drawing. MainDraw overwrites it after this onCreate returns.
        title.setText("Disegno");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // DrawView has no XML constructor and sizes its bitmap from these, so it is built here.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        drawView = new DrawView(this, metrics.widthPixels, metrics.heightPixels);
        ((FrameLayout) findViewById(R.id.drawArea)).addView(drawView);
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawView.startNew();
            }
        });
    }
}
