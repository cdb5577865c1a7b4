package com.welsator.italianforkids.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Freehand drawing surface: the current stroke lives in a Path painted over an offscreen bitmap on
 * each frame.
 */
class DrawView extends View {


    public Paint paint;
    public Paint canvasPaint;
    private Canvas canvas;
    private Bitmap bitmap;
    private Path path;
    int width;
    int height;

    //maintain last x and y value.
    float lastX , lastY;
    /**
     * Moves under 5 px on both axes add no segment, so the path does not fill with tiny pieces.
     */
    private static final float Tolerance=5;

    public DrawView(Context context, int width, int height) {
        super(context);
        this.width=width;
        this.height=height;
        paint=new Paint();
        path=new Path();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);                     //smooths uneven edges
        paint.setStrokeCap(Paint.Cap.ROUND);          //smooths corners
        paint.setStrokeJoin(Paint.Join.ROUND);        //smooths joined line segments.
        paint.setStyle(Paint.Style.STROKE);           //draw outline of shape
        paint.setStrokeWidth(18);
        canvasPaint=new Paint(Paint.DITHER_FLAG);   // dithers the bitmap when drawn
    }

    @Override
    public void onSizeChanged(int w,int h,int oldw,int oldh)
    {
        super.onSizeChanged(w,h,oldw,oldh);
        // Rebuilt on every size change, dropping earlier bitmap content; ARGB_4444 takes 2 bytes
        // per pixel, e.g. 1080x1920 is about 4 MB.
        bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_4444);
        canvas=new Canvas(bitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap is drawn first so the live stroke sits on top.
        canvas.drawBitmap(bitmap,0,0,canvasPaint);
        canvas.drawPath(path,paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction() is not masked, so a second finger's pointer actions fall to default and
        // return false.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                starttouch(x,y);
                break;
            case MotionEvent.ACTION_MOVE:
                movetotouch(x,y);
                break;
            case MotionEvent.ACTION_UP:
                touchup(x,y);
                break;
            default:
                return false;
        }
        invalidate();   // force the view to be redrawn.
        return true;
    }

    public void starttouch(float x, float y) {
        path.moveTo(x,y);
        lastX=x;
        lastY=y;

    }

    /*
     * quadTo() adds a quadratic bezier from the last point, approaching control point (x1,y1),
     * and ending at (x2,y2). If no moveTo() call has been made for this contour, the first point is
     * automatically set to (0,0).
     */
    public void movetotouch(float x, float y) {
        float dx=Math.abs(x-lastX);
        float dy=Math.abs(y-lastY);
        if(dx>=Tolerance || dy>=Tolerance)
        {
            // Ends each curve at the midpoint with the last point as control, so segments join
            // smoothly; last (10,10), touch (20,30) gives control (10,10), end (15,20).
            path.quadTo(lastX,lastY,(lastX+x)/2,(lastY+y)/2);
            // Only advanced when a segment was added, so small moves add up until one passes the
            // tolerance.
            lastX=x;
            lastY=y;
        }

    }

    /*
     * lineTo() adds a line from the last point to the specified point (x,y).
     * If no moveTo() call has been made for this contour, the first point is
     *  automatically set to (0,0).
     */
    public void touchup(float x, float y) {

        // Closes the gap between the last midpoint and the lift point.
        path.lineTo(x,y);
        invalidate();
    }

    /*
     * Clears the drawing so the user can start fresh.
     * */
    public void startNew(){
        // Both the bitmap and the path are cleared because onDraw paints both.
        canvas.drawColor(0,PorterDuff.Mode.CLEAR);
        path.reset();
        this.invalidate();
    }
}
