/*
 * Shows thirteen school-item pictures with their Italian names one at a time, speaking each name
 * through BaseClass.ConvertTextToSpeech. The field resID is the one index shared by the next, prev
 * and speak buttons, horizontal swipes and a local broadcast receiver. Every path that moves it
 * wraps it within the array bounds, then updates the large image, the label and, for buttons and
 * swipes, the thumbnail strip. The receiver is registered in onCreate before init sets up the
 * views and is removed in onDestroy.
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

public class Stationary extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rvMenus;
    private TextView textView;
    private ImageView imageView;
    HorizontalAdaptor adaptor;
    private ImageView prev, next,speak;
    float x1 = 0, x2 = 0;
    float y1 = 0, y2 = 0;
    float diffx, diffy;
    private BaseClass baseClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    /**
     * Thirteen names matched by position to stationaryImages; wrapping uses the image array's
     * length, so the two must keep equal length and the same order.
     */
    String [] stationaryNames ={"Zaino","Matita","Lavagna","Appunti","Orologio","Libri","Portapenne","Righello","Forbici","Bussola","Diario","Mappa","Scuolabus"};
    int [] stationaryImages ={R.drawable.bag,
            R.drawable.pencilebox,
            R.drawable.board,
            R.drawable.notebook,
            R.drawable.clock,
            R.drawable.books,
            R.drawable.pprotector,
            R.drawable.ruler,
            R.drawable.scissors,
            R.drawable.compass,
            R.drawable.dairy,
            R.drawable.map,
            R.drawable.schoolbus};
    private void init() {
        // Throws ClassCastException unless the application object is a BaseClass; all speech goes
        // through this reference.
        baseClass= (BaseClass) getApplicationContext();
        TextView title=findViewById(R.id.title);
        title.setText("Scuola");
        next=findViewById(R.id.img_next);
        prev=findViewById(R.id.img_prev);
        speak=findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        textView=findViewById(R.id.tvName);
        textView.setText(stationaryNames[0]);
        imageView=findViewById(R.id.cardimage);
        imageView.setImageResource(stationaryImages[0]);
        rvMenus=findViewById(R.id.optionsView);

        rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Built from the same image array, so strip position i is item i; scrolling to resID keeps
        // strip and large image together.
        adaptor = new HorizontalAdaptor(stationaryImages,this);
        rvMenus.setAdapter(adaptor);

        // Speaks the first name after one second with 0.8f, where later calls use 1.1f. Skipped
        // when isFinishing is true, for example if back was pressed before the second passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(stationaryNames[0],0.8f);
            }
        },1000);

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Index of the visible item, 0 to 12, shared by the receiver, onClick and onTouchEvent; its
     * initial 0 matches what init shows.
     */
    int resID;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message int is used directly as an index, so it must be between 0 and 12.
            // Keeping it in the field means next and prev continue from the chosen item.
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };
    /**
     * The parameter shadows the field, which already holds the same value. Image, label and speech
     * change here, but the strip is not scrolled.
     */
    private void setUi(int resID) {
        Glide.with(this).load(stationaryImages[resID]).into(imageView);
        textView.setText(stationaryNames[resID]);
        baseClass.ConvertTextToSpeech(stationaryNames[resID],1.1f);

    }
    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate, so the broadcast manager stops referencing
        // this activity once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if(view==next){
            // Next: at 12 the increment reaches 13, the length, and wraps to 0.
            resID++;
            if (resID == stationaryImages.length) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(stationaryImages[resID]).into(imageView);
            textView.setText(stationaryNames[resID]);
            baseClass.ConvertTextToSpeech(stationaryNames[resID], 1.1f);
        }
        else if (view==prev){
            // Prev sets the length before decrementing, so from 0 it goes to 13 and then 12, the
            // last item.
            if (resID == 0) {
                resID = stationaryImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(stationaryImages[resID]).into(imageView);
            textView.setText(stationaryNames[resID]);
            baseClass.ConvertTextToSpeech(stationaryNames[resID],1.1f);
        }
        else if (view==speak){
            // Says the current name again without changing resID.
            baseClass.ConvertTextToSpeech(stationaryNames[resID],1.1f);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // getActionMasked removes the pointer index bits, so multi-finger events still match DOWN
        // and UP.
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
                // Treated as a horizontal swipe only when the x distance is larger than the y
                // distance. From (120,300) to (320,340), diffx is 200 and diffy is 40, so the
                // previous item is shown.
                if(x1 < x2 && Math.abs(diffy) < Math.abs(diffx)) {
                    // Left to Right swipe action
                    resID--;
                    // From the first item, -1 becomes 13 and then 12.
                    if (resID == -1) {
                        resID = stationaryImages.length;
                        resID--;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(stationaryImages[resID]).into(imageView);
                    textView.setText(stationaryNames[resID]);
                    baseClass.ConvertTextToSpeech(stationaryNames[resID],1.1f);

                }

                // A leftward swipe moves forward, as next does. At most one of the two horizontal
                // branches runs, and none when the x positions are equal.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx)) {
                    // Right to left swipe action
                    resID++;
                    if (resID == stationaryImages.length) {
                        resID = 0;
                    }
                    rvMenus.smoothScrollToPosition(resID);
                    Glide.with(this).load(stationaryImages[resID]).into(imageView);
                    textView.setText(stationaryNames[resID]);
                    baseClass.ConvertTextToSpeech(stationaryNames[resID],1.1f);

                }

                if (y1 < y2) {
                    // Top to bottom swipe action
                    if(Math.abs(diffx)<Math.abs(diffy)){

                    }
                }
            }
        }
        // False for every event, so these touches are never reported as consumed.
        return false;

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
