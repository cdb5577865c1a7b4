/*
 * Shows a flashcard of computer parts, where one index picks both an Italian name from partNames
 * and a drawable from partImages, and reads the name aloud through the application's BaseClass.
 * The shared index resID changes through the next and prev buttons, through horizontal swipes in
 * onTouchEvent, and through a local "custom-event-name" broadcast whose int "message" extra
 * becomes the new index. Button and swipe steps wrap at both ends and scroll the thumbnail strip
 * to match, while a broadcast only updates the card. The receiver is registered in onCreate and
 * unregistered in onDestroy.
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

public class Computer extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Built over the same partImages array, so strip positions line up with card indexes.
     */
    HorizontalAdaptor adaptor;

    private TextView textView;
    private ImageView imageView;

    private ImageView prev,next,speak;

    private BaseClass baseClass;

    /**
     * Down coordinates are kept in fields because they must survive until the matching ACTION_UP;
     * diffx and diffy hold up-minus-down deltas.
     */
    float x1=0,x2=0,y1=0,y2=0,diffx,diffy;

    /**
     * Parallel to partImages: entry i names image i, so both arrays must keep the same length and
     * order or a step will pair the wrong caption or index past the shorter array.
     */
    String[] partNames={
            "Cable Clip",
            "CD",
            "HDD",
            "Router",
            "Cuffie",
            "Tastiera",
            "RAM",
            "Monitor",
            "Scheda madre",
            "Mouse",
            "Stampante",
            "Ventola del Processore",
            "Processore",
            "Scanner",
            "Altoparlante",
            "Webcam",
            "Floppy disk",
            "HDMI"
    };

    int[] partImages = {
            R.drawable.wireclip,
            R.drawable.cd,
            R.drawable.chard,
            R.drawable.rrouter,
            R.drawable.cheadphones,
            R.drawable.keyboard,
            R.drawable.ram,
            R.drawable.lcd,
            R.drawable.cmother,
            R.drawable.mouse,
            R.drawable.printer,
            R.drawable.processorfan,
            R.drawable.cpu,
            R.drawable.cscanner,
            R.drawable.cspeaker,
            R.drawable.cwebcam,
            R.drawable.floppy,
            R.drawable.hdmi,
    };

    private RecyclerView rvMenus;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Receives only in-process broadcasts with this action; this must stay paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    private void init()
    {
        // This cast only succeeds when the manifest's application class is BaseClass; any other
        // class throws ClassCastException here.
        baseClass = ((BaseClass) getApplicationContext());
        ((TextView)findViewById(R.id.title)).setText("Parti del computer");

        next=findViewById(R.id.img_next);
        prev=findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView=findViewById(R.id.tvName);
        // Card starts at index 0, matching resID's default of 0, so the first next press moves to
        // index 1.
        textView.setText(partNames[0]);
        imageView=findViewById(R.id.cardimage);
        imageView.setImageResource(partImages[0]);

        rvMenus=findViewById(R.id.optionsView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rvMenus.setLayoutManager(layoutManager);
        adaptor = new HorizontalAdaptor(partImages,Computer.this);
        rvMenus.setAdapter(adaptor);

        // Speaks the first name one second after setup; the isFinishing check skips it if the user
        // has already left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(partNames[0],0.8f);
            }
        },1000);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Computer.this.finish();
            }
        });
    }

    /**
     * Shared current index for the receiver, button and swipe handlers; the wrap logic keeps it
     * within 0 to partImages.length - 1.
     */
    int resID;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Overwrites the shared index, so later next or prev steps continue from the broadcast
            // position.
            resID=intent.getExtras().getInt("message");

            Log.d("receiver", "Got message: " + String.valueOf(resID));
            setUi(resID);
        }
    };

    /**
     * Parameter shadows the field, and callers pass the field itself; unlike navigation this does
     * not scroll the strip.
     */
    private void setUi(int resID) {
        Glide.with(Computer.this).load(partImages[resID]).into(imageView);
        textView.setText(partNames[resID]);
        baseClass.ConvertTextToSpeech(partNames[resID],1.1f);
    }

    @Override
    protected void onDestroy()
    {
        // Without this, the LocalBroadcastManager singleton would keep a reference to the
        // destroyed activity and keep updating its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view)
    {
        if(view==next)
        {
            // Forward wrap with 18 parts: from index 17 the increment gives 18, which equals the
            // length, so it resets to 0.
            resID++;
            if(resID==partImages.length)
            {
                resID=0;
            }
            rvMenus.smoothScrollToPosition(resID);

            Glide.with(Computer.this).load(partImages[resID]).into(imageView);
            textView.setText(partNames[resID]);
            baseClass.ConvertTextToSpeech(partNames[resID],1.1f);
        }
        else if(view==prev)
        {
            // Backward wrap: at 0 the index jumps to 18 and the decrement below lands on 17, the
            // last part.
            if(resID==0)
            {
                resID=partImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);

            Glide.with(Computer.this).load(partImages[resID]).into(imageView);
            textView.setText(partNames[resID]);
            baseClass.ConvertTextToSpeech(partNames[resID],1.1f);
        }
        else if(view==speak)
        {
            baseClass.ConvertTextToSpeech(partNames[resID],1.1f);
        }
    }

    /**
     * The activity only sees touches that no child view consumed, so swipes register on uncovered
     * parts of the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();

                diffx =x2-x1;
                diffy=y2-y1;

                // Finger moving right with more horizontal than vertical travel steps back; for
                // example, down at (100,200) and up at (300,240) gives 200 across against 40 down.
                if (x1 < x2 && Math.abs(y1-y2)<Math.abs(x1-x2))
                {
                    if(resID==0)
                    {
                        resID=partImages.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);

                    Glide.with(Computer.this).load(partImages[resID]).into(imageView);
                    textView.setText(partNames[resID]);
                    baseClass.ConvertTextToSpeech(partNames[resID],1.1f);
                }
                // Finger moving left under the same test steps forward; the two tests exclude each
                // other, so one gesture moves at most one card.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx))
                {
                    resID++;
                    if(resID==partImages.length)
                    {
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);

                    Glide.with(Computer.this).load(partImages[resID]).into(imageView);
                    textView.setText(partNames[resID]);
                    baseClass.ConvertTextToSpeech(partNames[resID],1.1f);
                }

                if (y1 < y2)
                {
                    if(Math.abs(diffx)>Math.abs(diffy))
                    {

                    }
                    else
                    {

                    }
                }

                break;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {
    }
}
