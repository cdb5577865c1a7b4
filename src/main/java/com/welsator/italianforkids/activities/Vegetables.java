/*
 * Presents Italian vegetable names as a card with a picture and a word, plus a horizontal strip of
 * every picture, and speaks each word through BaseClass.ConvertTextToSpeech. A single field,
 * resID, indexes both a name array and an image array. Button taps, horizontal swipes and index
 * broadcasts received through LocalBroadcastManager all set resID, then redraw the picture and
 * text and speak the word. Button and swipe steps wrap around at both ends and scroll the strip to
 * match. A broadcast only redraws, through setUi. The activity home item in the action bar and the
 * back image both close the screen.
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

public class Vegetables extends AppCompatActivity implements View.OnClickListener{
    private RecyclerView rvMenus;
    private ImageView next, prev, speak;

    private TextView textView;
    private ImageView imageView;
    BaseClass baseClass;
    /**
     * resID is the current card index, shared by the click, swipe and broadcast handlers. It must
     * stay below the array length because each handler reads both arrays with it.
     */
    int resID=0;
    float diffx, diffy;

    /**
     * The 26 names line up one to one with the 26 drawables in vegetableImages; inserting or
     * removing an entry in only one array shifts every later pairing.
     */
    String[] vegetableNames = {"Peperone", "Barbabietola", "Zucca amara", "Zucca", "Melanzana", "Broccoli", "Cavolo", "Carota", "Cavolfiore", "Peperoncino", "Coriandolo", "Mais", "Cetriolo", "Aglio", "Piselli", "Gombo", "Limone", "Fieno",
        "Cipolla", "Patata", "Zucca", "Luffa", "Spinaci", "Pomodoro", "Igname","Ravanello"};
    /**
     * This array's length drives both wrap checks and the strip's item list.
     */
    int[] vegetableImages = {R.drawable.vegecapsicum, R.drawable.vegebeetroot, R.drawable.vegebittergourd, R.drawable.vegebottlegourd,
            R.drawable.vegebrinjal, R.drawable.brocolli, R.drawable.vegecabbage, R.drawable.vegecarrot,R.drawable.vegecauliflower, R.drawable.vegechilli, R.drawable.vegecoriander,R.drawable.vegecorn,
            R.drawable.vegecucumber, R.drawable.vegegarlic,R.drawable.vegepeas,R.drawable.vegeladyfinger, R.drawable.vegelemon, R.drawable.vegefenugreek, R.drawable.vegeonion, R.drawable.vegepatato, R.drawable.vegepumpkin,R.drawable.vegeridge,
        R.drawable.vegespinach, R.drawable.vegetomato, R.drawable.vegeyam, R.drawable.vegeradish};
    HorizontalAdaptor adaptor;

    /**
     * The ACTION_DOWN point is kept here between touch events and compared with the ACTION_UP
     * point.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is reused from another screen, so it must provide every id init looks up. A
        // missing one makes findViewById return null and the following call throw.
        setContentView(R.layout.activity_body_parts);

        // Registration happens before init, and the receiver stays active until onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));

        init();

    }


    private void init(){
        // getApplicationContext must return a BaseClass, otherwise this cast throws
        // ClassCastException.
        baseClass = (BaseClass)getApplicationContext();
        TextView title = findViewById(R.id.title);
        title.setText("Verdure");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        textView.setText(vegetableNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(vegetableImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(vegetableImages, this);
        rvMenus.setAdapter(adaptor);


        // Announces the first vegetable after a 1000 ms delay, passing 0.8f instead of the 1.1f
        // used for later words. The isFinishing check prevents speech if the activity is being
        // closed before the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(vegetableNames[0], 0.8f);
            }
        }, 1000);
    }

    private void setUi(int position) {
        // Shows the given index but neither scrolls the strip nor updates resID, so the receiver
        // assigns resID before calling it.
        Glide.with(this).load(vegetableImages[position]).into(imageView);
        textView.setText(vegetableNames[position]);
        BaseClass.ConvertTextToSpeech(vegetableNames[position ], 1.1f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item (the action bar's up button) closes the screen, and any other item goes to
        // the default handling.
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
            // The received "message" int is used as the index without change. It must lie in 0 to
            // 25, and the intent must have extras.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    protected void onDestroy() {
        // This mirrors the registration in onCreate, so the manager stops delivering to, and stops
        // holding, this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        if(view == next){
            // Forward step with wrap: from index 25, incrementing gives 26, equal to the length,
            // so resID returns to 0.
            ++resID;
            if(resID == vegetableImages.length){
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(vegetableImages[resID]).into(imageView);
            textView.setText(vegetableNames[resID]);
            BaseClass.ConvertTextToSpeech(vegetableNames[resID], 1.1f);
        }else if(view == prev){
            // Backward step with wrap: from 0, resID is first set to 26 and then decremented to
            // 25, the last vegetable.
            if(resID == 0){
                resID = vegetableImages.length;
            }
            --resID;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(vegetableImages[resID]).into(imageView);
            textView.setText(vegetableNames[resID]);
            BaseClass.ConvertTextToSpeech(vegetableNames[resID], 1.1f);
        }
        else if (view == speak){
            BaseClass.ConvertTextToSpeech(vegetableNames[resID], 1.1f);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // A tap-and-release is classified by its displacement. Only a mostly horizontal movement,
        // with absolute dx greater than absolute dy, changes the card.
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
                    // Moving the finger right shows the previous vegetable, wrapping from 0 to 25
                    // exactly as the prev button does.
                    if (resID == 0) {
                        resID = vegetableImages.length;
                    }
                    --resID;
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(vegetableImages[resID]).into(imageView);
                    textView.setText(vegetableNames[resID]);
                    BaseClass.ConvertTextToSpeech(vegetableNames[resID], 1.1f);
                }
                // Moving the finger left shows the next vegetable, wrapping from 25 to 0. This
                // block and the one above cannot both run for the same gesture.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    ++resID;
                    if (resID == vegetableImages.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(vegetableImages[resID]).into(imageView);
                    textView.setText(vegetableNames[resID]);
                    BaseClass.ConvertTextToSpeech(vegetableNames[resID], 1.1f);
                }
                //top or down
                if (y1 < y2 && Math.abs(diffx) < Math.abs(diffy)) {
                }


            }
        }
        // Returning false tells the framework the touch was not consumed.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
