/*
 * Shows a four-card flashcard of compass directions on the same body-parts layout, with each index
 * pairing an Italian name from directionNames and an arrow drawable from directionImages. The
 * shared resID index moves through the next and prev buttons, through horizontal swipes and
 * through a local "custom-event-name" broadcast carrying an int "message" extra. Each step updates
 * the card image, the caption and the spoken name through BaseClass, and button and swipe steps
 * also scroll the thumbnail strip. Either the back view or the action bar home item finishes the
 * activity.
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

public class Direction extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Backed by directionImages, so its item positions equal card indexes.
     */
    HorizontalAdaptor adaptor;
    BaseClass baseClass;

    /**
     * Down position is stored until ACTION_UP so that a swipe can be measured across the two
     * events.
     */
    float x1=0,x2=0,y1=0,y2=0,diffx,diffy;

    private RecyclerView rvMenus;

    /**
     * Parallel to directionImages: name i must describe arrow i, and both arrays must stay the
     * same length (4).
     */
    String[] directionNames={
            "Nord",
            "Est",
            "Ovest",
            "Sud"
    };

    int[] directionImages = {
            R.drawable.up,
            R.drawable.right,
            R.drawable.left1,
            R.drawable.down,
    };

    private TextView textView;
    /**
     * prev, next and speak are compared by identity in onClick to choose the action.
     */
    private ImageView imageView,prev,next,speak;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_parts);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        init();
    }

    private void init()
    {
        // Casts the application object, which works only when BaseClass is the manifest's
        // application class.
        baseClass = ((BaseClass) getApplicationContext());

        ((TextView)findViewById(R.id.title)).setText("Indicazioni");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Direction.this.finish();
            }
        });

        next=findViewById(R.id.img_next);
        prev=findViewById(R.id.img_prev);
        speak = findViewById(R.id.speak);
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        speak.setOnClickListener(this);

        textView=findViewById(R.id.tvName);
        textView.setText(directionNames[0]);
        imageView=findViewById(R.id.cardimage);
        imageView.setImageResource(directionImages[0]);

        rvMenus=findViewById(R.id.optionsView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rvMenus.setLayoutManager(layoutManager);
        adaptor = new HorizontalAdaptor(directionImages,Direction.this);
        rvMenus.setAdapter(adaptor);
        // Delays the first spoken name by one second and skips it if the activity is already
        // finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    baseClass.ConvertTextToSpeech(directionNames[0],0.8f);
            }
        },1000);
    }

    /**
     * Current card index, default 0, kept between 0 and 3 by the wrap steps below.
     */
    int resID;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Sets the shared index, so navigation resumes from the broadcast card rather than the
            // previous one.
            resID=intent.getExtras().getInt("message");

            Log.d("receiver", "Got message: " + String.valueOf(resID));
            setUi(resID);
        }
    };

    /**
     * Updates image, caption and speech but leaves the strip's scroll position unchanged.
     */
    private void setUi(int resID) {
        Glide.with(Direction.this).load(directionImages[resID]).into(imageView);
        textView.setText(directionNames[resID]);
        baseClass.ConvertTextToSpeech(directionNames[resID],1.1f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Action bar up arrow closes the screen, just like the back view.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // Releases the receiver so broadcasts stop reaching a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view)
    {
        if(view==next)
        {
            // Forward wrap: from 3 (Sud) the increment reaches 4, the length, and resets to 0
            // (Nord).
            resID++;
            if(resID==directionImages.length)
            {
                resID=0;
            }
            rvMenus.smoothScrollToPosition(resID);

            Glide.with(Direction.this).load(directionImages[resID]).into(imageView);
            textView.setText(directionNames[resID]);
            baseClass.ConvertTextToSpeech(directionNames[resID],1.1f);
        }
        else if(view==prev)
        {
            // Backward wrap: from 0 the index becomes 4 and the decrement gives 3.
            if(resID==0)
            {
                resID=directionImages.length;
            }
            resID--;
            rvMenus.smoothScrollToPosition(resID);

            Glide.with(Direction.this).load(directionImages[resID]).into(imageView);
            textView.setText(directionNames[resID]);
            baseClass.ConvertTextToSpeech(directionNames[resID],1.1f);
        }
        else if(view==speak)
        {
            baseClass.ConvertTextToSpeech(directionNames[resID],1.1f);
        }
    }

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

                // Rightward, mostly horizontal swipe moves to the previous direction; e.g. down at
                // (50,100), up at (250,130) gives 200 across against 30 down.
                if (x1 < x2 && Math.abs(y1-y2)<Math.abs(x1-x2))
                {
                    if(resID==0)
                    {
                        resID=directionImages.length;
                    }
                    resID--;
                    rvMenus.smoothScrollToPosition(resID);

                    Glide.with(Direction.this).load(directionImages[resID]).into(imageView);
                    textView.setText(directionNames[resID]);
                    baseClass.ConvertTextToSpeech(directionNames[resID],1.1f);
                }
                // Leftward swipe under the same horizontal test moves to the next direction; only
                // one of the two branches can run per gesture.
                if (x2 < x1 && Math.abs(diffy) < Math.abs(diffx))
                {
                    resID++;
                    if(resID==directionImages.length)
                    {
                        resID=0;
                    }
                    rvMenus.smoothScrollToPosition(resID);

                    Glide.with(Direction.this).load(directionImages[resID]).into(imageView);
                    textView.setText(directionNames[resID]);
                    baseClass.ConvertTextToSpeech(directionNames[resID],1.1f);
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

}
