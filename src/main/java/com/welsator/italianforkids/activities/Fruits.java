/*
 * Presents 22 fruits one at a time, each a picture paired by position with its Italian name, which
 * is shown and spoken through the BaseClass text-to-speech call. The shared index resID selects
 * the fruit. It is moved by the next and previous buttons, by horizontal swipes in onTouchEvent,
 * and by a local broadcast named custom-event-name that carries a new index. Button and swipe
 * moves also scroll the horizontal RecyclerView, which holds the same image array. The receiver is
 * registered in onCreate and unregistered in onDestroy.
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

public class Fruits extends AppCompatActivity implements View.OnClickListener {
  HorizontalAdaptor adaptor;
 private BaseClass baseClass;
  private RecyclerView rvMenus;
  private ImageView next,prev,imageView,speak;
  private TextView textView;
  /**
   * Current fruit index; the wrap-around steps in onClick and onTouchEvent keep it between 0 and
   * 21.
   */
  int resID=0;
  float diffx,diffy;
  /**
   * Matched by position with fruitImages, and both hold 22 entries; a new fruit must go into both
   * arrays at the same index.
   */
  String fruitNames[]={"Mela","Banana","Avocado","Ciliegia", "Sapodilla", "Uva","Guava", "Kiwi","Mango","Arancia","Papaia","Pera","Ananas","Prugna","Melograno",
  "Fragola","Litchi","Anguria","Albicocca","Fico","Melone","Pesca"};
  int[] fruitImages = {R.drawable.apple, R.drawable.banana, R.drawable.avocado, R.drawable.cheery,R.drawable.fruitchikoo,
      R.drawable.grapes,R.drawable.fruitguava, R.drawable.fruitkiwi, R.drawable.fruitmango, R.drawable.orangef,R.drawable.fruitpapaya,
      R.drawable.pear,R.drawable.pineapple,R.drawable.plum, R.drawable.pomegranate, R.drawable.strawberry,R.drawable.lychee, R.drawable.watermellon,R.drawable.apricot,
      R.drawable.fruitfig,R.drawable.melon,R.drawable.peach};
  float x1 = 0, x2 = 0;
  float y1 = 0, y2 = 0;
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
    // This local title view shadows the textView field, which is set below to the name label.
    TextView textView= findViewById(R.id.title);
    textView.setText("Frutta");
    next=findViewById(R.id.img_next);
    prev=findViewById(R.id.img_prev);
    speak=findViewById(R.id.speak);
    next.setOnClickListener(this);
    prev.setOnClickListener(this);
    speak.setOnClickListener(this);
    this.textView=findViewById(R.id.tvName);
    this.textView.setText(fruitNames[0]);
    this.imageView=findViewById(R.id.cardimage);
    imageView.setImageResource(fruitImages[0]);
    rvMenus = findViewById(R.id.optionsView);

    rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    // The strip shares the image array, so resID can be passed straight to smoothScrollToPosition.
    adaptor = new HorizontalAdaptor(fruitImages,this);
    rvMenus.setAdapter(adaptor);

    // Speaks the first name after one second, and skips it if the activity is already finishing;
    // it passes 0.8f where later calls pass 1.1f.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing())
          baseClass.ConvertTextToSpeech(fruitNames[0],0.8f);
      }
    },1000);
    ImageView back = findViewById(R.id.back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // getInt yields 0 if the extra is absent; storing the index in resID lets next and previous
      // continue from the received fruit.
      resID=intent.getExtras().getInt("message");
      Log.d("receiver", "Got message: " + resID);
      setUi(resID);
    }
  };
  /**
   * Unlike the button and swipe paths, this does not scroll the strip.
   */
  private void setUi(int res_id) {
      Glide.with(this).load(fruitImages[res_id]).into(imageView);
      textView.setText(fruitNames[res_id]);
      BaseClass.ConvertTextToSpeech(fruitNames[res_id],1.1f);
  }
  @Override
  protected void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    super.onDestroy();
  }
  @Override
  public void onClick(View v) {
    if(v==next){
      // From the last index 21, resID becomes 22, equals the length and wraps to 0.
      resID++;
      if(resID==fruitImages.length)
        resID=0;
      rvMenus.smoothScrollToPosition(resID);
      Glide.with(this).load(fruitImages[resID]).into(imageView);
      textView.setText(fruitNames[resID]);
      BaseClass.ConvertTextToSpeech(fruitNames[resID],1.1f);
    }
    else if(v==prev){
      // At 0, resID is first set to 22 so the decrement lands on 21.
      if(resID==0)
        resID=fruitImages.length;
      resID--;
      rvMenus.smoothScrollToPosition(resID);
      Glide.with(this).load(fruitImages[resID]).into(imageView);
      textView.setText(fruitNames[resID]);
      BaseClass.ConvertTextToSpeech(fruitNames[resID],1.1f);
    }
    else if (v==speak){
      BaseClass.ConvertTextToSpeech(fruitNames[resID],1.1f);
    }
  }

  /**
   * Stores the press point on ACTION_DOWN. On ACTION_UP it counts a swipe only when the horizontal
   * distance exceeds the vertical one. Returns false, so the event is not consumed.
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
          // Steps back with the same wrap as the prev button; a swipe from x 100 to 400 with 30 px
          // of vertical drift takes index 0 to 21.
          if(resID==0)
            resID = fruitImages.length;
          resID--;
          rvMenus.smoothScrollToPosition(resID);
          Glide.with(this).load(fruitImages[resID]).into(imageView);
          textView.setText(fruitNames[resID]);
          BaseClass.ConvertTextToSpeech(fruitNames[resID],1.1f);
        }
        // Right-to-left swipe steps forward, wrapping 21 to 0; if both distances are equal,
        // neither branch runs.
        if (x2 < x1 && Math.abs(diffy)<Math.abs(diffx))  {
          resID++;
          if(resID==fruitImages.length)
            resID=0;
          rvMenus.smoothScrollToPosition(resID);
          Glide.with(this).load(fruitImages[resID]).into(imageView);
          textView.setText(fruitNames[resID]);
          BaseClass.ConvertTextToSpeech(fruitNames[resID],1.1f);

        }


        if (y1 < y2) {

        }
        break;
    }
    return false;
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
