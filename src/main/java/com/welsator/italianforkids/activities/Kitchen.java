/*
 * Teaches twelve kitchen objects in Italian by showing one picture with its matching name and
 * speaking the name through BaseClass. The index resID is shared by every navigation path: the
 * next and previous buttons, horizontal swipes, and the custom-event-name local broadcast. Each
 * change reloads the image with Glide, sets the label and speaks the name. Buttons and swipes also
 * scroll the horizontal RecyclerView built over the same images. Registration of the receiver in
 * onCreate is paired with its removal in onDestroy.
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

public class Kitchen extends AppCompatActivity implements View.OnClickListener {
  HorizontalAdaptor adaptor;
  private RecyclerView rvMenus;
  private ImageView next,prev,imageView,speak;
  private TextView textView;
  /**
   * Starts at 0, the Java default, matching the first item shown by init; wrapping keeps it
   * between 0 and 11.
   */
  int resID;
  BaseClass baseClass;
  float x1 = 0, x2 = 0;
  float y1 = 0, y2 = 0;
  float diffx,diffy;
  /**
   * Parallel to names, with 12 entries each, so index i pairs a picture with its Italian word.
   */
  private int[] images = {R.drawable.fork, R.drawable.knife,R.drawable.chopper,R.drawable.spatula,R.drawable.bowl,R.drawable.pot,
      R.drawable.teapot,R.drawable.kettle,R.drawable.cuttingboard,R.drawable.pan,R.drawable.plate,R.drawable.rollingpin};
  private String[] names={"Forchetta","Coltello","Tritatutto","Spatola","Ciotola","Pentola","Teiera","Bollitore","Tagliere","Padella", "Piatto", "Mattarello"};
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_body_parts);
    LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
        new IntentFilter("custom-event-name"));
    init();
  }

  private void init() {

    baseClass=(BaseClass)getApplicationContext();
    // Local title view, distinct from the textView field that holds the object name.
    TextView textView= findViewById(R.id.title);
    textView.setText("Cucina");
    ImageView back = findViewById(R.id.back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    next=findViewById(R.id.img_next);
    prev=findViewById(R.id.img_prev);
    speak=findViewById(R.id.speak);
    next.setOnClickListener(this);
    prev.setOnClickListener(this);
    speak.setOnClickListener(this);
    this.textView=findViewById(R.id.tvName);
    this.textView.setText(names[0]);
    this.imageView=findViewById(R.id.cardimage);
    imageView.setImageResource(images[0]);
    rvMenus = findViewById(R.id.optionsView);

    rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    // Built over the same images array, so strip positions equal resID values.
    adaptor = new HorizontalAdaptor(images,this);
    rvMenus.setAdapter(adaptor);

    // Speaks the first name one second after setup, unless the activity is finishing by then; it
    // passes 0.8f here versus 1.1f on later calls.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing())
          baseClass.ConvertTextToSpeech(names[0],0.8f);
      }
    },1000);

  }

  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The broadcast index replaces resID, so later button or swipe steps start from it; a
      // missing extra gives 0.
      resID=intent.getExtras().getInt("message");
      Log.d("receiver", "Got message: " + resID);
      setUi(resID);
    }
  };
  /**
   * Shows and speaks the entry without scrolling the strip.
   */
  private void setUi(int res_id) {
      Glide.with(this).load(images[res_id]).into(imageView);
      textView.setText(names[res_id]);
      BaseClass.ConvertTextToSpeech(names[res_id],1.1f);
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The action bar's home button closes the activity, like the back image does.
      case android.R.id.home:
        this.finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
  @Override
  protected void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    if(v==next){
      // Forward step with wrap: index 11 becomes 12, equal to the length, and resets to 0.
      resID++;
      if(resID==images.length)
        resID=0;
      rvMenus.smoothScrollToPosition(resID);
      Glide.with(this).load(images[resID]).into(imageView);
      textView.setText(names[resID]);
      BaseClass.ConvertTextToSpeech(names[resID],1.1f);
    }
    else if(v==prev){
      // Backward step with wrap: at 0, resID is set to 12 so the decrement yields 11.
      if(resID==0)
        resID=images.length;
      resID--;
      rvMenus.smoothScrollToPosition(resID);
      Glide.with(this).load(images[resID]).into(imageView);
      textView.setText(names[resID]);
      BaseClass.ConvertTextToSpeech(names[resID],1.1f);
    }
    else if (v==speak){
      BaseClass.ConvertTextToSpeech(names[resID],1.1f);
    }
  }


  /**
   * ACTION_DOWN records the start point and ACTION_UP measures the move; only a mostly horizontal
   * move changes the item. Always returns false.
   */
  public boolean onTouchEvent( MotionEvent touchevent)  {
    switch (touchevent.getActionMasked())  {
      case MotionEvent.ACTION_DOWN:
        x1 = touchevent.getX();
        y1 = touchevent.getY();
        break;
      case MotionEvent.ACTION_UP:

        x2 = touchevent.getX();
        y2 = touchevent.getY();
        diffx=x2-x1;
        diffy=y2-y1;

        //if left to right sweep event on screen
        if (x1 < x2 && Math.abs(diffy)<Math.abs(diffx))  {
          // Rightward swipe mirrors the prev button; for example, from x 50 to 300 with y changing
          // by 20, index 0 wraps to 11.
          if(resID==0)
            resID = images.length;
          resID--;
          rvMenus.smoothScrollToPosition(resID);
          Glide.with(this).load(images[resID]).into(imageView);
          textView.setText(names[resID]);
          BaseClass.ConvertTextToSpeech(names[resID],1.1f);
        }
        // Leftward swipe mirrors the next button; equal horizontal and vertical distances trigger
        // neither branch.
        if (x2 < x1 && Math.abs(diffy)<Math.abs(diffx))  {
          resID++;
          if(resID==images.length)
            resID=0;
          rvMenus.smoothScrollToPosition(resID);
          Glide.with(this).load(images[resID]).into(imageView);
          textView.setText(names[resID]);
          BaseClass.ConvertTextToSpeech(names[resID],1.1f);

        }


        if (y1 < y2) {

        }
        break;
    }
    return false;
  }
}
