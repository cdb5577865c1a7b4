/*
 * Presents Italian bird names one card at a time, pairing birdImages[i] with birdNames[i] through
 * the shared index resID. Next and previous taps, horizontal swipes and a local
 * "custom-event-name" broadcast each move resID. They then redraw the big image with Glide, update
 * the caption and speak it through the BaseClass application object. Taps and swipes also scroll
 * the thumbnail strip and wrap past either end; a broadcast only redraws through setUi.
 */
package com.welsator.italianforkids.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welsator.italianforkids.R;
import com.welsator.italianforkids.adaptors.HorizontalAdaptor;
import com.welsator.italianforkids.baseclass.BaseClass;

public class Birds extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private ImageView next, prev , imageView, speak;
    private TextView textView;
    private BaseClass baseClass;
    HorizontalAdaptor adaptor;
    /**
     * Order must match birdImages entry for entry (16 each): wrapping is bounded by
     * birdImages.length, yet the same index reads this array.
     */
    String[] birdNames={"Calopsitta","Condor","Colomba","Anatra","Kiwi","Pellicano","Pollo","Martin Pescatore","Gufo","Pappagallo","Gruccione","Colomba ","Pinguino","Passero","Tucano","Tacchino"};

    int[]birdImages={R.drawable.cocktail,R.drawable.ddeadlock,R.drawable.dove, R.drawable.duck,R.drawable.birdkiwi,R.drawable.helican,R.drawable.hen,R.drawable.kingfisher,R.drawable.owl,R.drawable.parrort,R.drawable.greenbee,R.drawable.peigon,R.drawable.penguin,R.drawable.sparrow,R.drawable.toucan,R.drawable.turkey};


    /**
     * Current position. It is 0 by default, matching the caption and picture set in init.
     */
    int   resID;
    float diffy;
    float diffx;
    /**
     * Touch-down coordinates stay in x1/y1 until the matching touch-up fills x2/y2.
     */
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // The receiver stays registered for the activity's whole life and is paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();


    }


    private void init() {
        // The cast relies on the application class being BaseClass; any other application type
        // throws here.
        baseClass = (BaseClass) getApplicationContext();
        TextView title= findViewById(R.id.title);
        title.setText("Uccelli");

        next =  findViewById(R.id.img_next);
        prev =  findViewById(R.id.img_prev);
        speak= findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        // set first item as default
        textView =  findViewById(R.id.tvName);
        textView.setText(birdNames[0]);
        // set first item as default
        imageView =  findViewById(R.id.cardimage);
        imageView.setImageResource(birdImages[0]);

        rvMenus =findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        adaptor = new HorizontalAdaptor(birdImages, this);
        rvMenus.setAdapter(adaptor);

        // Delayed speech of the first bird. The isFinishing check skips it if the screen was
        // closed during the one-second wait, and it passes 0.8 instead of the 1.1 used everywhere
        // else.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(birdNames[0],0.8f);
            }
        }, 1000);

        ImageView BackBtn=findViewById(R.id.back);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Used only by the broadcast path. It redraws the image and caption and speaks, but does not
     * scroll rvMenus.
     */
    private void setUi(int resID) {
        Glide.with(this).load(birdImages[resID]).into(imageView);
        textView.setText(birdNames[resID]);
        baseClass.ConvertTextToSpeech(birdNames[resID],1.1f);
    }


    @Override
    protected void onDestroy() {
        // Without this, the broadcast manager would keep a reference to the destroyed activity and
        // its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The sender's int replaces the current index outright. A value outside 0..15 makes
            // setUi fail on the array access.
            resID = intent.getExtras().getInt("message");

            Log.d("receiver", "Got message: " + resID);
            setUi(resID);

        }
    };

    @Override
    public void onClick(View view) {
        if (view == next) {
            // Wraps forward: index 15 plus one is 16, equal to birdImages.length, so it becomes 0.
            resID = resID + 1;

            if (resID == birdImages.length) {
                resID = 0;
            }

            rvMenus.smoothScrollToPosition(resID);
            // set current image
            Glide.with(this).load(birdImages[resID]).into(imageView);
            // setting text
            textView.setText(birdNames[resID]);
            // Convert text to speech
            baseClass.ConvertTextToSpeech(birdNames[resID],1.1f);

        } else if (view == prev) {
            // Wraps backward: 0 is lifted to 16 first, so subtracting one gives 15, the last bird.
            if (resID == 0) {
                resID = birdImages.length;
            }
            resID = resID - 1;
            rvMenus.smoothScrollToPosition(resID);
            // set current image
            Glide.with(this).load(birdImages[resID]).into(imageView);
            // setting text
            textView.setText(birdNames[resID]);
            // Convert text to speech
            baseClass.ConvertTextToSpeech(birdNames[resID],1.1f);
        }
        else if (view == speak){
            baseClass.ConvertTextToSpeech(birdNames[resID],1.1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Swipe detection pairs one ACTION_DOWN with the next ACTION_UP. The method reports every
        // event as not consumed by returning false.
        switch (touchevent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                //if left to right sweep event on screen
                diffx = x2 - x1;
                diffy = y2 - y1;
                // A rightward swipe counts only if horizontal travel beats vertical. For example,
                // x 50 to 250 with y 300 to 320 gives |200| against |20|, so it moves back one
                // bird.
                if (x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {

                    if (resID == 0) {
                        resID = birdImages.length;

                    }

                    resID = resID - 1;
                    rvMenus.smoothScrollToPosition(resID);
                    // set current image
                    Glide.with(this).load(birdImages[resID]).into(imageView);
                    // setting text
                    textView.setText(birdNames[resID]);
                    // Convert text to speech
                    baseClass.ConvertTextToSpeech(birdNames[resID],1.1f);

                }
                //if right to left sweep event on screen
                if (x2 < x1){
                    // A leftward, mostly horizontal swipe advances one bird. A vertical-dominant
                    // or zero-width swipe leaves resID alone.
                    if (Math.abs(diffy)<Math.abs(diffx)) {
                        resID = resID + 1;


                        if (resID == birdImages.length) {
                            resID = 0;
                        }

                        rvMenus.smoothScrollToPosition(resID);
                        // set current image
                        Glide.with(this).load(birdImages[resID]).into(imageView);
                        // setting text
                        textView.setText(birdNames[resID]);
                        // Convert text to speech
                        baseClass.ConvertTextToSpeech(birdNames[resID],1.1f);

                    }
                }
                //if UP to Down sweep event on screen
                if (y1 < y2)
                {
                    if (Math.abs(diffx)<Math.abs(diffy)) {
                    }
                }

                break;
            }
        }
        return false;
    }
}
