/*
 * Shows one clothing item at a time as a picture with its Italian name, speaks the name, and lets
 * the child move through the items with next/previous buttons, horizontal swipes or a local
 * broadcast carrying a position. The shared index resID ties these inputs together: every path
 * changes resID, then shows and speaks the entry at that index in the two parallel arrays. The
 * broadcast receiver is registered in onCreate and unregistered in onDestroy, so positions are
 * only taken while the activity exists.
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

public class Clothes extends AppCompatActivity implements View.OnClickListener {

    private BaseClass baseClass;

    private ImageView imageView,speak;
    /**
     * Index of the item on screen, shared by clicks, swipes and the broadcast receiver; it starts
     * at 0, matching the first item that init shows.
     */
    int resID;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    private ImageView next, prev;
    private TextView textView;

    /**
     * Must stay the same length and order as clothingImages, because one index reads both arrays;
     * "Cappello" appears at index 4 and index 19, so the index, not the name, identifies an item.
     */
    String[] clothingNames =  {"Camicia", "Gilet", "Maglietta", "Fazzoletto", "Cappello", "Pantaloni", "Pantaloni Corti", "Guanti", "Calzini", "Maglione", "Gonna", "Vestito", "Sciarpa", "Cappotto", "Felpa", "Scarpe", "Stivali", "Tacchi", "Sandali", "Cappello", "Cintura", "Borsa"
    };


    /**
     * Twenty-two drawables, one per name in clothingNames; the wrap-around checks compare resID
     * with this array's length.
     */
    int[] clothingImages = {R.drawable.shirt, R.drawable.vest, R.drawable.tshirt,
            R.drawable.handker, R.drawable.hate, R.drawable.trouser, R.drawable.jeanspent,
            R.drawable.gloves, R.drawable.sockes, R.drawable.sweater,
            R.drawable.skirt, R.drawable.frok, R.drawable.scarf, R.drawable.coat, R.drawable.jumper,
            R.drawable.shoes, R.drawable.longboot, R.drawable.hel, R.drawable.sandal,
            R.drawable.cap, R.drawable.belt, R.drawable.handbag};

    // for swipe we need coordinates of x and y axes
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0, diffx, diffy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the ids looked up in init (title, img_next, img_prev, speak,
        // tvName, cardimage, optionsView, back); ColorsNew uses the same layout.
        setContentView(R.layout.activity_body_parts);

        //this will receive the broadcast message carrying the selected position
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        // Runs after the receiver is registered, so a broadcast that arrives before init finishes
        // would reach setUi while imageView and textView are still null.
        init();
    }

    private void init() {
        // The application object is cast to BaseClass, so the app's manifest must declare
        // BaseClass as its application class or this cast throws.
        baseClass = (BaseClass) getApplicationContext();

        TextView title = findViewById(R.id.title);
        title.setText("Vestiti");

        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView = findViewById(R.id.tvName);
        // Shows index 0 directly, in step with the default value of resID.
        textView.setText(clothingNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(clothingImages[0]);

        // setting layout in recycler view
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The strip of thumbnails gets the same image array, so its positions line up with the
        // indexes used here.
        adaptor = new HorizontalAdaptor(clothingImages, this);
        rvMenus.setAdapter(adaptor);

        // Speaks the first name one second after start-up at rate argument 0.8f instead of the
        // 1.1f used elsewhere; the isFinishing check skips it if the user has already left the
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(clothingNames[0], 0.8f);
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

    //change image to the given position
    private void setUi(int position) {
        // The position must lie between 0 and 21, since both arrays are indexed without a check.
        Glide.with(this).load(clothingImages[position]).into(imageView);
        textView.setText(clothingNames[position]);
        BaseClass.ConvertTextToSpeech(clothingNames[position], 1.1f);
    }

    @Override
    protected void onDestroy() {

        // Unregistering here pairs with the registration in onCreate, so the receiver no longer
        // calls setUi on a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //this is used to receive the selected position and set image.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Whatever sender broadcasts "custom-event-name" must put a valid index under
            // "message"; getInt gives 0 when the key is missing, and the value becomes the new
            // shared position.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    public void onClick(View v) {
        if (v == next) {
            // Wraps forward: from 21 the value becomes 22, equals the length, and resets to 0.
            resID++;
            if (resID == clothingImages.length)
                resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(clothingImages[resID]).into(imageView);
            textView.setText(clothingNames[resID]);
            BaseClass.ConvertTextToSpeech(clothingNames[resID], 1.1f);


        } else if (v == prev) {
            // Wraps backward: from 0 it is set to 22 and then decremented to 21, the last item.
            if (resID == 0)
                resID = clothingImages.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(clothingImages[resID]).into(imageView);
            textView.setText(clothingNames[resID]);
            BaseClass.ConvertTextToSpeech(clothingNames[resID], 1.1f);
        }else if(v==speak)
        {
            // Repeats the current name without changing the index.
            BaseClass.ConvertTextToSpeech(clothingNames[resID], 1.1f);
        }
    }

    //this is used to detect swipe direction.
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // getActionMasked strips the pointer index bits, so DOWN and UP compare correctly even
        // when the event carries pointer data.
        int action = touchevent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Records the gesture start; ACTION_UP below reads these values, so a swipe needs
                // both events.
                x1 = touchevent.getX();
                y1 = touchevent.getY();

                break;

            case MotionEvent.ACTION_UP:
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                // Positive diffx means the finger moved right; positive diffy means it moved down.
                diffx = x2 - x1;
                diffy = y2 - y1;

                //if left to right sweep event on screen
                if (x1 < x2) {
                    // Counts as a swipe only when horizontal movement beats vertical: DOWN at
                    // (100,200) and UP at (300,250) give diffx 200 and diffy 50, so this branch
                    // moves to the previous item.
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0)
                            resID = clothingImages.length;
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(clothingImages[resID]).into(imageView);
                        textView.setText(clothingNames[resID]);
                        BaseClass.ConvertTextToSpeech(clothingNames[resID], 1.1f);

                    }
                }

                // if right to left sweep event on screen
                if (x1 > x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        // A right-to-left swipe moves forward with the same wrap as the next
                        // button; if x1 equals x2, neither horizontal branch runs.
                        resID++;
                        if (resID == clothingImages.length)
                            resID = 0;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(clothingImages[resID]).into(imageView);
                        textView.setText(clothingNames[resID]);
                        BaseClass.ConvertTextToSpeech(clothingNames[resID], 1.1f);
                    }
                }

                // if UP to Down sweep event on screen
                if (y1 < y2) {
                    if (Math.abs(diffx) > Math.abs(diffy)) {

                    }

                }
        }
        // Returns false for every event, so touches are never reported as consumed.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


}
