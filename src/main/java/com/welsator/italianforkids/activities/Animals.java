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

/**
 * Same single-index browser as Alphabets, over animalNames and animalImages. Section headers such
 * as "Animali Domestici" are shown and spoken like any other entry. Wrapping uses
 * animalImages.length, and the same index reads animalNames.
 */
public class Animals extends AppCompatActivity implements View.OnClickListener {
    HorizontalAdaptor adaptor;
    private BaseClass baseClass;
    float diffx;
    float diffy;
    private ImageView imageView;
    private ImageView ivYouTube;
    private ImageView next;
    private ImageView prev;
    int resID;
    private RecyclerView rvMenus;
    private ImageView speak;
    private TextView textView;
    String[] animalNames = {"Animali Domestici", "Capra", "Pecora", "Mucca", "Bue", "Yak", "Maiale", "Pollo", "Cavallo", "Asino", "Cammello", "Elefante", "Gatto", "Cane", "Topo", "Animali Selvatici", "Leone", "Tigre", "Orso", "scimpanzé", "Zebra", "Giraffa", "Serpente", "Cervo", "Volpe", "Canguro", "Lupo", " Scoiattolo", "Animali Acquatici", "Balena Blu", "Pesce Rosso", "Pesce Pagliaccio", "Vongole", "Granchio", "Coccodrillo", "Delfino", "Isopode", "Medusa", "Krill", "Aragosta", "Lamantino", "Polpo", "Lontra", "Ostrica", "Cavalluccio Marino", "Foca", "Squalo", "Gamberetto", "Calamaro", "Stella Marina", "Pastinaca", "Tartaruga", "Tricheco", "Insetti", "Formica", "Coccinella", "Scarafaggio", "Farfalla", "Mosca domestica", "Ape", "Lucertola", "Scarabeo", "Libellula", "Scorpione"};
    int[] animalImages = {Integer.valueOf(R.drawable.animal1), Integer.valueOf(R.drawable.goat), Integer.valueOf(R.drawable.sheep), Integer.valueOf(R.drawable.cow), Integer.valueOf(R.drawable.ox), Integer.valueOf(R.drawable.yak), Integer.valueOf(R.drawable.animal15), Integer.valueOf(R.drawable.hen), Integer.valueOf(R.drawable.horse), Integer.valueOf(R.drawable.donkey), Integer.valueOf(R.drawable.camel), Integer.valueOf(R.drawable.elephant), Integer.valueOf(R.drawable.cat), Integer.valueOf(R.drawable.dog), Integer.valueOf(R.drawable.animal14), Integer.valueOf(R.drawable.animal4), Integer.valueOf(R.drawable.lion), Integer.valueOf(R.drawable.tiger), Integer.valueOf(R.drawable.animal39), Integer.valueOf(R.drawable.animal43), Integer.valueOf(R.drawable.animal48), Integer.valueOf(R.drawable.animal41), Integer.valueOf(R.drawable.snake), Integer.valueOf(R.drawable.animal38), Integer.valueOf(R.drawable.animal36), Integer.valueOf(R.drawable.kangroopng), Integer.valueOf(R.drawable.animal37), Integer.valueOf(R.drawable.squirrel), Integer.valueOf(R.drawable.animal2), Integer.valueOf(R.drawable.wbluewhale), Integer.valueOf(R.drawable.goldfish), Integer.valueOf(R.drawable.clown), Integer.valueOf(R.drawable.wclam), Integer.valueOf(R.drawable.wcrab), Integer.valueOf(R.drawable.crocodile), Integer.valueOf(R.drawable.wdolphin), Integer.valueOf(R.drawable.wisopod), Integer.valueOf(R.drawable.wjellyfish), Integer.valueOf(R.drawable.wkrill), Integer.valueOf(R.drawable.wlobster), Integer.valueOf(R.drawable.wmanatees), Integer.valueOf(R.drawable.woctopus), Integer.valueOf(R.drawable.wotter), Integer.valueOf(R.drawable.coyster), Integer.valueOf(R.drawable.wseahorse), Integer.valueOf(R.drawable.wseal), Integer.valueOf(R.drawable.wshark), Integer.valueOf(R.drawable.wshrimp), Integer.valueOf(R.drawable.wsquid), Integer.valueOf(R.drawable.wstarfish), Integer.valueOf(R.drawable.wstingray), Integer.valueOf(R.drawable.animal18), Integer.valueOf(R.drawable.wwalrus), Integer.valueOf(R.drawable.animal3), Integer.valueOf(R.drawable.ant), Integer.valueOf(R.drawable.ianml9), Integer.valueOf(R.drawable.ianml2), Integer.valueOf(R.drawable.ianml5), Integer.valueOf(R.drawable.ianml8), Integer.valueOf(R.drawable.bee), Integer.valueOf(R.drawable.lizard), Integer.valueOf(R.drawable.ianml10), Integer.valueOf(R.drawable.ianml6), Integer.valueOf(R.drawable.wscorpio)};
    float x1 = 0.0f;
    float x2 = 0.0f;
    float y1 = 0.0f;
    float y2 = 0.0f;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Animals animals = Animals.this;
            // The broadcast index is used as it is. setUi prints any exception from loading the
            // image, setting the text or speaking, and does not rethrow it.
            animals.resID = intent.getExtras().getInt("message");
            Log.d("receiver", "Got message: " + Animals.this.resID);
            Animals animals2 = Animals.this;
            animals2.setUi(animals2.resID);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        // Paired with unregisterReceiver in onDestroy, so broadcasts are handled only while this
        // activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, new IntentFilter("custom-event-name"));
        init();
    }

    private void init() {
        this.baseClass = (BaseClass) getApplicationContext();
        ((TextView) findViewById(R.id.title)).setText("Animali");
        this.next = (ImageView) findViewById(R.id.img_next);
        this.prev = (ImageView) findViewById(R.id.img_prev);
        this.speak = (ImageView) findViewById(R.id.speak);
        this.next.setOnClickListener(this);
        this.prev.setOnClickListener(this);
        this.speak.setOnClickListener(this);
        this.textView = (TextView) findViewById(R.id.tvName);
        this.textView.setText(this.animalNames[0]);
        this.imageView = (ImageView) findViewById(R.id.cardimage);
        // The first image is set directly. Every later change goes through Glide.
        this.imageView.setImageResource(this.animalImages[0]);
        this.rvMenus = (RecyclerView) findViewById(R.id.optionsView);
        this.rvMenus.setLayoutManager(new LinearLayoutManager(this, 0, false));
        HorizontalAdaptor horizontalAdaptor = new HorizontalAdaptor(this.animalImages, this);
        this.adaptor = horizontalAdaptor;
        this.rvMenus.setAdapter(horizontalAdaptor);
        // The first name is spoken one second after setup with 0.8f, where every later speech call
        // passes 1.1f.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseClass unused = Animals.this.baseClass;
                if (!isFinishing())
                    BaseClass.ConvertTextToSpeech(Animals.this.animalNames[0], Float.valueOf(0.8f));
            }
        }, 1000);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animals.this.finish();
            }
        });
    }

    private void setUi(int num) {
        try {
            Glide.with(this).load(Integer.valueOf(this.animalImages[num])).into(this.imageView);
            this.textView.setText(this.animalNames[num]);
            BaseClass.ConvertTextToSpeech(this.animalNames[num], Float.valueOf(1.1f));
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
            // Wraps forward: with 64 images, the step from index 63 gives 64, which equals the
            // length, so the index goes back to 0.
            int i = this.resID + 1;
            this.resID = i;
            if (i == this.animalImages.length) {
                this.resID = 0;
            }

            // resID has already changed before this block runs, so it keeps its new value even if
            // the scroll, image load or speech throws. The exception is only printed.
            try {
                this.rvMenus.smoothScrollToPosition(this.resID);
                Glide.with(this).load(Integer.valueOf(this.animalImages[this.resID])).into(this.imageView);
                this.textView.setText(this.animalNames[this.resID]);
                BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], Float.valueOf(1.1f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.prev) {
            // Wraps backward: at 0 the index is first set to 64, so the decrement inside the try
            // lands on 63.
            if (this.resID == 0) {
                this.resID = this.animalImages.length;
            }

            try {
                int i2 = this.resID - 1;
                this.resID = i2;
                this.rvMenus.smoothScrollToPosition(i2);
                Glide.with(this).load(Integer.valueOf(this.animalImages[this.resID])).into(this.imageView);
                this.textView.setText(this.animalNames[this.resID]);
                BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], Float.valueOf(1.1f));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (view == this.speak) {
            // Repeats the current entry without changing the index or the strip.
            BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], Float.valueOf(1.1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The start point is stored on down and
        // compared on up. Only touches that no child view consumed reach here.
        int action = ev.getActionMasked();
        if (action != 0) {
            if (action == 1) {
                this.x2 = ev.getX();
                this.y2 = ev.getY();
                // A swipe counts only when the horizontal distance is larger than the vertical
                // one. Equal distances or x1 == x2 move nothing, and at most one of the branches
                // below runs.
                this.diffx = this.x2 - this.x1;
                this.diffy = this.y2 - this.y1;
                float f = this.x1;
                float f2 = this.x2;
                // Swipe left to right: previous animal
                if (f < f2 && Math.abs(this.diffy) < Math.abs(this.diffx)) {
                    if (this.resID == 0) {
                        this.resID = this.animalImages.length;
                    }

                    // Same wrap as the prev button: index 0 becomes 64 and then 63.
                    int i = this.resID - 1;
                    this.resID = i;
                    try {
                        this.rvMenus.smoothScrollToPosition(i);
                        Glide.with(this).load(Integer.valueOf(this.animalImages[this.resID])).into(this.imageView);
                        this.textView.setText(this.animalNames[this.resID]);
                        BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], Float.valueOf(1.1f));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Swipe right to left: next animal
                if (this.x2 < this.x1 && Math.abs(this.diffy) < Math.abs(this.diffx)) {
                    // Same wrap as the next button: index 63 becomes 64 and then 0.
                    int i2 = this.resID + 1;
                    this.resID = i2;
                    if (i2 == this.animalImages.length) {
                        this.resID = 0;
                    }

                    try {
                        this.rvMenus.smoothScrollToPosition(this.resID);
                        Glide.with(this).load(Integer.valueOf(this.animalImages[this.resID])).into(this.imageView);
                        this.textView.setText(this.animalNames[this.resID]);
                        BaseClass.ConvertTextToSpeech(this.animalNames[this.resID], Float.valueOf(1.1f));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (this.y1 < this.y2) {
                    Math.abs(this.diffx);
                    Math.abs(this.diffy);
                }
            }
        } else {
            this.x1 = ev.getX();
            this.y1 = ev.getY();
        }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
