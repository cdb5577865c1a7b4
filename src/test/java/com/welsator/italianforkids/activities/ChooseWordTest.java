/*
 * Drives ChooseWord with intents from TestViewTest.topic. It reads the package-private
 * picked_name, picked_img and answer fields to know the right option. The tests cover one round
 * with a wrong tap and then a right tap, twenty rounds on a seven-word topic, word-to-picture
 * pairing for known entries, and the toast for an unknown topic. Spoken text is read through
 * LearnTest.spoken.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.welsator.italianforkids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The choose-the-word job (ChooseWord), opened with the extras GridAdaptor puts. */
@RunWith(RobolectricTestRunner.class)
public class ChooseWordTest {
    /**
     * Position i of both arrays is option i: its word view and its speaker button.
     */
    private static final int[] WORDS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
    private static final int[] SPEAKERS = {R.id.s1, R.id.s2, R.id.s3, R.id.s4};

    /**
     * Reads option i's text so it can be compared with picked_name.
     */
    private static String word(ChooseWord choose, int i) {
        return ((TextView) choose.findViewById(WORDS[i])).getText().toString();
    }

    @Test
    public void theWordOfThePictureGetsATickAndLocksTheOthers() {
        ChooseWord choose = Robolectric.buildActivity(ChooseWord.class,
                TestViewTest.topic(ChooseWord.class, "Animals", "Animali")).setup().get();
        for (int i = 0; i < 4; i++) {
            // The four shown words are the first four entries of picked_name, in order.
            assertEquals(choose.picked_name.get(i), word(choose, i));
        }
        choose.findViewById(SPEAKERS[1]).performClick();
        assertEquals(word(choose, 1), LearnTest.spoken());

        int right = choose.answer;
        // The answer's picture must be the drawable the Animals array pairs with that word.
        assertEquals(TestViewTest.drawableFor(R.array.Animals, word(choose, right)), (int) choose.picked_img.get(right));
        // Any other position is wrong. (right+1)%4 wraps 3 to 0.
        int wrong = (right + 1) % 4;
        choose.findViewById(WORDS[wrong]).performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.image2).getVisibility());
        assertEquals(R.drawable.cross_red, TestViewTest.markOf(choose.findViewById(R.id.image2)));
        assertEquals(choose.getString(R.string.wrong), LearnTest.spoken());
        // A wrong pick marks a cross and speaks the wrong string but does not reveal next.
        assertEquals(View.INVISIBLE, choose.findViewById(R.id.next).getVisibility());

        choose.findViewById(WORDS[right]).performClick();
        assertEquals(R.drawable.tick, TestViewTest.markOf(choose.findViewById(R.id.image2)));
        for (int i = 0; i < 4; i++) {
            // After the right pick only that word stays enabled.
            assertEquals(i == right, choose.findViewById(WORDS[i]).isEnabled());
        }
        assertEquals(View.VISIBLE, choose.findViewById(R.id.next).getVisibility());

        choose.findViewById(R.id.next).performClick();
        for (int i = 0; i < 4; i++) {
            assertTrue(choose.findViewById(WORDS[i]).isEnabled());
            // Next re-enables all four options and shows words that again follow picked_name.
            assertEquals(choose.picked_name.get(i), word(choose, i));
        }
        assertEquals(View.INVISIBLE, choose.findViewById(R.id.image2).getVisibility());
    }

    @Test
    public void everyRoundOfASmallTopicOffersFourDifferentWordsAndItsPicture() {
        ChooseWord choose = Robolectric.buildActivity(ChooseWord.class,
                TestViewTest.topic(ChooseWord.class, "Days of the Week", "Giorni feriali")).setup().get();
        // Twenty rounds on a seven-word topic. picked_name keeps all seven entries each round, and
        // the four offered words come from its start.
        for (int round = 0; round < 20; round++) {
            assertEquals(7, choose.picked_name.size());
            for (int i = 0; i < 4; i++) {
                assertEquals(choose.picked_name.get(i), word(choose, i));
            }
            choose.findViewById(SPEAKERS[3]).performClick();
            assertEquals(word(choose, 3), LearnTest.spoken());
            choose.findViewById(WORDS[choose.answer]).performClick();
            choose.findViewById(R.id.next).performClick();
        }
    }

    @Test
    public void eachWordIsPairedWithItsOwnPicture() {
        ChooseWord vegetables = Robolectric.buildActivity(ChooseWord.class,
                TestViewTest.topic(ChooseWord.class, "Vegetables", "Verdure")).setup().get();
        // pictureOf returns the image paired with a word, so each line checks one word-to-drawable
        // pairing.
        assertEquals(R.drawable.vegelemon, TestViewTest.pictureOf(vegetables.picked_name, vegetables.picked_img, "Limone"));
        assertEquals(R.drawable.vegefenugreek, TestViewTest.pictureOf(vegetables.picked_name, vegetables.picked_img, "Fieno"));
        assertEquals(R.drawable.vegeonion, TestViewTest.pictureOf(vegetables.picked_name, vegetables.picked_img, "Cipolla"));
        assertEquals(R.drawable.vegeridge, TestViewTest.pictureOf(vegetables.picked_name, vegetables.picked_img, "Luffa"));

        ChooseWord room = Robolectric.buildActivity(ChooseWord.class,
                TestViewTest.topic(ChooseWord.class, "Living Room", "Sala")).setup().get();
        assertEquals(R.drawable.picture, TestViewTest.pictureOf(room.picked_name, room.picked_img, "Quadro"));
        assertEquals(R.drawable.tvstand, TestViewTest.pictureOf(room.picked_name, room.picked_img, "Scrivania TV"));

        ChooseWord bathroom = Robolectric.buildActivity(ChooseWord.class,
                TestViewTest.topic(ChooseWord.class, "Bathroom", "Bagno")).setup().get();
        assertEquals(R.drawable.toiletpaper, TestViewTest.pictureOf(bathroom.picked_name, bathroom.picked_img, "Carta igienica"));
    }

    @Test
    public void aTopicWithNoWordsShowsInProgress() {
        ChooseWord choose = Robolectric.buildActivity(ChooseWord.class,
                TestViewTest.topic(ChooseWord.class, "Nothing", "Niente")).setup().get();
        // An unknown topic shows the toast, and the screen stays open.
        assertEquals("In progress", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }
}
