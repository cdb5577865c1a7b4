/*
 * Walks through thirteen living-room furnishings, showing each picture with its Italian name and
 * speaking that name via BaseClass. One index, resID, links the arrays, the Glide-loaded main
 * image, the label and the horizontal RecyclerView. The next and previous buttons, sideways swipes
 * and a custom-event-name local broadcast all move it, but only the button and swipe paths scroll
 * the RecyclerView. The broadcast receiver is active from onCreate until onDestroy unregisters it.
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

public class LivingRoom extends AppCompatActivity implements View.OnClickListener {
  HorizontalAdaptor adaptor;
  private RecyclerView rvMenus;
  private ImageView next,prev,imageView,speak;
  private TextView textView;
  /**
   * Position shared by all navigation paths; it begins at 0 to match the item init displays.
   */
  int resID;
  float x1 = 0, x2 = 0;
  float y1 = 0, y2 = 0;
  float diffx,diffy;
  BaseClass baseClass;
  /**
   * Same order as names, with 13 entries each; index i links a picture to its word.
   */
  private int[] images = {R.drawable.sofa, R.drawable.bed,R.drawable.sidetable,R.drawable.picture,R.drawable.armchair,
      R.drawable.bookshelf,R.drawable.chair1,R.drawable.cupboard,R.drawable.stool,R.drawable.cushion, R.drawable.table,
      R.drawable.chimney, R.drawable.tvstand};
  private String[] names = {"Divano","Letto","Tavolino","Quadro","Poltrona","Scaffale","Sedia","Armadio","Sgabello","Cuscino", "Tavolo", "Camino","Scrivania TV"};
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
    // Shadows the textView field; this one is the screen title, not the item label.
    TextView textView= findViewById(R.id.title);
    textView.setText("Sala");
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
    // Sharing the images array keeps strip positions equal to resID.
    adaptor = new HorizontalAdaptor(images,this);
    rvMenus.setAdapter(adaptor);
    // Delays the first spoken name by one second and skips it if the activity is finishing; uses
    // 0.8f rather than the 1.1f of later calls.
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
      // Takes the broadcast index as the new current item; getInt returns 0 if the extra is
      // missing.
      resID=intent.getExtras().getInt("message");
      Log.d("receiver", "Got message: " + resID);
      setUi(resID);
    }
  };
  /**
   * Updates the image, label and speech for res_id, but leaves the strip's scroll position
   * unchanged.
   */
  private void setUi(int res_id) {
      Glide.with(this).load(images[res_id]).into(imageView);
      textView.setText(names[res_id]);
      BaseClass.ConvertTextToSpeech(names[res_id],1.1f);
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Finishes the activity when the action bar home button is pressed.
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
      // Past the last item, 12, resID reaches 13 and wraps to 0.
      resID++;
      if(resID==images.length)
        resID=0;
      rvMenus.smoothScrollToPosition(resID);
      Glide.with(this).load(images[resID]).into(imageView);
      textView.setText(names[resID]);
      BaseClass.ConvertTextToSpeech(names[resID],1.1f);
    }
    else if(v==prev){
      // From 0, resID is set to 13 first so the decrement gives 12.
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
   * Records the touch start on ACTION_DOWN. On ACTION_UP, a move whose horizontal distance beats
   * its vertical one changes the item. Returns false, so the touch is not consumed here.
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
          // Left-to-right swipe goes back, like prev; a drag from x 80 to 280 with a 40 px
          // vertical change takes index 0 to 12.
          if(resID==0)
            resID = images.length;
          resID--;
          rvMenus.smoothScrollToPosition(resID);
          Glide.with(this).load(images[resID]).into(imageView);
          textView.setText(names[resID]);
          BaseClass.ConvertTextToSpeech(names[resID],1.1f);
        }
        // Right-to-left swipe goes forward, like next; a move with equal horizontal and vertical
        // distance triggers neither branch.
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

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
