/*
 * Shows a swipeable picture-and-word card for bathroom items, where each index pairs an image in
 * images with an Italian word in names. resID holds the index on screen. The next and previous
 * buttons, horizontal swipes and a local broadcast carrying an int "message" extra all change
 * resID, then load the picture with Glide, set the word and have the application's BaseClass speak
 * it. Buttons and swipes wrap at both ends and scroll the thumbnail strip; the broadcast path goes
 * through setUi and leaves the strip where it is.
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

public class Bathroom extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private ImageView next, prev , imageView, speak;
    private TextView textView;
    BaseClass baseClass;
    HorizontalAdaptor adaptor;

    /**
     * Parallel to names: position i is the picture for names[i]. Both arrays must keep the same
     * length (15 here) and order, because wrap-around is computed from images.length but also
     * indexes names.
     */
    private int[] images={R.drawable.bathtub,R.drawable.mirror,R.drawable.towel,R.drawable.towelrack,
    R.drawable.vanity,R.drawable.sink, R.drawable.toiletpaper,R.drawable.soap,
            R.drawable.shampoo,R.drawable.washingmachine,R.drawable.washbasin,R.drawable.comb, R.drawable.combode,R.drawable.shower,
            R.drawable.theetbursh};

    String[] names={"Bagno","Specchio","Asciugamani","Portasciugamani","Toeletta","Lavabo","Carta igienica","Sapone",
            "Shampoo","Lavatrice","Lavello","Pettine","Toilette","Doccia","Spazzolino da denti"};


    /**
     * Index of the card on screen, shared by buttons, swipes and the receiver. It starts at 0 to
     * match the first item that init shows.
     */
    int   resID;
    float diffy;
    float diffx;
    /**
     * (x1, y1) is captured on ACTION_DOWN and (x2, y2) on ACTION_UP; a swipe is judged from their
     * difference.
     */
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Registered before init so the receiver is in place while the views are built; onDestroy
        // removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        // Assumes the application object is a BaseClass; the cast throws ClassCastException
        // otherwise.
        baseClass = (BaseClass) getApplicationContext();
        TextView title= findViewById(R.id.title);
        title.setText("Bagno");

        ImageView BackBtn=findViewById(R.id.back);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        next =  findViewById(R.id.img_next);
        prev =  findViewById(R.id.img_prev);
        speak= findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        // set first item as default
        textView =  findViewById(R.id.tvName);
        textView.setText(names[0]);
        // set first item as default
        imageView =  findViewById(R.id.cardimage);
        imageView.setImageResource(images[0]);

        rvMenus =findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        adaptor = new HorizontalAdaptor(images, this);
        rvMenus.setAdapter(adaptor);

        // After one second the first word is spoken, unless the activity is already finishing, so
        // leaving within that second stays silent. This first call passes 0.8 where later calls
        // pass 1.1.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(names[0],0.8f);
            }
        }, 1000);
    }
    /**
     * Shows and speaks an item without scrolling the thumbnail strip. The index must lie in
     * 0..images.length-1 or the array lookup throws.
     */
    private void setUi(int resID) {
        Glide.with(this).load(images[resID]).into(imageView);
        textView.setText(names[resID]);
        baseClass.ConvertTextToSpeech(names[resID],1.1f);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the broadcast manager from holding this activity after it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The sender's int becomes the current index, so later next or previous steps continue
            // from it.
            resID = intent.getExtras().getInt("message");

            Log.d("receiver", "Got message: " + resID);
            setUi(resID);

        }
    };

    @Override
    public void onClick(View view) {
        if (view == next) {
            // Forward with wrap: from 14, the last of 15 items, resID becomes 15, which equals
            // images.length, so it resets to 0.
            resID = resID + 1;

            if (resID == images.length) {
                resID = 0;
            }

            rvMenus.smoothScrollToPosition(resID);
            // set current image
            Glide.with(this).load(images[resID]).into(imageView);
            // setting text
            textView.setText(names[resID]);
            // Convert text to speech
            baseClass.ConvertTextToSpeech(names[resID],1.1f);

        } else if (view == prev) {
            // Backward with wrap: at 0 it is first raised to 15 so the decrement lands on 14.
            if (resID == 0) {
                resID = images.length;
            }
            resID = resID - 1;
            rvMenus.smoothScrollToPosition(resID);
            // set current image
            Glide.with(this).load(images[resID]).into(imageView);
            // setting text
            textView.setText(names[resID]);
            // Convert text to speech
            baseClass.ConvertTextToSpeech(names[resID],1.1f);
        }
        else if (view == speak){
            baseClass.ConvertTextToSpeech(names[resID],1.1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Returns false in every case. Activity only receives touches that no child view handled.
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
                // A left-to-right swipe with more horizontal than vertical travel steps back. For
                // example, down at (100, 200) and up at (300, 240) give diffx 200 and diffy 40, so
                // index 3 goes to 2, or 0 goes to 14.
                if (x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {

                    if (resID == 0) {
                        resID = images.length;

                    }

                    resID = resID - 1;
                    rvMenus.smoothScrollToPosition(resID);
                    // set current image
                    Glide.with(this).load(images[resID]).into(imageView);
                    // setting text
                    textView.setText(names[resID]);
                    // Convert text to speech
                    baseClass.ConvertTextToSpeech(names[resID],1.1f);

                }
                //if right to left sweep event on screen
                if (x2 < x1){
                    // A mostly horizontal right-to-left swipe steps forward with the same wrap as
                    // the next button. Equal x or a mostly vertical swipe changes nothing.
                    if (Math.abs(diffy)<Math.abs(diffx)) {
                        resID = resID + 1;


                        if (resID == images.length) {
                            resID = 0;
                        }

                        rvMenus.smoothScrollToPosition(resID);
                        // set current image
                        Glide.with(this).load(images[resID]).into(imageView);
                        // setting text
                        textView.setText(names[resID]);
                        // Convert text to speech
                        baseClass.ConvertTextToSpeech(names[resID],1.1f);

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
