/*
 * Exercises MainActivity's grid and the per-card dialog that GridAdaptor shows. It checks which
 * mode each choice starts, the OPTION and menu_italian extras each one carries, and the cards
 * where matching is hidden or the dialog is skipped. tapCard and choose are static so LearnTest
 * can reuse them to open every topic.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsator.italianforkids.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home job: MainActivity's topic grid and the mode dialog that GridAdaptor opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void openHome() {
        // A fresh activity for each test, so dialogs and started intents do not carry over between
        // tests.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps card i of the grid as a child would, scrolling it into view first. */
    static void tapCard(MainActivity main, int i) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // RecyclerView only creates holders for laid-out positions. The grid is therefore
        // scrolled, the looper drained, and a fixed 480x800 layout forced before asking for the
        // holder, which could otherwise be null.
        grid.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Drains posted work so the dialog is showing before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens card i's dialog and taps one of its choices; returns the activity it started. */
    static Intent choose(MainActivity main, int card, int choice) {
        tapCard(main, card);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the newest
        // start.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void cardOpensTheModeDialogWhoseChoicesStartEachMode() {
        assertEquals(26, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tapCard(main, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Alphabets offers the matching choice.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_matching).getVisibility());

        dialog.findViewById(R.id.ll_learn).performClick();
        assertEquals(Alphabets.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.ll_find1).performClick();
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(TestView.class.getName(), test.getComponent().getClassName());
        // OPTION carries the English card title and menu_italian its Italian name.
        assertEquals("Alphabets", test.getStringExtra("OPTION"));
        assertEquals("Alfabeti", test.getStringExtra("menu_italian"));

        dialog.findViewById(R.id.ll_find2).performClick();
        assertEquals(ChooseWord.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.ll_write).performClick();
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals(MainDraw.class.getName(), write.getComponent().getClassName());
        assertEquals("Alphabets", write.getStringExtra("OPTION"));

        dialog.findViewById(R.id.ll_matching).performClick();
        Intent matching = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchingActivity.class.getName(), matching.getComponent().getClassName());
        // Matching differs from the other modes: practice is the card position and OPTION holds
        // the Italian name.
        assertEquals(0, matching.getIntExtra("practice", -1));
        assertEquals("Alfabeti", matching.getStringExtra("OPTION"));

        dialog.findViewById(R.id.closebtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void writeMatchingAndDrawingDependOnTheCard() {
        // Card 2 is Colors, and its write choice starts Writing rather than MainDraw.
        Intent write = choose(main, 2, R.id.ll_write);
        assertEquals(Writing.class.getName(), write.getComponent().getClassName());
        assertEquals("Colors", write.getStringExtra("OPTION"));
        assertEquals("Colori", write.getStringExtra("menu_italian"));

        tapCard(main, 4);
        // Card 4 (Family) hides the matching choice.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_matching).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Card 25 (Drawing) starts its screen directly. The latest dialog is still the one
        // dismissed above, so it is not showing.
        tapCard(main, 25);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Drawing.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
