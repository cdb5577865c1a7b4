/*
 * Shows one color at a time as an image with its Italian name, speaks the name, and moves through
 * the colors with next/previous buttons, horizontal swipes or a local broadcast carrying a
 * position. The shared index resID links these paths: each one updates resID, then shows and
 * speaks the entry at that index in the parallel name and image arrays. The receiver lives from
 * onCreate to onDestroy, and either the toolbar back image or the home menu item closes the
 * screen.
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

public class ColorsNew extends AppCompatActivity implements View.OnClickListener {

    BaseClass baseClass ;
    /**
     * Index of the color on screen, shared by buttons, swipes and the receiver; it starts at 0,
     * matching what init shows first.
     */
    private ImageView imageView;int resID;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    private ImageView next,prev,speak;

    private TextView textView;

    /**
     * Thirteen names that must match colorImages entry for entry, since one index reads both
     * arrays.
     */
    String[] colorNames = new String[]{
            "Rosso","Blu","Verde scuro","Giallo","Bianco",
            "Nero","Grigio","Arancione","Marrone","Viola","Oliva","Verde chiaro","Rosa"
    };

    /**
     * Thirteen drawables; the wrap-around checks use this array's length, so adding a color means
     * adding a name at the same position.
     */
    int[] colorImages = new int[]{R.drawable.red,R.drawable.blue,R.drawable.dark_green,
            R.drawable.yellow,R.drawable.white,
            R.drawable.black,R.drawable.gray,R.drawable.orange,R.drawable.brown,R.drawable.purple,
            R.drawable.olive,R.drawable.lightgreen,R.drawable.pink};


    // for swipe we need coordinates of x and y axes
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0, diffx, diffy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout from Clothes, so the same view ids must exist.
        setContentView(R.layout.activity_body_parts);

        //this will receive the broadcast message carrying the selected position
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        // Registration comes before init, so an early broadcast could reach setUi before the views
        // are assigned.
        init();
    }

    private void init() {
        TextView title = findViewById(R.id.title);
        title.setText("Colori");

        // this is used to back button in appbar/toolbar.
        ImageView back = findViewById(R.id.back);
        // Closes the screen from the toolbar image, separately from the home menu item handled in
        // onOptionsItemSelected.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The application object is cast to BaseClass, so the app must declare BaseClass as its
        // application class.
        baseClass = (BaseClass)getApplicationContext();

        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView = findViewById(R.id.tvName);
        // Displays index 0 directly, in step with the default value of resID.
        textView.setText(colorNames[0]);
        imageView= findViewById(R.id.cardimage);
        imageView.setImageResource(colorImages[0]);

        // setting layout in recycler view
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        adaptor = new HorizontalAdaptor(colorImages, this);
        rvMenus.setAdapter(adaptor);

        // Speaks the first name after one second at rate argument 0.5f, unless the activity is
        // already finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(colorNames[0],0.5f);
            }
        }, 1000);


    }

    //change image to the given position
    private void setUi(int position) {

        // Position must be between 0 and 12; no bounds check is made before indexing.
        Glide.with(this).load(colorImages[position]).into(imageView);
        textView.setText(colorNames[position]);
        BaseClass.ConvertTextToSpeech( colorNames[position], 1.1f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled; every other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate, so no broadcast reaches this activity after it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //this is used to receive the selected position and set image.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt returns 0 when "message" is absent, which shows the first color; the value
            // replaces the shared index without a range check.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    public void onClick(View v) {
        if (v == next) {
            // Forward wrap: from 12 the index reaches 13, equals the length, and goes back to 0.
            resID++;
            if (resID == colorImages.length)
                resID = 0;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(colorImages[resID]).into(imageView);
            textView.setText(colorNames[resID]);
            BaseClass.ConvertTextToSpeech(colorNames[resID], 1.1f);

        } else if (v == prev) {
            // Backward wrap: from 0 it becomes 13, then 12, the last color.
            if (resID == 0)
                resID = colorImages.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(colorImages[resID]).into(imageView);
            textView.setText(colorNames[resID]);
            BaseClass.ConvertTextToSpeech( colorNames[resID], 1.1f);

        }else if(v==speak)
        {
            // Speaks the current name again without moving.
            BaseClass.ConvertTextToSpeech( colorNames[resID], 1.1f);
        }
    }

    //this is used to detect swipe direction.
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Masking the action keeps DOWN and UP recognizable regardless of pointer index bits.
        int action = touchevent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchevent.getX();
                y1 = touchevent.getY();

                break;

            case MotionEvent.ACTION_UP:
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                // diffx is positive for a rightward move, diffy for a downward one.
                diffx = x2 - x1;
                diffy = y2 - y1;

                //if left to right sweep event on screen
                if (x1 < x2) {
                    // Horizontal movement must exceed vertical: DOWN at (300,100), UP at (120,140)
                    // gives diffx -180 and diffy 40, so the right-to-left branch below runs
                    // instead and moves to the next color.
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        if (resID == 0)
                            resID = colorImages.length;
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(colorImages[resID]).into(imageView);
                        textView.setText(colorNames[resID]);
                        BaseClass.ConvertTextToSpeech(colorNames[resID], 1.1f);
                    }
                }

                // if right to left sweep event on screen
                if (x1 > x2) {
                    if (Math.abs(diffy) < Math.abs(diffx)) {
                        // Moves forward with the same wrap as the next button; equal x1 and x2
                        // trigger neither branch.
                        resID++;
                        if (resID == colorImages.length)
                            resID = 0;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(colorImages[resID]).into(imageView);
                        textView.setText(colorNames[resID]);
                        BaseClass.ConvertTextToSpeech(colorNames[resID], 1.1f);
                    }
                }

                // if UP to Down sweep event on screen
                if (y1 < y2) {
                    if (Math.abs(diffx) > Math.abs(diffy)) {

                    }

                }
        }
        // Every touch is reported as not consumed.
        return false;
    }


}
