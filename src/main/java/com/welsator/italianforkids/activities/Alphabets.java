/*
 * Runs an alphabet screen that shows one letter picture at a time, with a horizontal strip of all
 * 26 pictures below it, and speaks the current letter through BaseClass.ConvertTextToSpeech. The
 * index resID is the shared state. The next and previous buttons, left and right swipes, and a
 * local broadcast carrying an index all change it. Each of them then loads the picture with Glide,
 * sets the label text and speaks the letter. The receiver is registered in onCreate and
 * unregistered in onDestroy, so broadcasts reach the screen only while it exists.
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

public class Alphabets extends AppCompatActivity implements View.OnClickListener {
    HorizontalAdaptor adaptor;
    private BaseClass baseClass;
    float diffx;
    float diffy;
    private ImageView imageView;
    private ImageView ivYouTube;
    private ImageView next;
    private ImageView prev;
    /**
     * Index of the shown letter into both names and images. Its range is 0 to 25, and it starts at
     * 0 to match what init displays.
     */
    int resID;
    private RecyclerView rvMenus;
    private ImageView speak;
    private TextView textView;
    /**
     * Start point of the current touch, recorded on ACTION_DOWN and read on ACTION_UP. x2, y2,
     * diffx and diffy hold the end point and the displacement.
     */
    float x1 = 0.0f;
    float x2 = 0.0f;
    float y1 = 0.0f;
    float y2 = 0.0f;
    /**
     * names and images are parallel, so one index gives a letter and its picture. Wraparound is
     * measured with images.length, so both arrays must keep the same length.
     */
    private String[] names = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int[] images = {R.drawable._a, R.drawable._b, R.drawable._c, R.drawable._d, R.drawable._e, R.drawable._f, R.drawable._g, R.drawable._h, R.drawable._i, R.drawable._j, R.drawable._k, R.drawable._l, R.drawable._m, R.drawable._n, R.drawable._o, R.drawable._p, R.drawable._q, R.drawable._r, R.drawable._s, R.drawable._t, R.drawable._u, R.drawable._v, R.drawable._w, R.drawable._x, R.drawable._y, R.drawable._z};
    /**
     * Takes an index from the extra "message" of any local broadcast whose action is
     * "custom-event-name". Bundle.getInt yields 0 when the key is absent. Any other value must lie
     * within the arrays, or the array read in setUi throws.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            // Unlike the button and swipe paths, setUi does not scroll the strip.
            setUi(resID);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        setTitle("Alfabeti");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        this.baseClass = (BaseClass) getApplicationContext();
        ((TextView) findViewById(R.id.title)).setText("Alfabeti");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.next = findViewById(R.id.img_next);
        this.prev = findViewById(R.id.img_prev);
        this.speak = findViewById(R.id.speak);
        this.next.setOnClickListener(this);
        this.prev.setOnClickListener(this);
        this.speak.setOnClickListener(this);
        this.textView = findViewById(R.id.tvName);
        this.textView.setText(this.names[0]);
        // The label keeps its text but is hidden. Later updates change the text without making it
        // visible, so only the picture and the speech show the letter.
        this.textView.setVisibility(View.INVISIBLE);
        this.imageView = findViewById(R.id.cardimage);
        this.imageView.setImageResource(this.images[0]);
        this.rvMenus = findViewById(R.id.optionsView);
        this.rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.adaptor = new HorizontalAdaptor(this.images, this);
        this.rvMenus.setAdapter(this.adaptor);
        // Speaks the first letter one second after start, at rate 0.8 instead of the 1.1 used
        // elsewhere. The isFinishing check skips the speech if the screen closed during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    BaseClass.ConvertTextToSpeech(names[0], 0.8f);
            }
        }, 1000);
    }

    /**
     * Shows and speaks the entry at num without range checks, so num must be a valid index into
     * both arrays.
     */
    private void setUi(int num) {
        Glide.with(this).load(this.images[num]).into(this.imageView);
        this.textView.setText(this.names[num]);
        BaseClass.ConvertTextToSpeech(this.names[num], 1.1f);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mMessageReceiver);

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == this.next) {
            // Wraps forward. From Z at index 25 the value becomes 26, which equals images.length,
            // so it resets to 0 (A).
            this.resID++;
            if (this.resID == this.images.length) {
                this.resID = 0;
            }
            this.rvMenus.smoothScrollToPosition(this.resID);
            Glide.with(this).load(this.images[this.resID]).into(this.imageView);
            this.textView.setText(this.names[this.resID]);
            BaseClass.ConvertTextToSpeech(this.names[this.resID], 1.1f);
        } else if (view == this.prev) {
            // Wraps backward. At index 0 the value is first set to 26, so the decrement below
            // lands on 25 (Z) rather than -1.
            if (this.resID == 0) {
                this.resID = this.images.length;
            }

            this.resID--;
            this.rvMenus.smoothScrollToPosition(this.resID);
            Glide.with(this).load(this.images[this.resID]).into(this.imageView);
            this.textView.setText(this.names[this.resID]);
            BaseClass.ConvertTextToSpeech(this.names[this.resID], 1.1f);
        } else if (view == this.speak) {
            // Repeats the current letter without moving.
            BaseClass.ConvertTextToSpeech(this.names[this.resID], 1.1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The start point is stored on down and compared on up. Only touches that no child view
        // consumed reach this method.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.x2 = ev.getX();
                this.y2 = ev.getY();
                // Example: a touch goes down at (100, 200) and up at (300, 250), giving diffx 200
                // and diffy 50. The move is mostly horizontal and rightward, so the previous
                // letter shows. A mostly vertical move, or one with no change in x, changes
                // nothing.
                this.diffx = this.x2 - this.x1;
                this.diffy = this.y2 - this.y1;
                // Swipe left to right: previous letter
                if (this.x1 < this.x2 && Math.abs(this.diffy) < Math.abs(this.diffx)) {
                    if (this.resID == 0) {
                        this.resID = this.images.length;
                    }

                    this.resID--;
                    this.rvMenus.smoothScrollToPosition(this.resID);
                    Glide.with(this).load(this.images[this.resID]).into(this.imageView);
                    this.textView.setText(this.names[this.resID]);
                    BaseClass.ConvertTextToSpeech(this.names[this.resID], 1.1f);
                }
                // Swipe right to left: next letter
                if (this.x2 < this.x1 && Math.abs(this.diffy) < Math.abs(this.diffx)) {
                    this.resID++;
                    if (this.resID == this.images.length) {
                        this.resID = 0;
                    }

                    this.rvMenus.smoothScrollToPosition(this.resID);
                    Glide.with(this).load(this.images[this.resID]).into(this.imageView);
                    this.textView.setText(this.names[this.resID]);
                    BaseClass.ConvertTextToSpeech(this.names[this.resID], 1.1f);
                }
            }
        } else {
            this.x1 = ev.getX();
            this.y1 = ev.getY();
        }

        // Always reports the event as unhandled. The activity still receives the later events of a
        // gesture that no view consumes, so the up follows the recorded down.
        return false;
    }
}
