/*
 * Shows Italian transport words one at a time as a picture card with a horizontal strip of all the
 * pictures below it, and speaks the current word through BaseClass.ConvertTextToSpeech. A single
 * index, resID, selects from two parallel arrays, so both arrays must keep the same length and
 * order. The next and previous buttons, horizontal swipes and a local broadcast carrying an index
 * each change resID and redraw the card. Button and swipe moves wrap at both ends and also scroll
 * the strip. The receiver is registered in onCreate and removed in onDestroy.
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

public class Transportation extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private ImageView next, prev, speak;
    private TextView textView;
    private ImageView imageView;
    private BaseClass baseClass;
    /**
     * resID is the index of the card on screen and starts at the int default of 0. Every handler
     * uses it to index both arrays, so it must stay between 0 and length minus one. x1 and y1 keep
     * the ACTION_DOWN point until the matching ACTION_UP arrives.
     */
    int resID; float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0; float diffx, diffy;
    /**
     * Entry i is the word for picture i in transportImages, so any change here needs the same
     * change there; each array holds 20 entries.
     */
    String[] transportNames = {"Bicicletta", "Barca", "TGV", "Autobus", "Auto", "Taxi", "Elicottero", "Moto", "Aereo", "Scuolabus", "Scooter", "Carro armato", "Carro trainato da buoi", "Ambulanza", "Autocisterna", "Autopompa", "Autogru",
            "Trattore", "Treno", "Camion"};
    /**
     * Wrap-around checks only this array's length, and the same array is handed to the strip's
     * adaptor.
     */
    int[] transportImages = {R.drawable.transbicycle, R.drawable.ship, R.drawable.bullet, R.drawable.transbus, R.drawable.car, R.drawable.transtaxi,
            R.drawable.helicopter, R.drawable.motorbike, R.drawable.plane, R.drawable.schoolbus, R.drawable.transscooter, R.drawable.transtank, R.drawable.cart, R.drawable.ambulance,
            R.drawable.transtanker, R.drawable.fire, R.drawable.crane, R.drawable.transtractor, R.drawable.transtrain, R.drawable.veh10};
    HorizontalAdaptor adaptor;



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with other screens. init needs the title, back, img_next, img_prev,
        // speak, tvName, cardimage and optionsView ids in it, or findViewById returns null and the
        // first call on that view throws.
        setContentView(R.layout.activity_body_parts);

        // The receiver is registered before init and stays registered until onDestroy, so a
        // broadcast on this action can move the card at any point while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));

        init();

    }


    private void init() {
        // The cast throws ClassCastException unless the app's application class is BaseClass.
        baseClass = (BaseClass) getApplicationContext();
        TextView title = findViewById(R.id.title);
        title.setText("Transporto");
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView = findViewById(R.id.tvName);
        // The first card is set directly from index 0, which matches the initial resID.
        textView.setText(transportNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(transportImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(transportImages, this);
        rvMenus.setAdapter(adaptor);
        // Speaks the first word one second after setup, with 0.8f where every later call passes
        // 1.1f. The isFinishing check skips it if the screen is already closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    BaseClass.ConvertTextToSpeech(transportNames[0], 0.8f);
            }
        }, 1000);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setUi(int position) {
        // Redraws the card for the given index without scrolling the strip and without touching
        // resID, so the caller must set resID first.
        Glide.with(this).load(transportImages[position]).into(imageView);
        textView.setText(transportNames[position]);
        BaseClass.ConvertTextToSpeech(transportNames[position], 1.1f);
    }




    @Override
    protected void onDestroy() {
        // Removes the receiver added in onCreate, so later broadcasts no longer reach this
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        if (view == next) {
            // Next wraps forward. From the last index 19, resID becomes 20, which equals the
            // length, so it resets to 0.
            ++resID;
            if (resID == transportImages.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(transportImages[resID]).into(imageView);
            textView.setText(transportNames[resID]);
            BaseClass.ConvertTextToSpeech(transportNames[resID], 1.1f);
        } else if (view == prev) {
            // Previous jumps to the length before decrementing. From 0, resID becomes 20 and then
            // 19, the last card, so it never goes negative.
            if (resID == 0) {
                resID = transportImages.length;
            }
            --resID;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(transportImages[resID]).into(imageView);
            textView.setText(transportNames[resID]);
            BaseClass.ConvertTextToSpeech(transportNames[resID], 1.1f);
        } else if (view == speak) {
            BaseClass.ConvertTextToSpeech(transportNames[resID], 1.1f);
        }
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The int extra "message" becomes the current index as received. The intent must carry
            // extras, and the value must be below 20.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };



    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // ACTION_DOWN stores the start point and ACTION_UP compares it with the end point. A move
        // counts as a swipe only when its horizontal distance is larger than its vertical one.
        switch (touchevent.getActionMasked()) {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                diffx = x2-x1;
                diffy = y2-y1;

                //left or right
                if (x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {
                    // A swipe to the right (end x greater than start x) goes back one card,
                    // wrapping like the prev button, for example from 0 to 19.
                    if (resID == 0) {
                        resID = transportImages.length;
                    }
                    --resID;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(transportImages[resID]).into(imageView);
                    textView.setText(transportNames[resID]);
                    BaseClass.ConvertTextToSpeech(transportNames[resID], 1.1f);
                }
                // A swipe to the left goes forward one card, wrapping from 19 to 0. The two x
                // comparisons exclude each other, so at most one card change happens per swipe.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    ++resID;
                    if (resID == transportImages.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(transportImages[resID]).into(imageView);
                    textView.setText(transportNames[resID]);
                    BaseClass.ConvertTextToSpeech(transportNames[resID], 1.1f);
                }
                //top or down
                if (y1 < y2 && Math.abs(diffx) < Math.abs(diffy)) {
                }


            }
        }
        // The event is always reported as not consumed.
        return false;
    }
}
