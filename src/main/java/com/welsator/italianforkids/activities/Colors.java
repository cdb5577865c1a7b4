/*
 * Shows a grid of ten color swatches; tapping one paints a preview view with that color, shows its
 * Italian name and speaks it. All ten swatches share one click handler that picks the name and
 * color by comparing the clicked view with each field.
 */
package com.welsator.italianforkids.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;

public class Colors extends AppCompatActivity implements View.OnClickListener {

    private BaseClass baseClass;
    ImageView red, yellow, green, pink, purple, black, white, brown, blue, orange;
    private ImageView imageView;
    private TextView textView;
    /**
     * Holds the last chosen name, which the speech call at the end of onClick reads.
     */
    String str;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);
        setTitle("Couleurs");
        init();
    }

    private void init() {

        // The application object is cast to BaseClass, so the app must declare BaseClass as its
        // application class for this cast to succeed.
        baseClass = (BaseClass) getApplicationContext();
        imageView = findViewById(R.id.color);
        textView = findViewById(R.id.colorName);
        red = findViewById(R.id.red);
        yellow = findViewById(R.id.yellow);
        green = findViewById(R.id.green);
        pink = findViewById(R.id.pink);
        purple = findViewById(R.id.purple);
        black = findViewById(R.id.black);
        white = findViewById(R.id.white);
        brown = findViewById(R.id.brown);
        blue = findViewById(R.id.blue);
        orange = findViewById(R.id.orange);

        red.setOnClickListener(this);
        orange.setOnClickListener(this);
        blue.setOnClickListener(this);
        yellow.setOnClickListener(this);
        green.setOnClickListener(this);
        brown.setOnClickListener(this);
        pink.setOnClickListener(this);
        purple.setOnClickListener(this);
        black.setOnClickListener(this);
        white.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each of the ten views registered in init has a branch here, so str is always set before
        // it is spoken; some colors come from the platform palette and others from app resources.
        if (v == red) {
            str = "Rosso";
            imageView.setBackgroundResource(android.R.color.holo_red_dark);
            textView.setText(str);
        } else if (v == green) {
            str = "Verde";
            imageView.setBackgroundResource(android.R.color.holo_green_dark);
            textView.setText(str);
        } else if (v == yellow) {
            str = "Giallo";
            imageView.setBackgroundResource(R.color.yellow);
            textView.setText(str);
        } else if (v == brown) {
            str = "Marrone";
            imageView.setBackgroundResource(R.color.brown);
            textView.setText(str);
        } else if (v == black) {
            str = "Nero";
            imageView.setBackgroundResource(android.R.color.black);
            textView.setText(str);
        } else if (v == white) {
            str = "Bianco";
            imageView.setBackgroundResource(android.R.color.white);
            textView.setText(str);
        } else if (v == blue) {
            str = "Blu";
            imageView.setBackgroundResource(android.R.color.holo_blue_dark);
            textView.setText(str);
        } else if (v == pink) {
            str = "Rosa";
            imageView.setBackgroundResource(R.color.pink);
            textView.setText(str);
        } else if (v == orange) {
            str = "Arancione";
            imageView.setBackgroundResource(android.R.color.holo_orange_dark);
            textView.setText(str);
        } else if (v == purple) {
            str = "Viola";
            imageView.setBackgroundResource(android.R.color.holo_purple);
            textView.setText(str);
        }

        // Runs after whichever branch matched, so every tap speaks the newly chosen name at rate
        // argument 1.1f.
        baseClass.ConvertTextToSpeech(str, 1.1f);
    }
}
