/*
 * Taps two swatches on the Colors screen. It checks that each tap sets the name text, speaks that
 * name, and paints the preview view's background with the swatch's colour resource.
 */
package com.welsator.italianforkids.activities;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.welsator.italianforkids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old colour swatch screen. */
@RunWith(RobolectricTestRunner.class)
public class ColorsTest {

    @Test
    public void aSwatchFillsThePreviewAndNamesIt() {
        Colors colors = Robolectric.buildActivity(Colors.class).setup().get();
        colors.findViewById(R.id.red).performClick();
        assertEquals("Rosso", ((TextView) colors.findViewById(R.id.colorName)).getText().toString());
        assertEquals("Rosso", LearnTest.spoken());
        // The cast requires the preview background to be a plain ColorDrawable.
        assertEquals(colors.getColor(android.R.color.holo_red_dark),
                ((ColorDrawable) colors.findViewById(R.id.color).getBackground()).getColor());

        // The second swatch must replace the first's name, speech and colour, not add to them.
        colors.findViewById(R.id.yellow).performClick();
        assertEquals("Giallo", ((TextView) colors.findViewById(R.id.colorName)).getText().toString());
        assertEquals("Giallo", LearnTest.spoken());
        assertEquals(colors.getColor(R.color.yellow),
                ((ColorDrawable) colors.findViewById(R.id.color).getBackground()).getColor());
    }
}
