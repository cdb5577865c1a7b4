/*
 * Cycles through the four seasons in Italian, pairing each word in seasonNames with the drawable
 * at the same index in seasonImages and speaking it through the application's BaseClass. The
 * shared index resID is the current card. The next and previous buttons and horizontal swipes move
 * it with wraparound and scroll the thumbnail strip. Local broadcasts set it directly through
 * setUi. The receiver lives from onCreate to onDestroy.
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

public class Seasons extends AppCompatActivity implements View.OnClickListener{
    private ImageView next,prev,speak;
    private TextView textView;
    private ImageView imageView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    /**
     * Position of the season on screen; starts at 0 to match the first card shown by init and is
     * updated by all three input paths.
     */
    int resID;
    /**
     * Coordinates captured on press and release; their differences decide the swipe direction and
     * whether it is mostly horizontal.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    float diffx,diffy;
    BaseClass baseClass;
    /**
     * Four names matched by index with the four drawables in seasonImages; the two arrays must
     * keep the same length and order.
     */
    String[] seasonNames = {"Estate","Autunno","Inverno","Primavera"};
    int[] seasonImages = {R.drawable.summer,R.drawable.autum,R.drawable.winter,R.drawable.spring};
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }
    private void init(){
        // A local view that shadows the textView field and only sets the screen title; the field
        // is bound to the tvName label below.
        TextView textView = findViewById(R.id.title);
        textView.setText("Le stagioni");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast assumes the application object is a BaseClass; it provides the speech call used
        // after every change.
        baseClass = ((BaseClass) getApplicationContext());
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        this.textView = findViewById(R.id.tvName);
        this.textView.setText(seasonNames[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(seasonImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        // The strip uses the same seasonImages array, so a thumbnail's position equals the resID
        // it stands for.
        adaptor = new HorizontalAdaptor(seasonImages,Seasons.this);
        rvMenus.setAdapter(adaptor);
        // One second after setup, speaks the first season at 0.8f instead of the 1.1f used later,
        // skipped if the activity is already finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(seasonNames[0],0.8f);
            }
        },1000);
    }
    /**
     * Only the broadcast receiver calls this; it refreshes image, label and speech without
     * scrolling the strip.
     */
    private void setUi(int postion){
        Glide.with(this).load(seasonImages[postion]).into(imageView);
        textView.setText(seasonNames[postion]);
        baseClass.ConvertTextToSpeech(seasonNames[postion],1.1f);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate; otherwise the local broadcast manager keeps the
        // receiver, and with it this activity, referenced.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    /**
     * A field initializer, so it is ready when onCreate registers it. The int extra "message"
     * becomes resID, and later button presses continue from that season.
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
    public void onClick(View v) {
        // Forward step wraps: resID 3 becomes 4, equals seasonImages.length, and resets to 0.
        if (v==next){
            resID = resID + 1;
            if( resID == (seasonImages.length) ) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(seasonImages[resID]).into(imageView);
            textView.setText(seasonNames[resID]);
            baseClass.ConvertTextToSpeech(seasonNames[resID],1.1f);
        } else if(v==prev){
            // Backward step from 0 first sets resID to 4, so the decrement lands on 3, the last
            // season.
            if( resID == 0 )
                resID = seasonImages.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(seasonImages[resID]).into(imageView);
            textView.setText(seasonNames[resID]);
            baseClass.ConvertTextToSpeech(seasonNames[resID],1.1f);
        }else if(v==speak){
            baseClass.ConvertTextToSpeech(seasonNames[resID],1.1f);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {
                x1 = event.getX();
                y1 = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = event.getX();
                y2 = event.getY();
                diffx = x2-x1;
                diffy = y2-y1;

                // A drag to the right steps back when it is more horizontal than vertical: press
                // at (100, 300), release at (260, 340) gives diffx 160 against diffy 40, so it
                // counts.
                if (x1 < x2)
                {

                    if (Math.abs(diffy) < Math.abs(diffx))
                    {
                        if( resID == 0 )
                            resID = seasonImages.length;
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(seasonImages[resID]).into(imageView);
                        textView.setText(seasonNames[resID]);
                        baseClass.ConvertTextToSpeech(seasonNames[resID],1.1f);
                    }
                }
                // A drag to the left steps forward, wrapping after the fourth season just like the
                // next button.
                if (x2 < x1)
                {
                    if (Math.abs(diffy) < Math.abs(diffx))
                    {
                        resID = resID + 1;
                        if( resID == (seasonImages.length) ) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(seasonImages[resID]).into(imageView);
                        textView.setText(seasonNames[resID]);
                        baseClass.ConvertTextToSpeech(seasonNames[resID],1.1f);
                    }
                }
                if (y1 < y2)
                {
                    if (Math.abs(diffx) < Math.abs(diffy))
                    {
                    }
                }

                break;

            }
        }
        // The event is reported as not consumed even when a swipe was acted on.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
