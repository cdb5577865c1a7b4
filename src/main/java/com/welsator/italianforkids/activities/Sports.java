/*
 * Shows twelve sport pictures with their Italian names one at a time and hands each shown name to
 * BaseClass.ConvertTextToSpeech. The field resID is the single position shared by the next, prev
 * and speak buttons, horizontal swipes on the activity and a local broadcast receiver. Each of
 * these sets or steps it, wraps it into range, then reloads the large image with Glide, sets the
 * label and, for buttons and swipes, scrolls the thumbnail strip. onCreate registers the receiver
 * before init wires the views; onDestroy unregisters it.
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

public class Sports extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private TextView textView;
    private ImageView imageView;
    HorizontalAdaptor adaptor;
    private ImageView prev, next,speak;
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;
    float diffx, diffy;
    BaseClass baseClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    /**
     * Names in display order; sportNames[i] belongs with sportImages[i]. Wrapping is computed from
     * sportImages.length, so the two arrays must stay the same size.
     */
    String [] sportNames={"Boxe","Arrampicata","Cricket","Ciclismo","Calcio","Karate","Canottaggio","Corsa","Nuoto","Tennis","Pallavolo","Sollevamento pesi"};
    int [] sportImages={R.drawable.boxing,
            R.drawable.climbig,
            R.drawable.cricket,
            R.drawable.cycling,
            R.drawable.football,
            R.drawable.krate,
            R.drawable.rowing,
            R.drawable.running,
            R.drawable.swiming,
            R.drawable.teniss,
            R.drawable.vallyball,
            R.drawable.weightlifting};
    private void init() {
//setting toolbar

        TextView title=findViewById(R.id.title);
        title.setText("Sport");

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Requires the application class to be BaseClass, or the cast throws ClassCastException;
        // every later speech call goes through this field.
        baseClass= (BaseClass) getApplicationContext();
        next=findViewById(R.id.img_next);
        prev=findViewById(R.id.img_prev);
        speak=findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView=findViewById(R.id.tvName);
        textView.setText(sportNames[0]);
        imageView=findViewById(R.id.cardimage);
        imageView.setImageResource(sportImages[0]);
        rvMenus=findViewById(R.id.optionsView);

        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The thumbnail strip uses the same array, so strip position i is sport i, and
        // smoothScrollToPosition(resID) keeps it in line with the large image.
        adaptor = new HorizontalAdaptor(sportImages,this);
        rvMenus.setAdapter(adaptor);

        // The first name is spoken after 1000 ms with 0.8f, where later calls use 1.1f. The
        // isFinishing check skips it if the activity is already closing, for example after back or
        // the home item.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(sportNames[0],0.8f);
            }
        },1000);


    }
    /**
     * Current position, 0 to sportImages.length - 1, starting at 0 to match init. The receiver,
     * onClick and onTouchEvent all read and write it.
     */
    int resID;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The int extra message is an unchecked index into both arrays, so it must lie between
            // 0 and 11. Writing the field, not only a local, makes the following next or prev
            // continue from the picked sport.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };
    /**
     * The parameter hides the field of the same name and the same value. This path refreshes
     * image, label and speech but does not scroll the strip.
     */
    private void setUi(int resID) {
        Glide.with(this).load(sportImages[resID]).into(imageView);
        textView.setText(sportNames[resID]);
        baseClass.ConvertTextToSpeech(sportNames[resID],1.1f);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the activity the same way as the back image.
        if (item.getItemId() == android.R.id.home) {
            finish(); // Close the current activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // Unregisters so the broadcast manager no longer holds a receiver that references this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Next: at 11 the increment reaches 12, equal to the length, and resets to 0.
        if(view==next){
            resID++;
            if (resID == sportImages.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(sportImages[resID]).into(imageView);
            textView.setText(sportNames[resID]);
            baseClass.ConvertTextToSpeech(sportNames[resID], 1.1f);
        }
        else if (view==prev){
            // Prev sets the length first and then decrements, so 0 goes to 12 and then to 11, and
            // the index never drops below zero.
            if (resID == 0) {
                resID = sportImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(sportImages[resID]).into(imageView);
            textView.setText(sportNames[resID]);
            baseClass.ConvertTextToSpeech(sportNames[resID],1.1f);
        }
        else if (view==speak){
            baseClass.ConvertTextToSpeech(sportNames[resID],1.1f);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // The masked action ignores the pointer index, so DOWN and UP are matched even when more
        // than one finger is involved.
        switch (touchevent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();
                diffx = x2-x1;
                diffy=y2-y1;
                // Horizontal only when |diffx| > |diffy|. Down at (50,400) and up at (250,420)
                // gives diffx 200 and diffy 20, so the sport before is shown.
                if(x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {
                    // Left to Right swipe action
                    resID--;
                    // Wrap from the first item: -1 becomes 12 and then 11, the last sport.
                    if (resID == -1) {
                        resID = sportImages.length;
                        resID--;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(sportImages[resID]).into(imageView);
                    textView.setText(sportNames[resID]);
                    baseClass.ConvertTextToSpeech(sportNames[resID],1.1f);

                }

                // Finger moving leftwards steps forward, as next does. Exactly one of these two
                // horizontal tests can be true, and none if x is unchanged.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    // Right to left swipe action
                    resID++;
                    if (resID == sportImages.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(sportImages[resID]).into(imageView);
                    textView.setText(sportNames[resID]);
                    baseClass.ConvertTextToSpeech(sportNames[resID],1.1f);

                }

                if (y1 < y2) {
                    // Top to bottom swipe action
                    if(Math.abs(diffx)<Math.abs(diffy)){

                    }
                }
            }
        }
        // Always false, so the activity never reports these touches as consumed.
        return false;

    }
}
