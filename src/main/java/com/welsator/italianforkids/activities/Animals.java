/*
 * Runs an animal vocabulary screen that shows one of 64 entries at a time as a picture with its
 * Italian name, with a horizontal strip of all pictures, and speaks the name through
 * BaseClass.ConvertTextToSpeech. The entries include group headings at indices 0, 15, 28 and 53,
 * and these are browsed and spoken like any animal. The index resID is shared by the next and
 * previous buttons, the swipe handler and a local broadcast receiver. Each of these sets the index
 * and then updates the picture, the name and the speech. Most update steps sit in try blocks that
 * print and swallow exceptions, so a failed step leaves the rest of the screen as it was.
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

public class Animals extends AppCompatActivity implements View.OnClickListener {
    HorizontalAdaptor adaptor;
    private BaseClass baseClass;
    float diffx;
    float diffy;
    private ImageView imageView;
    private ImageView ivYouTube;
    private ImageView next;
    private ImageView prev;
    /**
     * Index of the shown entry into animalNames and animalImages. Its range is 0 to 63, and it
     * starts at 0 to match what init displays.
     */
    int resID;
    private RecyclerView rvMenus;
    private ImageView speak;
    private TextView textView;
    /**
     * Parallel to animalImages: entry i names picture i. Both arrays hold 64 items, and the wrap
     * logic relies on animalImages.length, so adding to one array requires adding to the other at
     * the same position.
     */
    String[] animalNames = {"Animali Domestici", "Capra", "Pecora", "Mucca", "Bue", "Yak", "Maiale", "Pollo", "Cavallo", "Asino", "Cammello", "Elefante", "Gatto", "Cane", "Topo", "Animali Selvatici", "Leone", "Tigre", "Orso", "scimpanzé", "Zebra", "Giraffa", "Serpente", "Cervo", "Volpe", "Canguro", "Lupo", " Scoiattolo", "Animali Acquatici", "Balena Blu", "Pesce Rosso", "Pesce Pagliaccio", "Vongole", "Granchio", "Coccodrillo", "Delfino", "Isopode", "Medusa", "Krill", "Aragosta", "Lamantino", "Polpo", "Lontra", "Ostrica", "Cavalluccio Marino", "Foca", "Squalo", "Gamberetto", "Calamaro", "Stella Marina", "Pastinaca", "Tartaruga", "Tricheco", "Insetti", "Formica", "Coccinella", "Scarafaggio", "Farfalla", "Mosca domestica", "Ape", "Lucertola", "Scarabeo", "Libellula", "Scorpione"};
    int[] animalImages = {R.drawable.animal1, R.drawable.goat, R.drawable.sheep, R.drawable.cow, R.drawable.ox, R.drawable.yak, R.drawable.animal15, R.drawable.hen, R.drawable.horse, R.drawable.donkey, R.drawable.camel, R.drawable.elephant, R.drawable.cat, R.drawable.dog, R.drawable.animal14, R.drawable.animal4, R.drawable.lion, R.drawable.tiger, R.drawable.animal39, R.drawable.animal43, R.drawable.animal48, R.drawable.animal41, R.drawable.snake, R.drawable.animal38, R.drawable.animal36, R.drawable.kangroopng, R.drawable.animal37, R.drawable.squirrel, R.drawable.animal2, R.drawable.wbluewhale, R.drawable.goldfish, R.drawable.clown, R.drawable.wclam, R.drawable.wcrab, R.drawable.crocodile, R.drawable.wdolphin, R.drawable.wisopod, R.drawable.wjellyfish, R.drawable.wkrill, R.drawable.wlobster, R.drawable.wmanatees, R.drawable.woctopus, R.drawable.wotter, R.drawable.coyster, R.drawable.wseahorse, R.drawable.wseal, R.drawable.wshark, R.drawable.wshrimp, R.drawable.wsquid, R.drawable.wstarfish, R.drawable.wstingray, R.drawable.animal18, R.drawable.wwalrus, R.drawable.animal3, R.drawable.ant, R.drawable.ianml9, R.drawable.ianml2, R.drawable.ianml5, R.drawable.ianml8, R.drawable.bee, R.drawable.lizard, R.drawable.ianml10, R.drawable.ianml6, R.drawable.wscorpio};
    /**
     * Start point of the current touch, recorded on ACTION_DOWN and compared on ACTION_UP.
     */
    float x1 = 0.0f;
    float x2 = 0.0f;
    float y1 = 0.0f;
    float y2 = 0.0f;
    /**
     * Takes an index from the extra "message" of any local broadcast whose action is
     * "custom-event-name". Bundle.getInt yields 0 when the key is absent. resID is assigned before
     * setUi runs, so it holds the received value even if setUi then fails.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + resID);
            setUi(resID);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // The receiver is registered here and unregistered in onDestroy, so broadcasts reach this
        // screen only while it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        this.baseClass = (BaseClass) getApplicationContext();
        ((TextView) findViewById(R.id.title)).setText("Animali");
        this.next = findViewById(R.id.img_next);
        this.prev = findViewById(R.id.img_prev);
        this.speak = findViewById(R.id.speak);
        this.next.setOnClickListener(this);
        this.prev.setOnClickListener(this);
        this.speak.setOnClickListener(this);
        this.textView = findViewById(R.id.tvName);
        // Unlike the alphabet screen, the name label stays visible, and no window title is set.
        this.textView.setText(this.animalNames[0]);
        this.imageView = findViewById(R.id.cardimage);
        this.imageView.setImageResource(this.animalImages[0]);
        this.rvMenus = findViewById(R.id.optionsView);
        this.rvMenus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.adaptor = new HorizontalAdaptor(this.animalImages, this);
        this.rvMenus.setAdapter(this.adaptor);
        // Speaks the first entry one second after start, at rate 0.8 instead of 1.1. isFinishing
        // skips the speech if the screen closed during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    BaseClass.ConvertTextToSpeech(animalNames[0], 0.8f);
            }
        }, 1000);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows and speaks entry num without scrolling the strip. An index outside the arrays makes
     * the array read throw, and the catch prints it, so the picture, name and speech stay as they
     * were.
     */
    private void setUi(int num) {
        try {
            Glide.with(this).load(this.animalImages[num]).into(this.imageView);
            this.textView.setText(this.animalNames[num]);
            BaseClass.ConvertTextToSpeech(this.animalNames[num], 1.1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mMessageReceiver);

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == this.next) {
            // Wraps forward. From index 63 the value becomes 64, which equals animalImages.length,
            // so it resets to 0, the first heading entry.
            this.resID++;
            if (this.resID == this.animalImages.length) {
                this.resID = 0;
            }

            try {
                this.rvMenus.smoothScrollToPosition(this.resID);
                Glide.with(this).load(this.animalImages[this.resID]).into(this.imageView);
                this.textView.setText(this.animalNames[this.resID]);
                BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], 1.1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.prev) {
            // Wraps backward. At index 0 the value is first set to 64, so the decrement inside the
            // try lands on 63, the last entry, rather than -1.
            if (this.resID == 0) {
                this.resID = this.animalImages.length;
            }

            try {
                this.resID--;
                this.rvMenus.smoothScrollToPosition(this.resID);
                Glide.with(this).load(this.animalImages[this.resID]).into(this.imageView);
                this.textView.setText(this.animalNames[this.resID]);
                BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], 1.1f);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (view == this.speak) {
            // Repeats the current name without moving. This call is not inside a try block.
            BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], 1.1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The start point is stored on down and compared on up. Only touches that no child view
        // consumed reach here.
        int action = ev.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.x2 = ev.getX();
                this.y2 = ev.getY();
                // Example: a touch goes down at (400, 300) and up at (150, 340), giving diffx -250
                // and diffy 40. The move is mostly horizontal and leftward, so the next entry
                // shows. When |diffy| is at least |diffx|, or the x values are equal, neither
                // branch runs.
                this.diffx = this.x2 - this.x1;
                this.diffy = this.y2 - this.y1;
                // Swipe left to right: previous animal
                if (this.x1 < this.x2 && Math.abs(this.diffy) < Math.abs(this.diffx)) {
                    if (this.resID == 0) {
                        this.resID = this.animalImages.length;
                    }

                    // The decrement happens before the try, so resID is in range before any scroll
                    // or load is attempted.
                    this.resID--;
                    try {
                        this.rvMenus.smoothScrollToPosition(this.resID);
                        Glide.with(this).load(this.animalImages[this.resID]).into(this.imageView);
                        this.textView.setText(this.animalNames[this.resID]);
                        BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], 1.1f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Swipe right to left: next animal
                if (this.x2 < this.x1 && Math.abs(this.diffy) < Math.abs(this.diffx)) {
                    this.resID++;
                    if (this.resID == this.animalImages.length) {
                        this.resID = 0;
                    }

                    try {
                        this.rvMenus.smoothScrollToPosition(this.resID);
                        Glide.with(this).load(this.animalImages[this.resID]).into(this.imageView);
                        this.textView.setText(this.animalNames[this.resID]);
                        BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], 1.1f);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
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

    /**
     * Left empty. Changes in pointer capture need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
