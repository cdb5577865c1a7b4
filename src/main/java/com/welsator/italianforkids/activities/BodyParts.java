/*
 * Runs a flashcard screen for Italian body-part words. Each index pairs a drawable in images with
 * a word in names, and resID tracks the card shown. Next and previous taps, horizontal swipes in
 * onTouchEvent and a local broadcast with an int "message" extra move resID. Each then loads the
 * image with Glide, sets the caption and speaks it through BaseClass. Taps and swipes wrap at both
 * ends and scroll the thumbnail strip; the broadcast goes through setUi without scrolling.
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

public class BodyParts extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private ImageView next, prev , imageView, speak;
    private TextView textView;
    private BaseClass baseClass;
    HorizontalAdaptor adaptor;
    /**
     * Parallel to names, one entry per body part (19 each). Wrap-around uses images.length, so
     * both arrays must keep equal length and matching order.
     */
    private int[] images={R.drawable.arm,R.drawable.nose,R.drawable.mouth,R.drawable.ear,R.drawable.tongue,R.drawable.neck,R.drawable.knee,R.drawable.toes,R.drawable.legs,R.drawable.lips,R.drawable.teeth,R.drawable.head,R.drawable.nails,R.drawable.hair,R.drawable.shoulders,R.drawable.elbow,R.drawable.cheek,R.drawable.eyes,R.drawable.foot};
    private String[] names={"Braccia","Naso","Bocca","Orecchio","Lingua","Collo","Ginocchio","Dita","Gambe","Labbra","Denti","Testa"," Unghie","Capelli","Spalle","Gomito","Guancia","Occhi","Piede"};



    /**
     * Shared position for every navigation path. It starts at 0, the item init displays.
     */
    int   resID;
    float diffy;
    float diffx;
    /**
     * Touch-down coordinates are kept here until ACTION_UP supplies the end point.
     */
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Registration precedes init and is undone in onDestroy, so the receiver exists exactly
        // while the activity does.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();


    }


    private void init() {
        // Requires the application object to be a BaseClass; otherwise the cast throws.
        baseClass = (BaseClass) getApplicationContext();
        TextView title= findViewById(R.id.title);
        title.setText("Parti del corpo");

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

        // Speaks the first word one second after setup, skipped if the activity is finishing by
        // then. This is the only call passing 0.8; every other call uses 1.1.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(names[0],0.8f);
            }
        }, 1000);
    }



    /**
     * Broadcast-only update. It assumes resID is within 0..18 and leaves the thumbnail strip at
     * its old scroll position.
     */
    private void setUi(int resID) {
        Glide.with(this).load(images[resID]).into(imageView);
        textView.setText(names[resID]);
        baseClass.ConvertTextToSpeech(names[resID],1.1f);
    }


    @Override
    protected void onDestroy() {
        // Removing the receiver stops the broadcast manager from keeping the finished activity
        // alive.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Replaces resID with the sender's value, so the buttons and swipes carry on from the
            // received position.
            resID = intent.getExtras().getInt("message");

            Log.d("receiver", "Got message: " + resID);
            setUi(resID);

        }
    };

    @Override
    public void onClick(View view) {
        if (view == next) {
            // At index 18 this yields 19, which equals images.length, so the next card is index 0.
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
            // From 0, resID is set to 19 before the decrement, landing on 18, the last body part.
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
        // Always returns false. It only sees touches that child views did not consume.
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
                // A rightward swipe with more horizontal than vertical travel steps back. For
                // example, (80, 100) to (280, 130) gives |200| against |30|, so index 5 becomes 4,
                // or 0 becomes 18.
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
                    // A mostly horizontal leftward swipe advances with the same wrap as the next
                    // button. Other swipes leave the card unchanged.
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

    /**
     * Override with an empty body; pointer-capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
