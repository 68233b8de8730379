/*
 * Keeps a single Matrix that maps bitmap pixels to view coordinates. Drags post a translation,
 * pinches post a scale around the focus point, and keepFrameCovered then corrects the matrix after
 * each step. The frame and the starting matrix are computed lazily by ensureInitialised once the
 * view has both a size and a drawable. setImageBitmap and resetImage clear the initialised flag so
 * the next draw refits the image. onDraw pushes the matrix to the ImageView, then paints a mask
 * with a hole and the frame's border. getCropRect inverts the matrix to map the frame back into
 * bitmap pixels.
 */
package com.dortefen.loginsdk.activity.account.cropper.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picked image under a fixed square frame. The user drags and pinches the image; the
 * image always covers the frame. getCropRect gives the framed part in the bitmap's pixels.
 */
public class CropView extends AppCompatImageView {

    /**
     * imageMatrix is the only place where zoom and position are kept. It is pushed to the
     * ImageView on every draw.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * The frame is in view coordinates and is set only by ensureInitialised.
     */
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean saving;
    private boolean initialised;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        // An alpha of 0x99 out of 0xFF is about 60% opaque black outside the frame.
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot under the fingers in place.
                // keepFrameCovered may then enlarge or shift the image further.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap can have a different size, so the fit is recomputed and layout is
        // requested.
        initialised = false;
        requestLayout();
        invalidate();
    }

    /**
     * Forgets zoom and position; the next layout fits the image to the frame again.
     */
    public void resetImage() {
        initialised = false;
        // Resetting also clears saving, so touches work again.
        saving = false;
        invalidate();
    }

    /**
     * Back to the state before a save or a cancelled pick: not saving, image refitted.
     */
    public void restoreState() {
        resetImage();
    }

    /**
     * While saving, touches are ignored so the framed part cannot change.
     */
    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    /**
     * The framed square in bitmap pixels, clamped to the bitmap.
     */
    public Rect getCropRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no drawable, an empty Rect is returned.
            return new Rect();
        }
        // Initialising here lets the method work before the first draw, as long as the view
        // already has a size.
        ensureInitialised();
        Matrix inverse = new Matrix();
        // Maps the frame back from view to bitmap space. For example, with scale 2 and translation
        // (100, 50), a frame left of 300 maps to (300 - 100) / 2 = 100.
        imageMatrix.invert(inverse);
        RectF mapped = new RectF(frame);
        inverse.mapRect(mapped);
        Rect rect = new Rect(Math.round(mapped.left), Math.round(mapped.top),
                Math.round(mapped.right), Math.round(mapped.bottom));
        // intersect clamps the rect in place to the bitmap bounds. If there is no overlap at all,
        // an empty Rect is returned.
        if (!rect.intersect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())) {
            return new Rect();
        }
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (saving || getDrawable() == null) {
            // Events are still consumed while saving or without an image, so nothing underneath
            // receives them.
            return true;
        }
        // The scale detector sees every event first. Panning happens only when no pinch is in
        // progress and exactly one finger is down.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from a finger that stays down (index 1
                // if index 0 lifted, otherwise index 0). This keeps the next move from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensureInitialised();
        setImageMatrix(imageMatrix);
        super.onDraw(canvas);
        maskPath.reset();
        // The outer rect is wound clockwise and the frame counter-clockwise. Under the default
        // winding rule the frame's inside is left unfilled, which makes the hole.
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(frame, Path.Direction.CCW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * Frame: the largest centred square with a margin; image: scaled so it covers the frame.
     */
    private void ensureInitialised() {
        Drawable drawable = getDrawable();
        if (initialised || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The frame's side is 80% of the shorter view side. For example, a 1000x1600 view gives
        // side 800, left 100 and top 400.
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        frame.set(left, top, left + side, top + side);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Taking the larger ratio makes the image cover the frame. For example, a 400x200 bitmap
        // with side 800 gives max(2, 4) = 4, so the image becomes 1600x800, centred in the view.
        float scale = Math.max(side / w, side / h);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        initialised = true;
    }

    /**
     * Scales up and moves the image back so it never leaves part of the frame empty.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        float scale = Math.max(frame.width() / image.width(), frame.height() / image.height());
        // A factor above 1 means the image is smaller than the frame in some dimension. It is
        // scaled up about the frame centre and its bounds are remapped.
        if (scale > 1f) {
            imageMatrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(image);
        }
        float dx = 0;
        float dy = 0;
        // An edge that has moved inside the frame is pulled back to it. For example, an image left
        // of 120 with a frame left of 100 gives dx = -20.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        invalidate();
    }
}
