/*
 * Shows the topics as cards in two columns. Each card pairs titles[i] with images[i], and
 * GridAdaptor receives both arrays and this activity to build and handle the cards.
 */
package com.welsator.italianforkids.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsator.italianforkids.R;
import com.welsator.italianforkids.adaptors.GridAdaptor;

/**
 * Home screen: a grid of topic cards. Each title travels to the practice screens as the OPTION
 * extra, so it must be the name TestView and ChooseWord look for.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Index-aligned with images, so both arrays must keep the same length and order (26 entries).
     * If they drift apart, a card shows another topic's picture or the adapter reads past one
     * array. A title travels on as the OPTION extra, so renaming one also breaks lookups such as
     * Writing's indexOf, where a missing name gives -1 and the array access throws.
     */
    String[] titles = {"Alphabets", "Numbers", "Colors", "Shapes", "Family", "Body Parts", "Days of the Week",
            "Months of the Year", "Fruits", "Vegetables", "Animals", "Birds", "Food", "Kitchen", "Bathroom",
            "Stationary", "Sports", "Professions", "Flowers", "Seasons", "Computer Parts", "Directions",
            "Living Room", "Transportation", "Clothes", "Drawing"};
    int[] images = {R.drawable.menu_alphabets, R.drawable.menu_numbers, R.drawable.menu_colors, R.drawable.menu_shapes,
            R.drawable.menu_family, R.drawable.menu_body_parts, R.drawable.menu_days, R.drawable.menu_months,
            R.drawable.menu_fruits, R.drawable.menu_vegetables, R.drawable.menu_animals, R.drawable.menu_birds,
            R.drawable.menu_food, R.drawable.menu_kitchen, R.drawable.menu_bathroom, R.drawable.menu_stationary,
            R.drawable.menu_sports, R.drawable.menu_professions, R.drawable.menu_flowers, R.drawable.menu_seasons,
            R.drawable.menu_computer, R.drawable.menu_directions, R.drawable.menu_living_room,
            R.drawable.menu_transportation, R.drawable.menu_clothes, R.drawable.menu_drawing};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The span count is 2, so cards fill two columns row by row. For example, card 25
        // (Drawing) sits alone in the last row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new GridAdaptor(titles, images, this));
    }
}
