/*
 * Adds a trace target to Drawing. onCreate builds the item list from the OPTION extra through
 * loadItems, which Writing overrides, then shows items[resID] in the word view and routes next,
 * prev and speak to onClick. resID is the only state. Next and prev move it modulo the item count,
 * and every step also wipes the drawing.
 */
package com.welsator.italianforkids.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;

/**
 * Tracing: the current item is shown large and faint behind the drawing surface. Next and prev
 * step through the items (wrapping) and clear the drawing; speak says the item. For the topic in
 * OPTION, Numbers gives 1 to 20 and anything else the letters A to Z.
 */
public class MainDraw extends Drawing implements View.OnClickListener {
    String[] items;
    /**
     * Index into items. It starts at the first item and stays in 0..items.length-1.
     */
    int resID = 0;
    private TextView word;
    private ImageView next, prev, speak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getIntent().getStringExtra("menu_italian"));
        items = loadItems(getIntent().getStringExtra("OPTION"));
        findViewById(R.id.controls).setVisibility(View.VISIBLE);
        word = findViewById(R.id.word);
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        word.setText(items[resID]);
    }

    String[] loadItems(String option) {
        boolean numbers = "Numbers".equalsIgnoreCase(option);
        // The option is compared case-insensitively. A missing extra (null) is not Numbers, so it
        // yields the 26 letters.
        String[] letters = new String[numbers ? 20 : 26];
        for (int i = 0; i < letters.length; i++) {
            // Example: i = 2 gives "3" for Numbers, otherwise 'A'+2 = 'C'.
            letters[i] = numbers ? String.valueOf(i + 1) : String.valueOf((char) ('A' + i));
        }
        return letters;
    }

    @Override
    public void onClick(View v) {
        if (v == speak) {
            // Returns early so that speaking keeps the drawing and the current item.
            BaseClass.ConvertTextToSpeech(items[resID], 0.8f);
            return;
        }
        if (v == next) {
            resID = (resID + 1) % items.length;
        } else if (v == prev) {
            // Adding length before the modulo keeps the result non-negative. From 0 with 26 items,
            // (0+26-1)%26 = 25, the last letter.
            resID = (resID + items.length - 1) % items.length;
        }
        word.setText(items[resID]);
        drawView.startNew();
    }
}
