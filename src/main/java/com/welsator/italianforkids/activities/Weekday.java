/*
 * Teaches the seven Italian weekday names with one picture card at a time, a horizontal strip of
 * all seven pictures, and spoken words through BaseClass.ConvertTextToSpeech. resID indexes two
 * parallel arrays of equal length. Button taps and horizontal swipes step it with wrap-around and
 * scroll the strip. A local broadcast sets it directly and redraws through setUi. The broadcast
 * receiver lives from onCreate to onDestroy.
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

public class Weekday extends AppCompatActivity implements View.OnClickListener{
    private RecyclerView rvMenus;
    private ImageView next, prev, speak;
    private TextView textView;
    private ImageView imageView;
    BaseClass baseClass;
    /**
     * resID defaults to 0, matching the first card set in init. It must stay in 0..6 because both
     * arrays are read with it, and x1/y1 carry the touch-down point forward to the release.
     */
    int resID;float diffx, diffy;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Position i names picture i in weekdayImages, so the two arrays must keep the same order and
     * count.
     */
    String[] weekdayNames = {"Lunedi", "Martedì", "Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica"};
    int[] weekdayImages = {R.drawable.monday, R.drawable.tues, R.drawable.wednes, R.drawable.thurs
            , R.drawable.friday, R.drawable.sds, R.drawable.sunday};
    HorizontalAdaptor adaptor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up in init must exist in this shared layout, or the null returned by
        // findViewById makes the next call throw.
        setContentView(R.layout.activity_body_parts);

        // Index broadcasts on this action can arrive at any time between this registration and the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        init();

    }


    private void init(){
        // The app's application object must be a BaseClass for this cast to succeed.
        baseClass = (BaseClass)getApplicationContext();
        TextView title = findViewById(R.id.title);
        title.setText("Giorni feriali");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak=findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView = findViewById(R.id.tvName);
        textView.setText(weekdayNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(weekdayImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(weekdayImages, this);
        rvMenus.setAdapter(adaptor);
        // Speaks the first day one second after setup with 0.8f, while later calls use 1.1f.
        // Nothing is spoken if the activity is finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(weekdayNames[0], 0.8f);
            }
        }, 1000);
    }

    private void setUi(int position) {
        // Updates only the picture, text and speech for an index; resID and the strip's scroll
        // position are left to the caller.
        Glide.with(this).load(weekdayImages[position]).into(imageView);
        textView.setText(weekdayNames[position]);
        BaseClass.ConvertTextToSpeech(weekdayNames[position], 1.1f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button in the action bar closes this screen; any other item gets the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The received "message" extra replaces resID directly. It must be 0 to 6, and the
            // intent must carry extras.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate so a later broadcast cannot reach a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        if(view == next){
            // After the last day, index 6, the increment gives 7, equal to the length, so resID
            // restarts at 0.
            ++resID;
            if(resID == weekdayImages.length){
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(weekdayImages[resID]).into(imageView);
            textView.setText(weekdayNames[resID]);
            BaseClass.ConvertTextToSpeech(weekdayNames[resID], 1.1f);
        }else if(view == prev){
            // From 0, resID is set to 7 and then decremented to 6, so previous goes from the first
            // day to the last.
            if(resID == 0){
                resID = weekdayImages.length;
            }
            --resID;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(weekdayImages[resID]).into(imageView);
            textView.setText(weekdayNames[resID]);
            BaseClass.ConvertTextToSpeech(weekdayNames[resID], 1.1f);
        }
        else if (view == speak){
            BaseClass.ConvertTextToSpeech(weekdayNames[resID], 1.1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // The start point is recorded on ACTION_DOWN and compared on ACTION_UP. A swipe counts
        // only when the absolute x distance beats the absolute y distance.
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
                    // A rightward swipe steps back one day with the same wrap as prev, for example
                    // from 0 to 6.
                    if (resID == 0) {
                        resID = weekdayImages.length;
                    }
                    --resID;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(weekdayImages[resID]).into(imageView);
                    textView.setText(weekdayNames[resID]);
                    BaseClass.ConvertTextToSpeech(weekdayNames[resID], 1.1f);
                }
                // A leftward swipe steps forward one day, for example from 6 back to 0. The x
                // tests exclude each other, so only one step happens per swipe.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    ++resID;
                    if (resID == weekdayImages.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(weekdayImages[resID]).into(imageView);
                    textView.setText(weekdayNames[resID]);
                    BaseClass.ConvertTextToSpeech(weekdayNames[resID], 1.1f);
                }
                //top or down
                if (y1 < y2 && Math.abs(diffx) < Math.abs(diffy)) {
                }


            }
        }
        // The touch is always reported as unconsumed.
        return false;
    }

}
