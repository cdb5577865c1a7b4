/*
 * Shows one family-member picture and its Italian word at a time, above a horizontal strip of
 * thumbnails built from the same pictures, and hands each shown word to the application's
 * ConvertTextToSpeech. The current position is kept in resID. The next and prev buttons,
 * horizontal swipes on the activity and a local broadcast carrying an index all change it, and
 * each path reloads the large image through Glide and sets the label text. The receiver is
 * registered in onCreate and removed in onDestroy, and one second after setup the first word is
 * passed once unless the activity is already finishing.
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

public class Family extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvMenus;
    /**
     * Built from the same imageResIds array, so thumbnail position i and item i refer to the same
     * picture.
     */
    HorizontalAdaptor adaptor;
    private ImageView next;
    private ImageView prev;
    private ImageView speak;
    private ImageView imageView;
    /**
     * Index of the item on screen. It starts at 0, which matches what init shows first, and it
     * must stay between 0 and imageResIds.length - 1 because it indexes both arrays.
     */
    int resID;
    /**
     * labels[i] is the word for imageResIds[i], so the two arrays must keep the same length and
     * order; every display path reads both with the same resID.
     */
    String[] labels = new String[]{"Padre","Madre"
            ,"Figlia", "Figlio", "Nonna", "Nonno"};
    int[] imageResIds = new int[]{R.drawable.father, R.drawable.mother, R.drawable.daughter,
    R.drawable.son, R.drawable.grandmotehr, R.drawable.grandfather};
    private TextView textView;

    /**
     * The touch-down point goes into x1/y1 and the release point into x2/y2, and onTouchEvent
     * compares them to find the swipe direction.
     */
    float x1, x2;
    float y1, y2;
    BaseClass baseClass;
    float diffx,diffy;

    {
        x1 = 0;
        x2 = 0;
        y1 = 0;
        y2 = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain title, back, img_next, img_prev, speak, tvName, cardimage and
        // optionsView, because init looks up and uses each of these ids.
        setContentView(R.layout.activity_body_parts);
        // Listens for the action "custom-event-name", whose int extra "message" selects an item.
        // It is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        // The cast requires the app's Application class to be BaseClass; any other class throws
        // ClassCastException here.
        baseClass = (BaseClass) getApplicationContext();
        TextView title = findViewById(R.id.title);
        title.setText("Famiglia");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        textView.setText(labels[0]);
        imageView = findViewById(R.id.cardimage);
        // The first picture is set directly, while later changes go through Glide.
        imageView.setImageResource(imageResIds[0]);
        rvMenus = findViewById(R.id.optionsView);
        // The list is horizontal and not reversed, so thumbnail 0 sits at the start of the strip.
        rvMenus.setLayoutManager(new LinearLayoutManager(Family.this, LinearLayoutManager.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(imageResIds, Family.this);
        rvMenus.setAdapter(adaptor);
        // The Handler is created in onCreate on the main thread, so the delayed runnable also runs
        // on the UI thread, 1000 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen was closed within that second, the word is not passed. This call
                // uses 0.8f, while every navigation path uses 1.1f.
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(labels[0], .8f);

            }
        }, 1000);

    }
    /**
     * Called only from the broadcast receiver. It updates the image, label and speech for the
     * given index but does not scroll the thumbnail strip as the button and swipe paths do.
     */
    private void setUi(int resId){
        Glide.with(this)
                .load(imageResIds[resId])
                .into(imageView);
        textView.setText(labels[resId]);
        baseClass.ConvertTextToSpeech(labels[resId], 1.1f);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen like the back image does, and other items fall
        // through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Stores the received index in resID so that later next, prev and speak continue from the
     * chosen item. The intent must carry extras; a missing "message" key reads as 0, which selects
     * the first item.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID );
            setUi(resID);
        }
    };

    @Override
    public void onClick(View v) {
        // Wraps forward. With 6 items, resID 5 becomes 6, which equals the length, so it resets to
        // 0.
        if (v == next) {
            resID = resID + 1;
            if (resID == imageResIds.length) {
                resID = 0;
            }
            // Scrolls the strip so the thumbnail of the new item comes into view.
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this)
                    .load(imageResIds[resID])
                    .into(imageView);
            textView.setText(labels[resID]);
            baseClass.ConvertTextToSpeech(labels[resID], 1.1f);
        } else if (v == prev) {
            // Wraps backward. At 0 it jumps to the length first so the decrement lands on the last
            // item: 0, then 6, then 5.
            if (resID == 0) {
                resID = imageResIds.length;
            }
            resID = resID - 1;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this)
                    .load(imageResIds[resID])
                    .into(imageView);
            textView.setText(labels[resID]);
            baseClass.ConvertTextToSpeech(labels[resID], 1.1f);
        } else if (v == speak) {
            // Repeats the current word without moving.
            baseClass.ConvertTextToSpeech(labels[resID], 1.1f);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Only finger-down and finger-up are handled, and move events are ignored.
        switch (touchEvent.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                x1 = touchEvent.getX();
                y1 = touchEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchEvent.getX();
                y2 = touchEvent.getY();
                // A swipe counts only when the horizontal distance is strictly larger than the
                // vertical one. For example, down at (100,200) and up at (300,250) gives diffx 200
                // and diffy 50, a rightward swipe that steps back one item.
                diffx = x2-x1;
                diffy = y2-y1;
                // horizontal swipe to the right shows the previous item
                if (x1<x2 && Math.abs(diffy) < Math.abs(diffx)){
                    if (resID == 0) {
                        resID = imageResIds.length;
                    }
                    resID = resID - 1;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this)
                            .load(imageResIds[resID])
                            .into(imageView);
                    textView.setText(labels[resID]);
                    baseClass.ConvertTextToSpeech(labels[resID], 1.1f);
                }
                // horizontal swipe to the left shows the next item
                if (x2<x1 && Math.abs(diffy) < Math.abs(diffx)){
                    // Leftward example: down at (300,200) and up at (100,210) gives diffx -200, so
                    // the view steps forward. A tap with no movement matches neither branch
                    // because both comparisons are strict.
                    resID = resID + 1;
                    if (resID == imageResIds.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this)
                            .load(imageResIds[resID])
                            .into(imageView);
                    textView.setText(labels[resID]);
                    baseClass.ConvertTextToSpeech(labels[resID], 1.1f);
                }
                if (y1<y2){

                }

                break;
        }
        // Returns false, so the event is always reported to the framework as not consumed.
        return false;
    }


}
