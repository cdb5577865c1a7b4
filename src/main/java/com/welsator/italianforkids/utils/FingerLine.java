/*
 * Draws straight lines for the matching game. On touch down it records the start point and calls
 * the activity's handleTouchStart. On release it calls handleDrop and then keeps the segment if
 * the flags still allow it. onDraw paints every kept segment and, while dragging, the live one
 * from the start to the last touch point. attachActivity must be called before the first touch,
 * because both touch cases call into the activity.
 */
package com.welsator.italianforkids.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welsator.italianforkids.activities.MatchingActivity;

import java.util.ArrayList;

/**
 * Transparent layer over the matching board. A drag draws a straight line from where it started
 * to the finger while the line is enabled; the activity decides on touch start and on drop whether
 * the line is drawn and kept. Kept lines stay until clearLines().
 */
public class FingerLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each entry is {startX, startY, endX, endY} in this view's coordinates.
     */
    private final ArrayList<float[]> lines = new ArrayList<>();
    private MatchingActivity activity;
    /**
     * Read while dragging and again on release, so a value the activity sets during
     * handleTouchStart or handleDrop takes effect for that same drag. When false, no live line is
     * drawn and nothing is kept.
     */
    private boolean lineEnabled;
    private boolean eraseLine;
    private boolean dragging;
    private float startX, startY, endX, endY;

    public FingerLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void attachActivity(MatchingActivity activity) {
        this.activity = activity;
    }

    public void setLineEnabled(boolean lineEnabled) {
        this.lineEnabled = lineEnabled;
    }

    public void setEraseLine(boolean eraseLine) {
        this.eraseLine = eraseLine;
    }

    public void clearLines() {
        lines.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] line : lines) {
            canvas.drawLine(line[0], line[1], line[2], line[3], paint);
        }
        if (dragging && lineEnabled) {
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Updated for every action, so the live line follows the finger. ACTION_MOVE has no case
        // and only triggers the redraw.
        endX = event.getX();
        endY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = endX;
                startY = endY;
                dragging = true;
                activity.handleTouchStart(endX, endY);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // handleDrop runs before the check, so flags it sets decide whether this segment
                // is kept.
                activity.handleDrop(endX, endY);
                if (lineEnabled && !eraseLine) {
                    lines.add(new float[]{startX, startY, endX, endY});
                }
                break;
        }
        invalidate();
        // Returning true claims the gesture so the move and up events also reach this view.
        return true;
    }
}
