/*
 * Replaces MainDraw's item list. The OPTION name is looked up in topics, the string array at the
 * same index in arrays is loaded, and the third comma-separated field of each entry becomes a word
 * to trace. topics and arrays must stay index-aligned, and the option must match a topics entry
 * exactly.
 */
package com.welsator.italianforkids.activities;

import com.welsator.italianforkids.R;

import java.util.Arrays;

/**
 * Writing practice for the Italian words of the topic named by OPTION. The words are the labels
 * of the topic's "leftDrawable,rightDrawable,label" string array.
 */
public class Writing extends MainDraw {
    String[] topics = {"Colors", "Shapes", "Family", "Body Parts", "Days of the Week", "Months of the Year",
            "Fruits", "Vegetables", "Animals", "Birds", "Food", "Kitchen", "Bathroom", "Stationary", "Sports",
            "Professions", "Flowers", "Seasons", "Computer Parts", "Directions", "Living Room", "Transportation",
            "Clothes"};
    int[] arrays = {R.array.Colors, R.array.Shapes, R.array.Family, R.array.BodyParts, R.array.Weekdays,
            R.array.Months, R.array.Fruits, R.array.Vegetables, R.array.Animals, R.array.Birds, R.array.FoodItems,
            R.array.kitchen_items, R.array.BathroomItems, R.array.SchoolItems, R.array.Sports, R.array.Professions,
            R.array.Flowers, R.array.Seasons, R.array.ComputerParts, R.array.Directions, R.array.LivingRoomItems,
            R.array.Transportation, R.array.Clothes};

    @Override
    String[] loadItems(String option) {
        // indexOf is case-sensitive. A name not in topics gives -1, which makes the arrays access
        // throw.
        String[] entries = getResources().getStringArray(arrays[Arrays.asList(topics).indexOf(option)]);
        String[] words = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // Field 2 is the label, for example "left,right,Rosso" gives Rosso. An entry with
            // fewer than three fields throws here, and a label containing a comma is cut at it.
            words[i] = entries[i].split(",")[2];
        }
        return words;
    }
}
