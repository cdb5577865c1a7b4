/*
 * Shows a grid of topic pictures and, when one is tapped, opens the learning or practice screen
 * the child picks for that topic. onBindViewHolder loads each picture and attaches a tap listener.
 * Position 25 goes straight to Drawing. Every other position opens a dialog whose cards each call
 * openMode with a mode number. openMode turns the position and mode into an activity launch with
 * extras. The titles array, the menu_italian string array and the topic class array are all read
 * at the same position, so their order must match the grid's order.
 */
package com.welsator.italianforkids.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welsator.italianforkids.R;
import com.welsator.italianforkids.activities.Alphabets;
import com.welsator.italianforkids.activities.Animals;
import com.welsator.italianforkids.activities.Bathroom;
import com.welsator.italianforkids.activities.Birds;
import com.welsator.italianforkids.activities.BodyParts;
import com.welsator.italianforkids.activities.ChooseWord;
import com.welsator.italianforkids.activities.Clothes;
import com.welsator.italianforkids.activities.ColorsNew;
import com.welsator.italianforkids.activities.Computer;
import com.welsator.italianforkids.activities.Direction;
import com.welsator.italianforkids.activities.Drawing;
import com.welsator.italianforkids.activities.Family;
import com.welsator.italianforkids.activities.Flowers;
import com.welsator.italianforkids.activities.Food;
import com.welsator.italianforkids.activities.Fruits;
import com.welsator.italianforkids.activities.Kitchen;
import com.welsator.italianforkids.activities.LivingRoom;
import com.welsator.italianforkids.activities.MainDraw;
import com.welsator.italianforkids.activities.MatchingActivity;
import com.welsator.italianforkids.activities.Months;
import com.welsator.italianforkids.activities.Numbers;
import com.welsator.italianforkids.activities.Professions;
import com.welsator.italianforkids.activities.Seasons;
import com.welsator.italianforkids.activities.Shapes;
import com.welsator.italianforkids.activities.Sports;
import com.welsator.italianforkids.activities.Stationary;
import com.welsator.italianforkids.activities.TestView;
import com.welsator.italianforkids.activities.Transportation;
import com.welsator.italianforkids.activities.Vegetables;
import com.welsator.italianforkids.activities.Weekday;
import com.welsator.italianforkids.activities.Writing;

