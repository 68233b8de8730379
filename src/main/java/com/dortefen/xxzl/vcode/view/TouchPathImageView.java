/*
 * An ImageView, forced to 16:9, that records a finger-drawn stroke. Touch events feed addPoint,
 * which extends a smoothed Path for drawing and stores each point, scaled by mScale to bitmap
 * pixels, with its time since the gesture's down event. onTouchEvent drives the down, move and
 * up/cancel order through beginTrack, moveTrack and endTrack. mLastEvent keeps a copy of the
 * previous event for filtering duplicates and for curve control. getTrack serialises the stored
 * points, and clearTrack wipes both the path and the points.
 */
package com.dortefen.xxzl.vcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

public class TouchPathImageView extends ImageView {

    public Paint mPaint;
    /**
     * Stored in bitmap pixels, not view pixels. The path itself stays in view pixels.
     */
    public ArrayList<PathPoint> points = new ArrayList<PathPoint>();
    /**
     * True only between a down and its up or cancel. Moves outside that span are ignored.
     */
    public boolean mTracking;
    public Path mPath = new Path();
    /**
     * A copy made with MotionEvent.obtain. recycleLastEvent releases it before each replacement
     * and at the end of a gesture.
     */
    public MotionEvent mLastEvent;

    /**
     * Bitmap height divided by view height. It stays 1 until setImageBitmap runs.
     */
    public float mScale = 1f;

    public TouchPathImageView(Context context) {
        super(context);
        initPaint();
    }

    public TouchPathImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TouchPathImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public void clearTrack() {
        mPath.reset();
        points.clear();
        invalidate();
    }

    public final void addPoint(MotionEvent event) {
        // Drops an event at the same integer pixel as the previous one. For example, (10.2, 5.9)
        // after (10.7, 5.1) is skipped.
        if (mLastEvent != null
                && (int)event.getX() == (int) mLastEvent.getX()
                && (int)event.getY() == (int) mLastEvent.getY()) {
            return;
        }

        // The first point only starts the path. If points is non-empty but mLastEvent is null (a
        // new gesture without clearTrack), the point is stored and starts a new subpath.
        if (points.size() == 0 || mLastEvent == null) {
            // A point with no remembered event starts a subpath. Since up and cancel recycle
            // mLastEvent, each new gesture begins with moveTo.
            mPath.moveTo(event.getX(), event.getY());
        } else if (mLastEvent != null) {
            // 以相邻两点的中点为终点画二次曲线，使轨迹平滑
            float midX = (mLastEvent.getX() + event.getX()) / 2f;
            float midY = (mLastEvent.getY() + event.getY()) / 2f;
            // Each curve ends at the midpoint and uses the previous point as control. For example,
            // last (10,10) and now (20,30) give a curve through control (10,10) ending at (15,20).
            mPath.quadTo(mLastEvent.getX(), mLastEvent.getY(), midX, midY);
        }

        // Time is milliseconds since the gesture's down event. With mScale 2, the view point
        // (20,30) is stored as (40,60).
        points.add(new PathPoint(event.getX() * mScale, event.getY()*mScale,
                event.getEventTime() - event.getDownTime()));
        recycleLastEvent();
        mLastEvent = MotionEvent.obtain(event);
    }

    public void beginTrack() {
        mTracking = true;
    }

    public final boolean onTouchDown(MotionEvent event) {
        beginTrack();
        addPoint(event);
        // Stops parent views from intercepting the rest of the gesture while the stroke is drawn.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public void endTrack() {
        mTracking = false;
    }

    public final void moveTrack(MotionEvent event) {
        addPoint(event);
        invalidate();
    }

    public final void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 30-pixel round-capped stroke.
        mPaint.setStrokeWidth(30);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.BLACK);
    }

    public String getTrack() {
        StringBuilder builder = new StringBuilder();
        for (PathPoint point : points) {
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append(point.getX());
            builder.append(",");
            builder.append(point.getY());
            builder.append(",");
            builder.append(point.getTime());
        }
        // Format is "x,y,t|x,y,t" with integer coordinates. No points gives "".
        return builder.toString();
    }

    public final void recycleLastEvent() {
        if (mLastEvent != null) {
            mLastEvent.recycle();
            mLastEvent = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 底图比例为 16:9
        int newHeight = getMeasuredWidth() * 9 / 16;
        // Height is forced to 9/16 of the width, e.g. 640 wide becomes 360 high.
        setMeasuredDimension(getMeasuredWidth(), newHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down is always consumed so that the following move and up events are
                // delivered here.
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    moveTrack(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTracking) {
                    // The up position is added as the final point and drawn before tracking stops.
                    moveTrack(event);
                    endTrack();
                }
                // Recycling here makes the next down's point start a fresh subpath.
                recycleLastEvent();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTracking) {
                    // A cancel adds its point without an immediate redraw. The invalidate below
                    // covers it.
                    addPoint(event);
                    endTrack();
                }
                recycleLastEvent();
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Depends on the view already being measured. For example, a bitmap 360 high in a view 180
        // high gives mScale 2.
        mScale = bm.getHeight()/(float)getMeasuredHeight();
    }

    public static class PathPoint {
        public int x;
        public int y;
        public long time;

        public PathPoint(float x, float y, long time) {
            // Coordinates are rounded to the nearest integer, so 12.5 becomes 13.
            this.x = Math.round(x);
            this.y = Math.round(y);
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
