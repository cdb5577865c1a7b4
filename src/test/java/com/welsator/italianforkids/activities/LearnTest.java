/*
 * Checks the learn screens that share activity_body_parts. It verifies that next and prev wrap
 * around, horizontal swipes step too, a strip tap or its broadcast jumps to a picture, and every
 * change is spoken. The static helpers spoken and idle are shared with the other test classes.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The learn job: the 25 topic screens on activity_body_parts with HorizontalAdaptor's strip. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    static String spoken() {
        // The last text given to the shared BaseClass.tts, as Robolectric's shadow recorded it.
        return shadowOf(BaseClass.tts).getLastSpokenText();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(AppCompatActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * A down event and an up event 100 ms apart whose y differs by only 10, so the move is
     * horizontal. fromX greater than toX is a leftward swipe.
     */
    private static void swipe(AppCompatActivity screen, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        screen.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        screen.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 210, 0));
    }

    @Test
    public void fruitsStepsWrapsAndJumpsFromTheStrip() {
        Fruits fruits = Robolectric.buildActivity(Fruits.class).setup().get();
        assertEquals("Frutta", ((TextView) fruits.findViewById(R.id.title)).getText().toString());
        assertEquals("Mela", shown(fruits));
        // The first word is spoken after a delay, so the looper is advanced one second before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Mela", spoken());

        fruits.findViewById(R.id.img_next).performClick();
        assertEquals("Banana", shown(fruits));
        assertEquals("Banana", spoken());
        fruits.findViewById(R.id.img_prev).performClick();
        // Two prev steps from Banana pass Mela and wrap to the last fruit, Pesca. Next then wraps
        // forward to Mela.
        fruits.findViewById(R.id.img_prev).performClick();
        assertEquals("Pesca", shown(fruits));
        fruits.findViewById(R.id.img_next).performClick();
        assertEquals("Mela", shown(fruits));

        // A leftward swipe goes forward, and a rightward swipe goes back.
        swipe(fruits, 300, 100);
        assertEquals("Banana", shown(fruits));
        swipe(fruits, 100, 300);
        assertEquals("Mela", shown(fruits));

        RecyclerView strip = fruits.findViewById(R.id.optionsView);
        // Forces a 1000x100 layout so the holder for position 3 exists.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 100);
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The strip's broadcast is delivered later on the main looper, so idle before reading.
        idle();
        assertEquals("Ciliegia", shown(fruits));
        assertEquals("Ciliegia", spoken());
        fruits.findViewById(R.id.speak).performClick();
        assertEquals("Ciliegia", spoken());
        fruits.findViewById(R.id.img_next).performClick();
        // Stepping continues from the jumped-to item, from position 3 to position 4.
        assertEquals("Sapodilla", shown(fruits));
    }

    /** Jumps as a strip tap does and returns the word shown for that picture. */
    private static String at(Class<? extends AppCompatActivity> screenClass, int index) {
        ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(screenClass).setup();
        // sendBroadcastSync delivers at once, so no idle or strip layout is needed.
        LocalBroadcastManager.getInstance(screen.get()).sendBroadcastSync(
                new Intent("custom-event-name").putExtra("message", index));
        String word = shown(screen.get());
        // Each screen is destroyed after reading, so only the next call's screen is live.
        screen.destroy();
        return word;
    }

    @Test
    public void eachPictureShowsItsOwnWord() {
        assertEquals("Carta igienica", at(Bathroom.class, 6));
        assertEquals("Testa", at(BodyParts.class, 11));
        assertEquals("Limone", at(Vegetables.class, 16));
        assertEquals("Fieno", at(Vegetables.class, 17));
        assertEquals("Cipolla", at(Vegetables.class, 18));
        assertEquals("Luffa", at(Vegetables.class, 21));
        assertEquals("Polpo", at(Animals.class, 41));

        Animals animals = Robolectric.buildActivity(Animals.class).setup().get();
        // Prev from the first animal wraps to the last, Scorpione.
        animals.findViewById(R.id.img_prev).performClick();
        assertEquals("Scorpione", shown(animals));
        animals.findViewById(R.id.speak).performClick();
        assertEquals("Scorpione", spoken());
    }

    @Test
    public void everyTopicScreenOpensFromTheHomeDialogAndSteps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cards 0 to 24. Card 25 is Drawing, which has no learn dialog.
        for (int card = 0; card < 25; card++) {
            Intent learn = HomeTest.choose(main, card, R.id.ll_learn);
            Class<? extends AppCompatActivity> screenClass;
            try {
                // The started class is only known from the intent, so it is loaded by name.
                screenClass = Class.forName(learn.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            AppCompatActivity screen = Robolectric.buildActivity(screenClass, learn).setup().get();
            String first = shown(screen);
            screen.findViewById(R.id.img_next).performClick();
            // The class name is the failure message, so a failing topic is named.
            assertNotEquals(screenClass.getSimpleName(), first, shown(screen));
            assertEquals(screenClass.getSimpleName(), shown(screen), spoken());
            screen.findViewById(R.id.back).performClick();
            assertEquals(true, screen.isFinishing());
        }
    }
}
