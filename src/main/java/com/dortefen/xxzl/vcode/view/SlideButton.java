/*
 * Draws a slide-to-verify bar in this order: centered text, a progress fill from the left edge to
 * progress, then the thumb at x = progress, thumbSize wide. A drag may only begin inside the
 * leftmost thumbSize pixels. Each move sets progress to the finger's offset from the touch-down x,
 * clamped to the bar, and appends the position with its elapsed time to track. The listener hears
 * progress changes and the start and end of each slide. setSuccess locks or marks the bar after a
 * slide, and reset returns it to an enabled, empty state.
 */
package com.dortefen.xxzl.vcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import captcha.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlideButton extends View {

    public Drawable progressDrawable;
    public Drawable thumbDrawable;
    public String text = "向右滑动滑块填充拼图";
    /**
     * Left edge of the thumb in pixels; setProgressInternal keeps it between 0 and getWidth() -
     * thumbSize.
     */
    public int progress = 0;
    /**
     * Not read from attributes; only setThumbSize changes it, and it bounds both the drag range
     * and the touch-down zone.
     */
    public int thumbSize = 96;
    /**
     * initAttrs always replaces this with the attribute value or 30 px.
     */
    public int textSize = 12;
    public int textColor = Color.BLACK;
    public boolean dragging;
    public TextPaint textPaint = new TextPaint();
    /**
     * Progress during a drag is the finger's x minus this value.
     */
    public int touchDownX = 0;
    public ArrayList<TrackPoint> track = new ArrayList<>();
    /**
     * A private copy used to skip duplicate positions; recycled when replaced and on up or cancel.
     */
    public MotionEvent lastEvent;
    public OnSlideBarChangeListener slideListener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A read-only view over the live list, not a copy, so it also shows points added later.
     */
    public List<TrackPoint> getTrack() {
        return Collections.unmodifiableList(track);
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, R.style.SlideButtonStyle);
    }

    public void reset() {
        setEnabled(true);
        setSelected(false);
        setProgressInternal(0, false);
        track.clear();
        invalidate();
    }

    public final void setProgressInternal(int progress, boolean fromUser) {
        // With width 600 and thumbSize 96, max is 504: 700 becomes 504 and -20 becomes 0. Before
        // layout the width is 0, max is -96, and the result is 0.
        int max = getWidth() - thumbSize;
        this.progress = progress;
        this.progress = Math.min(this.progress, max);
        this.progress = Math.max(0, this.progress);
        // The listener hears every call, even when the clamped value is unchanged.
        if (slideListener != null) {
            slideListener.onProgressChanged(this, this.progress, fromUser);
        }
    }

    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideButton, defStyleAttr,
                defStyleRes);
        Drawable progressDrawable = a.getDrawable(R.styleable.SlideButton_progressDrawable);
        setProgressDrawable(progressDrawable);
        Drawable thumb = a.getDrawable(R.styleable.SlideButton_thumb);
        setThumb(thumb);
        int textSize = a.getDimensionPixelSize(R.styleable.SlideButton_textSize, 30);
        setTextSize(textSize);
        int textColor = a.getColor(R.styleable.SlideButton_textColor, Color.BLACK);
        setTextColor(textColor);
        textPaint.setAntiAlias(true);
    }

    public void setProgressDrawable(Drawable drawable) {
        // Detaches the old drawable so its invalidations stop reaching this view.
        if (progressDrawable != null && drawable != progressDrawable) {
            progressDrawable.setCallback(null);
        }
        if (drawable != null) {
            drawable.setCallback(this);
        }
        progressDrawable = drawable;
        if (progressDrawable != null && progressDrawable.isStateful()) {
            progressDrawable.setState(getDrawableState());
        }
        invalidate(0, 0, progress, getHeight());
    }

    public final void drawProgress(Canvas canvas) {
        // At 0 no fill is drawn; otherwise it spans from the left edge to the thumb.
        if (progress > 0) {
            progressDrawable.setBounds(0, 0, progress, getHeight());
            progressDrawable.draw(canvas);
        }
    }

    /**
     * Define the current text display
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * Define the color of the current text
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Define the font size of the current text
     *
     * @param textsize unit px
     */
    public void setTextSize(int textsize) {
        textSize = textsize;
        invalidate();
    }

    public void setThumb(Drawable thumb) {
        if (thumbDrawable != null && thumb != thumbDrawable) {
            thumbDrawable.setCallback(null);
        }
        if (thumb != null) {
            thumb.setCallback(this);
        }
        thumbDrawable = thumb;
        if (thumbDrawable != null && thumbDrawable.isStateful()) {
            thumbDrawable.setState(getDrawableState());
        }
        invalidate(progress, 0, thumbSize, getHeight());
    }

    public final void drawThumb(Canvas canvas) {
        thumbDrawable.setBounds(progress, 0, thumbSize + progress, getHeight());
        thumbDrawable.draw(canvas);
    }

    /**
     * thumb width
     *
     * @param thumbSize px
     */
    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
        invalidate();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        progressDrawable.setState(getDrawableState());
        thumbDrawable.setState(getDrawableState());
        invalidate();
    }

    public final void drawText(Canvas canvas) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // fontMetrics.top is negative and bottom positive, so this centers the glyph box; e.g.
        // height 100, top -28, bottom 8 gives a baseline of 60.
        int baseline = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        canvas.drawText(text, getWidth() / 2, baseline, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text first, so the progress fill and thumb paint over it.
        drawText(canvas);
        drawProgress(canvas);
        drawThumb(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After setSuccess(true) the view is disabled, so touches are refused here.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down outside the thumb means the rest of that gesture is
                // not delivered here.
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    onTouchMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // A final move on up records the last point and sets progress before
                    // onSlideEnd.
                    onTouchMove(event);
                    onSlideEnd();
                }
                recycleLastEvent();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Cancel records the point but leaves progress where it was.
                    addTrackPoint(event);
                    onSlideEnd();
                }
                recycleLastEvent();
                invalidate();
                break;
        }
        return true;
    }

    public final boolean onTouchDown(MotionEvent event) {
        // Compared with thumbSize, not progress + thumbSize, so only touches in the leftmost
        // thumbSize pixels start a drag.
        if (event.getX() > thumbSize) {
            return false;
        }
        setPressed(true);
        touchDownX = (int) event.getX();
        onSlideStart();
        addTrackPoint(event);
        // Keeps parents such as scroll containers from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public final void onTouchMove(MotionEvent event) {
        // E.g. touchDownX 40 and x 240.6 round to 241, giving progress 201 before clamping.
        int delta = Math.round(event.getX());
        delta -= touchDownX;
        setProgressInternal(delta, true);
        addTrackPoint(event);
        invalidate();
    }

    public final void addTrackPoint(MotionEvent event) {
        // skip events at the same integer position as the previous one
        if (lastEvent == null || (int) event.getX() != (int) lastEvent.getX()
                || (int) event.getY() != (int) lastEvent.getY()) {
            // x is truncated and y rounded in TrackPoint; time is milliseconds since the gesture's
            // down, so the first point has time 0.
            track.add(new TrackPoint((int) event.getX(), event.getY(),
                    event.getEventTime() - event.getDownTime()));
            recycleLastEvent();
            // obtain makes a copy because the framework reuses the event object after dispatch.
            lastEvent = MotionEvent.obtain(event);
        }
    }

    public final void recycleLastEvent() {
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
    }

    public void setProgress(int progress) {
        setProgressInternal(progress, false);
        invalidate();
    }

    /**
     * Success disables the bar so no new drag starts; failure marks it selected, which changes the
     * drawables' state until reset.
     */
    public void setSuccess(boolean ok) {
        setPressed(false);
        if (ok) {
            setEnabled(false);
        } else {
            setSelected(true);
        }
        invalidate();
    }

    public void setOnSlideBarChangeListener(OnSlideBarChangeListener onSlideBarChangeListener) {
        slideListener = onSlideBarChangeListener;
    }

    public void onSlideStart() {
        dragging = true;
        if (slideListener != null) {
            slideListener.onSlideStart(this);
        }
    }

    public void onSlideEnd() {
        dragging = false;
        if (slideListener != null) {
            slideListener.onSlideEnd(this);
        }
    }

    public static class TrackPoint {

        public int x;
        public int y;
        public long time;

        public TrackPoint(int x, float y, long time) {
            this.x = x;
            this.y = Math.round(y);
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    public interface OnSlideBarChangeListener {
        void onProgressChanged(SlideButton seekBar, int progress, boolean fromUser);

        void onSlideStart(SlideButton seekBar);

        void onSlideEnd(SlideButton seekBar);
    }
}
