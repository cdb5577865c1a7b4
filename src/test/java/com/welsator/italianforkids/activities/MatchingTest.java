/*
 * Plays MatchingActivity's fruit board with real drags through FingerLine. Native graphics mode
 * lets drawn lines be counted as pixels. Setup fakes a ready Italian speech engine and audible
 * music volume, gives the effect player fake media info, then opens practice 8 with OPTION Frutta.
 * Tags hold the game state: a left picture's tag is key#label, its partner's tag is key, and
 * matched pictures become YY on the left and XX on the right.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;
import com.welsator.italianforkids.utils.FingerLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Locale;

/** The matching job: MatchingActivity on activity_style_two with FingerLine over the pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchingTest {
    /**
     * LEFT[i] and RIGHT[i] are not partners. Partners are found by tag through right.
     */
    private static final int[] LEFT = {R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5};
    private static final int[] RIGHT = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};
    private MatchingActivity matching;
    private FingerLine line;

    /** How many pixels a view draws. */
    static int inked(View view) {
        // Renders the view into an ARGB bitmap. A transparent pixel reads as 0, so every non-zero
        // pixel counts as ink, and an empty line layer counts 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // A midpoint move between down and up, so the live line is drawn during the drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static String played(MatchingActivity matching) {
        return shadowOf(matching.effectPlayer).getDataSource().toString();
    }

    private static String sound(int raw) {
        // Builds the android.resource URI for a raw id, so played and sound compare as plain
        // strings.
        return DataSource.toDataSource("android.resource://com.welsator.italianforkids/" + raw).toString();
    }

    @Before
    public void openFruits() {
        // Every data source gets empty media info, so the shadow player can prepare without real
        // audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingActivity.class)
                .putExtra("practice", 8).putExtra("OPTION", "Frutta");
        // The device's speech engine reports that it is ready and speaks Italian; its music is on.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
                .setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN);
        // Calls the engine's init listener by hand with SUCCESS, as a ready engine would.
        shadowOf(BaseClass.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        matching = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
        // Drains setup work so the board pictures and tags are set before reading them.
        shadowOf(Looper.getMainLooper()).idle();
        line = matching.findViewById(R.id.linearea);
    }

    private ImageView left(int i) {
        return matching.findViewById(LEFT[i]);
    }

    /** The right picture whose tag is (or is not) the left picture's match key. */
    private ImageView right(ImageView left, boolean partner) {
        // The key is the part of the tag before '#'. For example, tag "k#Mela" gives key k.
        String key = left.getTag().toString().split("#")[0];
        for (int id : RIGHT) {
            ImageView view = matching.findViewById(id);
            // Skips right pictures already matched, whose tag is XX.
            if (view.getTag().toString().equals(key) == partner && !view.getTag().equals("XX")) {
                return view;
            }
        }
        throw new AssertionError("no picture for " + key);
    }

    /** Drags from the middle of a left picture to the middle of a right one, in FingerLine's frame. */
    private void match(ImageView from, ImageView to) {
        // Right pictures sit inside rightside, so their x is shifted by its left edge into
        // FingerLine's frame. y is used as is.
        View rightSide = matching.findViewById(R.id.rightside);
        drag(line, from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f,
                rightSide.getLeft() + to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f);
    }

    @Test
    public void dragToThePartnerMatchesAndKeepsTheLineAWrongDragErasesIt() {
        assertEquals("Frutta", ((TextView) matching.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < 5; i++) {
            assertNotNull(left(i).getDrawable());
            assertNotNull(((ImageView) matching.findViewById(RIGHT[i])).getDrawable());
        }

        ImageView first = left(0);
        // A right picture that is not the partner, for a deliberately wrong drag.
        ImageView other = right(first, false);
        String otherTag = other.getTag().toString();
        match(first, other);
        assertEquals(sound(R.raw.wrong), played(matching));
        // Held so it can later be checked as released once another sound has played.
        MediaPlayer wrongSound = matching.effectPlayer;
        // A wrong drop animates the target, keeps its tag, and leaves no line.
        assertNotNull(other.getAnimation());
        assertEquals(otherTag, other.getTag());
        assertEquals(0, inked(line));

        String label = first.getTag().toString().split("#")[1];
        ImageView partner = right(first, true);
        match(first, partner);
        // A correct drop retags both sides and keeps the line.
        assertEquals("YY", first.getTag());
        assertEquals("XX", partner.getTag());
        assertEquals(sound(R.raw.correct_ans), played(matching));
        int kept = inked(line);
        assertTrue(kept > 0);
        // The label is spoken after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(label, LearnTest.spoken());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(wrongSound).getState());

        // Dragging again from an already matched left picture changes nothing and keeps the same
        // ink.
        match(first, right(left(1), true));
        assertEquals("YY", first.getTag());
        assertEquals(kept, inked(line));

        for (int i = 1; i < 5; i++) {
            match(left(i), right(left(i), true));
        }
        // After the fifth match and two seconds the board reloads. No YY or XX tags remain and the
        // lines are cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 5; i++) {
            assertNotEquals("YY", left(i).getTag());
            assertNotEquals("XX", ((ImageView) matching.findViewById(RIGHT[i])).getTag());
        }
        assertEquals(0, inked(line));
    }

    @Test
    public void resetAndTheLevelDialogClearTheBoard() {
        match(left(0), right(left(0), true));
        // Reset asks for confirmation first. The positive button clears the tags and lines.
        matching.findViewById(R.id.reset).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++) {
            assertNotEquals("YY", left(i).getTag());
        }
        assertEquals(0, inked(line));
        for (int i = 0; i < 4; i++) {
            match(left(i), right(left(i), true));
        }
        // With four of five matched the board does not reload, so the tags stay YY.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 4; i++) {
            assertEquals("YY", left(i).getTag());
        }

        // Opened directly. button2 clears the board, and button1 finishes the activity.
        matching.nextLevelDialog();
        AlertDialog level = (AlertDialog) ShadowDialog.getLatestDialog();
        level.findViewById(R.id.button2).performClick();
        assertFalse(level.isShowing());
        assertNotEquals("YY", left(0).getTag());
        assertEquals(0, inked(line));

        matching.nextLevelDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(matching.isFinishing());

        // textToBitmap must return a bitmap with a non-zero size for a short word.
        Bitmap word = matching.textToBitmap("Mela", android.R.color.black, 1, 20);
        assertTrue(word.getWidth() > 0 && word.getHeight() > 0);
    }
}
