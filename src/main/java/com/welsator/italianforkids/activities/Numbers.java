/*
 * Shows a carousel of the Italian number words from one to twenty, pairing each word in names with
 * the drawable at the same index in images and speaking it through the application's BaseClass.
 * One shared index, resID, drives the screen. The next and previous buttons, horizontal swipes and
 * local broadcasts all change it, then refresh the large image, the label and, for buttons and
 * swipes, the horizontal thumbnail strip. Movement wraps at both ends. The broadcast receiver is
 * registered in onCreate before init runs and is removed in onDestroy.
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

public class Numbers extends AppCompatActivity implements View.OnClickListener{
    private ImageView next,prev,speak;
    private TextView textView;
    private ImageView imageView;
    private RecyclerView rvMenus;
    HorizontalAdaptor adaptor;
    /**
     * Index of the item on screen, shared by the buttons, the swipe handler and the broadcast
     * receiver; it starts at 0, which matches the first item that init shows.
     */
    int resID;
    /**
     * Touch coordinates recorded on ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2); their differences
     * decide whether a release counts as a horizontal swipe.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    float diffx,diffy;
    BaseClass baseClass;
    /**
     * Parallel to images: both hold 20 entries and every index is used on both, so an added word
     * needs a matching drawable at the same position.
     */
    String[] names = {"Uno","Due","Tre","Quattro","Cinque","Sei","Sette","Otto","Nove",
            "Dieci","Undici","Dodici","Tredici","Quattordici","Quindici","Sedici","Diciassette",
            "Diciotto","Diciannove","Venti"};
    private int[] images = {R.drawable.number1,R.drawable.number2,R.drawable.number3,R.drawable.number4,R.drawable.number5,
            R.drawable.number6,R.drawable.number7,R.drawable.number8,R.drawable.number9,R.drawable.n10,R.drawable.n11,R.drawable.n12,
            R.drawable.n13,R.drawable.n14,R.drawable.n15,R.drawable.n16,R.drawable.n17,R.drawable.n18,R.drawable.n19,R.drawable.n20};
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }
    private void init(){
        // This local title view shadows the textView field; the field is assigned further down and
        // holds the word label, not the screen title.
        TextView textView = findViewById(R.id.title);
        textView.setText("Numeri");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast requires the application object to be a BaseClass; it supplies the speech call
        // used by every navigation path.
        baseClass = ((BaseClass) getApplicationContext());
        next = findViewById(R.id.img_next);
        prev = findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);
        this.textView = findViewById(R.id.tvName);
        this.textView.setText(names[0]);
        imageView = findViewById(R.id.cardimage);
        imageView.setImageResource(images[0]);
        rvMenus = findViewById(R.id.optionsView);
        rvMenus.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        // The strip adapter gets the same images array, so thumbnail positions line up with resID
        // when the strip is scrolled.
        adaptor = new HorizontalAdaptor(images,Numbers.this);
        rvMenus.setAdapter(adaptor);
        // Speaks the first word one second after setup, passing 0.8f instead of the 1.1f used on
        // later changes; the isFinishing check skips it if the screen is closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(names[0],0.8f);
            }
        },1000);
    }
    /**
     * Called only from the broadcast receiver; unlike the button and swipe paths it does not
     * scroll the thumbnail strip.
     */
    private void setUi(int postion){
        Glide.with(this).load(images[postion]).into(imageView);
        textView.setText(names[postion]);
        baseClass.ConvertTextToSpeech(names[postion],1.1f);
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
        // Pairs with the registration in onCreate; without it the LocalBroadcastManager singleton
        // would keep holding the receiver, and through it this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    /**
     * Built as a field initializer, so it already exists when onCreate registers it. Each
     * "custom-event-name" broadcast carries an int extra "message" that becomes resID, so later
     * next or previous steps continue from the chosen item.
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
        // Next wraps forward: with 20 items, resID 19 becomes 20, equals images.length and resets
        // to 0.
        if (v==next){
            resID = resID + 1;
            if( resID == (images.length) ) {
                resID = 0;
            }
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            baseClass.ConvertTextToSpeech(names[resID],1.1f);
        } else if(v==prev){
            // Previous wraps backward: at 0 the index is first set to images.length (20), so the
            // decrement lands on 19, the last item.
            if( resID == 0 )
                resID = images.length;
            resID--;
            rvMenus.smoothScrollToPosition(resID);
            Glide.with(this).load(images[resID]).into(imageView);
            textView.setText(names[resID]);
            baseClass.ConvertTextToSpeech(names[resID],1.1f);
        }else if(v==speak){
            baseClass.ConvertTextToSpeech(names[resID],1.1f);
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

                // A rightward drag (x1 < x2) steps back like the prev button, but only when
                // horizontal travel exceeds vertical; down at (100, 200) and up at (300, 250)
                // gives diffx 200 against diffy 50, so it counts.
                if (x1 < x2)
                {

                    if (Math.abs(diffy) < Math.abs(diffx))
                    {
                        if( resID == 0 )
                            resID = images.length;
                        resID--;
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        baseClass.ConvertTextToSpeech(names[resID],1.1f);
                    }
                }
                // A leftward drag steps forward with the same wrap rule as the next button.
                if (x2 < x1)
                {
                    if (Math.abs(diffy) < Math.abs(diffx))
                    {
                        resID = resID + 1;
                        if( resID == (images.length) ) {
                            resID = 0;
                        }
                        rvMenus.smoothScrollToPosition(resID);
                        Glide.with(this).load(images[resID]).into(imageView);
                        textView.setText(names[resID]);
                        baseClass.ConvertTextToSpeech(names[resID],1.1f);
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
        // Reports the event as not consumed, even after a swipe has been handled.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
