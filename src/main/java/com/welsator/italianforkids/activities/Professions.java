/*
 * Runs a carousel of profession names in Italian, showing the drawable at the same index in
 * jobImages for each entry in jobNames and speaking the name through the application's BaseClass.
 * The field resID is the single current position. The next and previous buttons and horizontal
 * swipes step it with wraparound, scroll the thumbnail strip to it and refresh image, label and
 * speech. Broadcasts with the action "custom-event-name" set it directly and go through setUi. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it only delivers while the
 * activity exists.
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

public class Professions extends AppCompatActivity implements View.OnClickListener{
    private ImageView next,prev,speak;
    private TextView textView;
    private ImageView imageView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    /**
     * Current position in both arrays; starts at 0 to match the first profession that init
     * displays, and is overwritten by buttons, swipes and broadcasts alike.
     */
    int resID;
    /**
     * Press and release coordinates from onTouchEvent; the release minus the press gives diffx and
     * diffy for swipe detection.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    float diffx,diffy;
    private BaseClass baseClass;
    /**
     * Holds 34 names, matched index by index with the 34 drawables in jobImages; both arrays are
     * indexed with the same resID, so their lengths and order must stay aligned.
     */
    String[] jobNames =  {"Architetto", "Scienziato", "Pilota", "Chef","Contadino","Infermiera",
            "Dottore","Pittore","Ingegnere", "Poliziotto", "Astronauta", "Cantante", "Autista"
            , "Maestro", "Cameriere", "Stilista","Sarto","Calzolaio", "Falegname",  "Parrucchiere",
            "Presentatore", "Soldato", "Maturatore", "Assistente di volo",
            "Lavavetri", "Pulitore", "Lavanderia a secco", "Fabbro",  "Orafo", "Spazzino",
            "Operaio", "Avvocato", "Meccanico", "Elettricista"};
    /**
     * Also handed to HorizontalAdaptor, so thumbnail order in the strip follows this array.
     */
    int[] jobImages = {R.drawable.jobsarchi,R.drawable.scientist,R.drawable.pilot,R.drawable.cheif,
            R.drawable.jobsfarmer,R.drawable.nurse,R.drawable.ddoctor,R.drawable.painter,R.drawable.jobsengineer
            ,R.drawable.policeman,R.drawable.jobsastro,R.drawable.guitarist,R.drawable.driver,R.drawable.jobsteacher
            ,R.drawable.waiter, R.drawable.jobsdesigner,R.drawable.tailor,R.drawable.cobbler ,R.drawable.job8,
            R.drawable.job10, R.drawable.anchor,R.drawable.soilder,R.drawable.job13,R.drawable.airhostess,
            R.drawable.windowwasher,R.drawable.cleaner,R.drawable.drycleaner,R.drawable.blacksmith,R.drawable.goldsmith,
            R.drawable.sweeper,R.drawable.labour,R.drawable.laywer ,R.drawable.mechanic,R.drawable.electrician};
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }
    private void init(){
        // Assigned first because the delayed speech below and every later navigation step call
        // into it; the cast assumes the application object is a BaseClass.
        baseClass = ((BaseClass) getApplicationContext());
        // The local variable sets the screen title and shadows the textView field, which is set to
        // the tvName label a few lines down.
        TextView textView = findViewById(R.id.title);
        textView.setText("Professionale");
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        this.textView = findViewById(R.id.tvName);
        this.textView.setText(jobNames[0]);
        imageView = findViewById(R.id.cardimage);
        // The first image is set directly from the resource; later changes load through Glide into
        // the same view.
        imageView.setImageResource(jobImages[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        adaptor = new HorizontalAdaptor(jobImages,Professions.this);
        rvMenus.setAdapter(adaptor);
        // After a one-second delay, says the first profession at 0.8f rather than the 1.1f used by
        // later steps, unless the activity has begun finishing in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(jobNames[0],0.8f);
            }
        },1000);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Reached only from the broadcast receiver; it updates image, label and speech but leaves the
     * thumbnail strip where it is.
     */
    private void setUi(int postion){
        Glide.with(this).load(jobImages[postion]).into(imageView);
        textView.setText(jobNames[postion]);
        baseClass.ConvertTextToSpeech(jobNames[postion],1.1f);
    }
    @Override
    protected void onDestroy() {
        // Must mirror the registration in onCreate, or the local broadcast manager would keep a
        // reference to the receiver and to this activity after destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    /**
     * Exists before onCreate runs because it is a field initializer. The int extra "message" is
     * taken as the new position and stored in resID, so the buttons continue from the item the
     * broadcast chose.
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
        // Stepping forward wraps: with 34 entries, resID 33 becomes 34, which equals
        // jobImages.length, and resets to 0.
        if (v==next){
            resID = resID + 1;
            if( resID == (jobImages.length) ) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(jobImages[resID]).into(imageView);
            textView.setText(jobNames[resID]);
            baseClass.ConvertTextToSpeech(jobNames[resID],1.1f);
        } else if(v==prev){
            // Stepping back from 0 first jumps to jobImages.length (34) so the decrement yields
            // 33, the last profession.
            if( resID == 0 )
                resID = jobImages.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(jobImages[resID]).into(imageView);
            textView.setText(jobNames[resID]);
            baseClass.ConvertTextToSpeech(jobNames[resID],1.1f);
        }else if(v==speak){
            baseClass.ConvertTextToSpeech(jobNames[resID],1.1f);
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

                // A drag to the right goes to the previous profession when horizontal travel beats
                // vertical: press at (50, 400), release at (250, 430) gives diffx 200 against
                // diffy 30, so it is a swipe.
                if (x1 < x2)
                {

                    if (Math.abs(diffy) < Math.abs(diffx))
                    {
                        if( resID == 0 )
                            resID = jobImages.length;
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(jobImages[resID]).into(imageView);
                        textView.setText(jobNames[resID]);
                        baseClass.ConvertTextToSpeech(jobNames[resID],1.1f);
                    }
                }
                // A drag to the left advances, wrapping to 0 after the last entry, the same way as
                // the next button.
                if (x2 < x1)
                {
                    if (Math.abs(diffy) < Math.abs(diffx))
                    {
                        resID = resID + 1;
                        if( resID == (jobImages.length) ) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(jobImages[resID]).into(imageView);
                        textView.setText(jobNames[resID]);
                        baseClass.ConvertTextToSpeech(jobNames[resID],1.1f);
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
        // Returns false, so the event is reported as unhandled whether or not a swipe fired.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