public class GridAdaptor extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Titles indexed by adapter position; openMode sends one as the "OPTION" extra for modes 2, 3
     * and 4.
     */
    private String[] mTitles;
    /**
     * Its length alone sets the item count, so the titles and menu_italian arrays need an entry
     * for every position that can be tapped.
     */
    private int[] imagesRes;
    /**
     * Held as an Activity because it starts activities and inflates the dialog through
     * getLayoutInflater.
     */
    private Activity mContext;
    /**
     * Title from the most recent openMode call; each call overwrites it, whatever the mode.
     */
    public String str;

    public GridAdaptor(String[] titles, int[] imagesRes, Activity context) {
        this.mTitles = titles;
        this.imagesRes = imagesRes;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_cardview_new, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Glide loads the picture with both disk and memory caching off, so every bind decodes the
     * drawable again.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        //sets image from res/drawable to image view this is using GLide API
        Glide.with(mContext)
                .asBitmap()
                .load(imagesRes[i])
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.ivThumbnail);
        // The listener captures the position given at bind time and is replaced on each rebind. It
        // also replaces the do-nothing listener that ViewHolder registered on the same view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic class array in openMode has 25 entries (positions 0 to 24), so position
                // 25 has no learn screen and skips the dialog.
                if (i == 25) {
                    callActivity(Drawing.class);
                } else {
                    showAlertDialog(i);
                }

            }
        });
    }

    /**
     * Starts the class with a plain Intent that carries no extras, as used for Drawing and the
     * learn screens.
     */
    private void callActivity(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imagesRes.length;
    }

    /**
     * mode picks the practice: 1 learn, 2 write, 3 choose word, 4 test, 5 matching; any other value
     * starts nothing. For mode 1, i must be at most 24.
     */
    private void openMode(int i, int mode) {
        // Read at the same position as mTitles, so both arrays must list topics in grid order.
        String[] menuItems = mContext.getResources().getStringArray(R.array.menu_italian);
        str = mTitles[i];
        // Position maps to topic by order, e.g. position 8 opens Fruits and position 24 opens
        // Clothes.
        Class[] cls = new Class[]{Alphabets.class, Numbers.class, ColorsNew.class, Shapes.class, Family.class, BodyParts.class, Weekday.class,
                Months.class, Fruits.class, Vegetables.class, Animals.class, Birds.class, Food.class, Kitchen.class, Bathroom.class,
                Stationary.class, Sports.class, Professions.class, Flowers.class, Seasons.class, Computer.class, Direction.class,
                LivingRoom.class, Transportation.class, Clothes.class};
        if (mode == 1) {
            callActivity(cls[i]);
        } else if (mode == 4) {
            // The test screen receives the title under "OPTION" and the Italian menu string under
            // "menu_italian".
            Intent detailIntent = new Intent(mContext, TestView.class);
            detailIntent.putExtra("OPTION", str);
            detailIntent.putExtra("menu_italian", menuItems[i]);
            mContext.startActivity(detailIntent);
        } else if (mode == 3) {
            Intent detailIntent = new Intent(mContext, ChooseWord.class);
            detailIntent.putExtra("OPTION", str);
            detailIntent.putExtra("menu_italian", menuItems[i]);
            mContext.startActivity(detailIntent);
        } else if (mode == 2) {
            // Positions 0 and 1, Alphabets and Numbers in the class array, go to MainDraw instead
            // of Writing, with the same two extras.
            if (i != 0 && i != 1) {
                Intent detailIntent = new Intent(mContext, Writing.class);
                detailIntent.putExtra("OPTION", str);
                detailIntent.putExtra("menu_italian", menuItems[i]);
                mContext.startActivity(detailIntent);
            } else {
                Intent detailIntent = new Intent(mContext, MainDraw.class);
                detailIntent.putExtra("OPTION", str);
                detailIntent.putExtra("menu_italian", menuItems[i]);
                mContext.startActivity(detailIntent);
            }

        } else if (mode == 5) {
            Intent detailIntent = new Intent(mContext, MatchingActivity.class);
            // Unlike the other modes, matching gets the position as the int extra "practice", and
            // "OPTION" carries the Italian menu string rather than the title.
            detailIntent.putExtra("practice", i);

            detailIntent.putExtra("OPTION", menuItems[i]);
            mContext.startActivity(detailIntent);
        }
    }

    /**
     * Card to mode: learn is 1, find1 is 4, find2 is 3, write is 2, matching is 5.
     */
    private void showAlertDialog(final int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View v = mContext.getLayoutInflater().inflate(R.layout.dialog_grid, null);
        ImageView img_close = v.findViewById(R.id.closebtn);
        CardView card_learn = v.findViewById(R.id.ll_learn);
        card_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMode(i, 1);
            }
        });
        CardView find_card1 = v.findViewById(R.id.ll_find1);
        find_card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMode(i, 4);

            }
        });
        CardView find_card2 = v.findViewById(R.id.ll_find2);
        find_card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMode(i, 3);
            }
        });
        CardView write_card = v.findViewById(R.id.ll_write);
        write_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMode(i, 2);
            }
        });
        CardView match_card = v.findViewById(R.id.ll_matching);
        // Matching is shown only for positions 0–3, 8–17 and 24. For example, position 5
        // (BodyParts) hides it.
        if (i == 0 || i == 1 || i == 2 || i == 3 || i == 24 || (i >= 8 && i <= 17)) {
            match_card.setVisibility(View.VISIBLE);
        } else {
            match_card.setVisibility(View.GONE);
        }
        // Setting the listener when the card is GONE does no harm, because a GONE view cannot be
        // tapped.
        match_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMode(i, 5);

            }
        });

        builder.setView(v);
        // Back presses and outside taps do not close the dialog, so the close icon is the only way
        // to dismiss it.
        builder.setCancelable(false);
        // The dialog must be created before the close listener is set, because that listener
        // dismisses this instance.
        final AlertDialog alert = builder.create();
        // The window exists once create() has run. Making it transparent leaves only the inflated
        // layout visible.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        alert.show();

    }
}
