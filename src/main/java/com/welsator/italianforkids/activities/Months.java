/*
 * Shows the twelve months one at a time: a large image and name for the current index resID, a
 * horizontal strip of month thumbnails, and the name spoken through the shared BaseClass engine.
 * The next and prev buttons and horizontal swipes move resID with wrap-around, while a local
 * broadcast named "custom-event-name" jumps straight to the index in its "message" extra. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.welsator.italianforkids.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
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

public class Months extends AppCompatActivity implements View.OnClickListener {

    HorizontalAdaptor adaptor;
    private RecyclerView rvMenus;
    private ImageView next, prev, speak, imageView;
    /**
     * Index of the month on show, from 0 to 11; it starts at 0 to match the first image and name
     * that init sets.
     */
    int resID;
    BaseClass baseClass;

    /**
     * Start and end points of the last touch on the activity, used to tell the direction of a
     * swipe.
     */
    float diffx, diffy, downX = 0, upX = 0, downY = 0, upY = 0;
    /**
     * monthNames and monthImages are index-aligned and must stay the same length, since resID
     * indexes both and wraps at monthImages.length.
     */
    String[] monthNames = {"Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto", "Settembre", "Ottobre", "Novembre", "Dicembre"};
    int[] monthImages = {R.drawable.jan, R.drawable.feb, R.drawable.mar, R.drawable.apr, R.drawable.may, R.drawable.jun, R.drawable.jul, R.drawable.aug,
                         R.drawable.sep, R.drawable.oct, R.drawable.nov, R.drawable.dec};
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Registered before init so the strip can switch months as soon as it exists; the matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();

    }

    private void init() {
        baseClass = (BaseClass) this.getApplicationContext();

        TextView title = findViewById(R.id.title);
        title.setText("Mesi dell'Anno");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });

        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView = findViewById(R.id.tvName);
        textView.setText(monthNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(monthImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(monthImages, this);
        rvMenus.setAdapter(adaptor);

        // The first month's name is spoken after one second, unless the activity is already
        // finishing by then.
        final Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    BaseClass.ConvertTextToSpeech(monthNames[0], 0.8f);
            }
        }, 1000);
    }

    /**
     * Shows and speaks month intExtra; unlike the buttons and swipes, it does not scroll the
     * strip.
     */
    private void setUi(int intExtra) {

        Glide.with(this).load(monthImages[intExtra]).into(imageView);
        textView.setText(monthNames[intExtra]);
        BaseClass.ConvertTextToSpeech(monthNames[intExtra], 1.1f);

    }

    /**
     * Stores the received index in resID, so later next, prev and speak actions continue from the
     * chosen month.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);


    }



    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy, pairing the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();

    }

    @Override
    public void onClick(final View view) {
        // Steps forward, wrapping from 11 back to 0.
        if (view == next) {
            resID++;
            if (resID == monthImages.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(monthImages[resID]).into(imageView);
            textView.setText(monthNames[resID]);
            BaseClass.ConvertTextToSpeech(monthNames[resID], 1.1f);

        } else if (view == prev) {
            // From 0, resID is set to 12 so that the pre-decrement below lands on 11.
            if (resID == 0) {
                resID = monthImages.length;
            }
            rvMenus.smoothScrollToPosition(--resID);
            Glide.with(this).load(monthImages[resID]).into(imageView);
            textView.setText(monthNames[resID]);
            BaseClass.ConvertTextToSpeech(monthNames[resID], 1.1f);
        } else if (view == speak) {
            BaseClass.ConvertTextToSpeech(monthNames[resID], 1.1f);

        }
    }


    @Override
    public void onPointerCaptureChanged(final boolean hasCapture) {

    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // The larger travel decides the axis: a move of 120 right and 30 down counts as
                // horizontal and goes to the previous month, while 30 right and 120 down falls
                // into the vertical case and does nothing.
                diffx = upX - downX;
                diffy = upY - downY;
                // Swipe right: previous month
                if ((downX < upX) && Math.abs(diffy) < Math.abs(diffx)) {
                    if (resID == 0) {
                        resID = monthImages.length;
                    }
                    rvMenus.smoothScrollToPosition(--resID);
                    Glide.with(this).load(monthImages[resID]).into(imageView);
                    textView.setText(monthNames[resID]);
                    BaseClass.ConvertTextToSpeech(monthNames[resID], 1.1f);

                }
                // Swipe left: next month
                if (upX < downX && Math.abs(diffy) < Math.abs(diffx)) {
                    resID++;
                    if (resID == monthImages.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(monthImages[resID]).into(imageView);
                    textView.setText(monthNames[resID]);
                    BaseClass.ConvertTextToSpeech(monthNames[resID], 1.1f);

                }
                // Vertical swipe: no action
                if (downY < upY && Math.abs(diffx) < Math.abs(diffy)) {

                }
                break;

        }

        // Returning false reports the event as not consumed.
        return false;
    }
}
