/*
 * Robolectric tests that open TestView with topic extras from topic() and then read its fields
 * picked_name and picked_img and its views to check a round: which word is spoken, which picture
 * matches it, what mark and speech follow a tap, and how Next resets the round. drawableFor finds
 * the expected picture in the app's own string arrays, markOf reads which drawable a mark shows,
 * and speakTime moves the main looper on so delayed speech has run before LearnTest.spoken() is
 * read.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsator.italianforkids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The picture test job (TestView), opened with the extras GridAdaptor puts. */
@RunWith(RobolectricTestRunner.class)
public class TestViewTest {
    /**
     * The two arrays run in parallel: a tap on PICTURES[i] is checked on MARKS[i], so both must
     * keep the same order.
     */
    private static final int[] PICTURES = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    private static final int[] MARKS = {R.id.result1, R.id.result2, R.id.result3, R.id.result4};

    /**
     * WritingTest reuses this helper, so MainDraw and Writing get the same two extras: the topic
     * as OPTION and its Italian title as menu_italian.
     */
    static Intent topic(Class<?> screen, String option, String italian) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("OPTION", option).putExtra("menu_italian", italian);
    }

    /** The drawable that the app's own string array pairs with an Italian word. */
    static int drawableFor(int array, String word) {
        Context app = RuntimeEnvironment.getApplication();
        for (String item : app.getResources().getStringArray(array)) {
            // Each item is split on commas; field 2 holds the Italian word compared here, and
            // field 0 names the drawable to look up.
            String[] parts = item.split(",");
            if (parts[2].equals(word)) {
                // getIdentifier returns 0 when no drawable has that name, so a bad name fails the
                // caller's comparison rather than this lookup.
                return app.getResources().getIdentifier(parts[0], "drawable", app.getPackageName());
            }
        }
        // Reached only when no item carries the word, which fails the calling test.
        throw new AssertionError("no " + word);
    }

    static int markOf(ImageView mark) {
        // Marks are compared by the resource id their drawable was created from, not by pixels.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private static void speakTime() {
        // The main looper is paused under Robolectric, so posts delayed by up to 100 ms only run
        // once the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theRightPictureGetsATickAndPraiseAWrongOneACross() {
        TestView test = Robolectric.buildActivity(TestView.class, topic(TestView.class, "Fruits", "Frutta")).setup().get();
        assertEquals("Frutta", ((TextView) test.findViewById(R.id.title)).getText().toString());
        // The word is spoken after a delay, so the clock must move before the spoken text is
        // compared.
        speakTime();
        String name = ((TextView) test.findViewById(R.id.tvName)).getText().toString();
        assertEquals(name, LearnTest.spoken());
        // picked_name and picked_img are parallel lists, and only the first four entries have
        // buttons, so the right index must fall in 0 to 3.
        int right = test.picked_name.indexOf(name);
        assertTrue(right >= 0 && right < 4);
        assertEquals(drawableFor(R.array.Fruits, name), (int) test.picked_img.get(right));

        // Any other slot will do; for example right = 3 gives wrong = (3 + 1) % 4 = 0.
        int wrong = (right + 1) % 4;
        test.findViewById(PICTURES[wrong]).performClick();
        ImageView cross = test.findViewById(MARKS[wrong]);
        assertEquals(View.VISIBLE, cross.getVisibility());
        assertEquals(R.drawable.cross_red, markOf(cross));
        assertEquals(test.getString(R.string.wrong), LearnTest.spoken());
        // A wrong tap does not end the round, so Next stays hidden.
        assertEquals(View.INVISIBLE, test.findViewById(R.id.next).getVisibility());

        test.findViewById(PICTURES[right]).performClick();
        assertEquals(R.drawable.tick, markOf(test.findViewById(MARKS[right])));
        assertTrue(Arrays.asList(test.getString(R.string.great), test.getString(R.string.greatjob),
                test.getString(R.string.keepitup)).contains(LearnTest.spoken()));
        assertEquals(View.VISIBLE, test.findViewById(R.id.next).getVisibility());
        // Once the right picture is found, the other pictures are disabled and cannot be tapped
        // again.
        assertFalse(test.findViewById(PICTURES[wrong]).isEnabled());

        // Next must hide every mark, enable all four pictures and hide itself again before the new
        // word is spoken.
        test.findViewById(R.id.next).performClick();
        for (int i = 0; i < 4; i++) {
            assertEquals(View.INVISIBLE, test.findViewById(MARKS[i]).getVisibility());
            assertTrue(test.findViewById(PICTURES[i]).isEnabled());
        }
        assertEquals(View.INVISIBLE, test.findViewById(R.id.next).getVisibility());
        speakTime();
        assertEquals(((TextView) test.findViewById(R.id.tvName)).getText().toString(), LearnTest.spoken());
    }

    /** The picture that a round pairs with a word. */
    static int pictureOf(List<String> names, List<Integer> pictures, String word) {
        // If the word is absent, indexOf gives -1 and get throws, failing the test.
        return pictures.get(names.indexOf(word));
    }

    @Test
    public void eachRoundOffersTheWholeTopicAndPairsEveryWordWithItsPicture() {
        TestView vegetables = Robolectric.buildActivity(TestView.class,
                topic(TestView.class, "Vegetables", "Verdure")).setup().get();
        // The round holds the whole topic, all 25 vegetables, not only the four that are shown.
        assertEquals(25, vegetables.picked_name.size());
        // However the round orders its lists, each word must still sit at the same index as its
        // own picture.
        assertEquals(R.drawable.vegelemon, pictureOf(vegetables.picked_name, vegetables.picked_img, "Limone"));
        assertEquals(R.drawable.vegefenugreek, pictureOf(vegetables.picked_name, vegetables.picked_img, "Fieno"));
        assertEquals(R.drawable.vegeonion, pictureOf(vegetables.picked_name, vegetables.picked_img, "Cipolla"));
        assertEquals(R.drawable.vegeridge, pictureOf(vegetables.picked_name, vegetables.picked_img, "Luffa"));

        TestView room = Robolectric.buildActivity(TestView.class,
                topic(TestView.class, "Living Room", "Sala")).setup().get();
        assertEquals(R.drawable.picture, pictureOf(room.picked_name, room.picked_img, "Quadro"));
        assertEquals(R.drawable.tvstand, pictureOf(room.picked_name, room.picked_img, "Scrivania TV"));

        TestView bathroom = Robolectric.buildActivity(TestView.class,
                topic(TestView.class, "Bathroom", "Bagno")).setup().get();
        assertEquals(R.drawable.toiletpaper, pictureOf(bathroom.picked_name, bathroom.picked_img, "Carta igienica"));
    }

    @Test
    public void orderedTopicsShowFourNeighboursAndUnknownTopicsOpenEmpty() {
        TestView days = Robolectric.buildActivity(TestView.class,
                topic(TestView.class, "Days of the Week", "Giorni feriali")).setup().get();
        List<String> week = Arrays.asList("Lunedì", "Martedì", "Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica");
        // For ordered topics the first day shown can be any day, but the next three follow it in
        // order and wrap round, for example Sabato gives Domenica, Lunedì and Martedì after it.
        int first = week.indexOf(days.picked_name.get(0));
        for (int i = 0; i < 4; i++) {
            assertEquals(week.get((first + i) % 7), days.picked_name.get(i));
        }

        // A topic with no matching data gives an empty list, and the screen stays open rather than
        // finishing.
        TestView none = Robolectric.buildActivity(TestView.class, topic(TestView.class, "Nothing", "Niente")).setup().get();
        assertTrue(none.picked_name.isEmpty());
        assertFalse(none.isFinishing());
    }
}
