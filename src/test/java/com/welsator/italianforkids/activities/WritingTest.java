/*
 * Robolectric tests for the drawing screens, run with native graphics so that pixels drawn by a
 * drag can be counted. Drawing is checked for a stroke that Clear wipes away, MainDraw for
 * stepping through numbers and letters with wrap-around, and Writing for showing a topic's Italian
 * words in order. word() takes a Drawing yet is also given MainDraw and Writing screens, so both
 * must be Drawing subclasses.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welsator.italianforkids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The write, trace and draw jobs: Writing, MainDraw and Drawing on the first commit's DrawView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WritingTest {

    private static String word(Drawing screen) {
        return ((TextView) screen.findViewById(R.id.word)).getText().toString();
    }

    @Test
    public void aDragOnTheDrawingLeavesAStrokeThatClearRemoves() {
        Drawing drawing = Robolectric.buildActivity(Drawing.class).setup().get();
        FrameLayout area = drawing.findViewById(R.id.drawArea);
        // The DrawView is found as the last child of drawArea, the view added on top of the
        // others.
        View drawView = area.getChildAt(area.getChildCount() - 1);
        assertTrue(drawView instanceof DrawView);
        assertEquals(View.GONE, drawing.findViewById(R.id.controls).getVisibility());
        // The view starts with no ink, a drag from (20,20) to (120,140) must leave some, and Clear
        // must bring the count back to 0.
        assertEquals(0, MatchingTest.inked(drawView));

        MatchingTest.drag(drawView, 20, 20, 120, 140);
        assertTrue(MatchingTest.inked(drawView) > 0);
        drawing.findViewById(R.id.clear).performClick();
        assertEquals(0, MatchingTest.inked(drawView));
    }

    @Test
    public void tracingNumbersStepsAndWraps() {
        MainDraw draw = Robolectric.buildActivity(MainDraw.class,
                TestViewTest.topic(MainDraw.class, "Numbers", "Numeri")).setup().get();
        assertEquals("Numeri", ((TextView) draw.findViewById(R.id.title)).getText().toString());
        assertEquals("1", word(draw));
        draw.findViewById(R.id.img_next).performClick();
        assertEquals("2", word(draw));
        // From "2", the first Prev goes back to "1" and the second wraps round to the last number,
        // so numbers run from 1 to 20.
        draw.findViewById(R.id.img_prev).performClick();
        draw.findViewById(R.id.img_prev).performClick();
        assertEquals("20", word(draw));

        MainDraw letters = Robolectric.buildActivity(MainDraw.class,
                TestViewTest.topic(MainDraw.class, "Alphabets", "Alfabeti")).setup().get();
        // Prev from the first letter wraps to the last one, "Z".
        letters.findViewById(R.id.img_prev).performClick();
        assertEquals("Z", word(letters));
        letters.findViewById(R.id.speak).performClick();
        assertEquals("Z", LearnTest.spoken());
    }

    @Test
    public void writingShowsTheTopicsItalianWords() {
        Writing writing = Robolectric.buildActivity(Writing.class,
                TestViewTest.topic(Writing.class, "Fruits", "Frutta")).setup().get();
        // Writing opens on the topic's first word, and Next moves to the following one.
        assertEquals("Mela", word(writing));
        writing.findViewById(R.id.img_next).performClick();
        assertEquals("Banana", word(writing));
        writing.findViewById(R.id.speak).performClick();
        assertEquals("Banana", LearnTest.spoken());

        Writing rooms = Robolectric.buildActivity(Writing.class,
                TestViewTest.topic(Writing.class, "Living Room", "Sala")).setup().get();
        // Other topics use the same lookup, so Living Room opens on its own first word.
        assertEquals("Divano", word(rooms));
    }
}
