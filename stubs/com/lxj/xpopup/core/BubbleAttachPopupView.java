/*
 * Stand-in for the XPopup library (com.lxj.xpopup, published on JitPack only, not served here).
 * BubbleAttachPopupView: a popup drawn as a speech bubble (rounded box, arrow on its top edge,
 * optional shadow). Written from the app's three bubble popups (setBubbleBgColor,
 * setBubbleShadowSize, setBubbleShadowColor, setArrowWidth, setArrowHeight, setArrowRadius), not from
 * the library. The app names no anchor view, so the bubble sits in the middle of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.util.XPopupUtils;

public class BubbleAttachPopupView extends BasePopupView {
    private final BubbleDrawable bubble;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble = new BubbleDrawable(XPopupUtils.dp2px(context, 8f));
        bubble.arrowWidth = XPopupUtils.dp2px(context, 12f);
        bubble.arrowHeight = XPopupUtils.dp2px(context, 8f);
    }

    @Override
    Drawable containerBackground() {
        return bubble;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.color = color;
        return refresh();
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubble.shadowSize = Math.max(0, size);
        return refresh();
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubble.shadowColor = color;
        return refresh();
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubble.arrowWidth = Math.max(0, width);
        return refresh();
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubble.arrowHeight = Math.max(0, height);
        return refresh();
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        bubble.arrowRadius = Math.max(0, radius);
        return refresh();
    }

    private BubbleAttachPopupView refresh() {
        FrameLayout box = container();
        if (box != null) {
            int inset = bubble.shadowSize;
            box.setPadding(inset, inset + bubble.arrowHeight, inset, inset);
            // A shadow layer on shapes is drawn only in software.
            boolean shadow = bubble.shadowSize > 0 && Color.alpha(bubble.shadowColor) != 0;
            box.setLayerType(shadow ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
            box.requestLayout();
        }
        bubble.invalidateSelf();
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        refresh();
    }

    /** Rounded box with an arrow in the middle of its top edge. */
    static final class BubbleDrawable extends Drawable {
        final int cornerRadius;
        int color = Color.WHITE;
        int shadowSize;
        int shadowColor = 0x33000000;
        int arrowWidth;
        int arrowHeight;
        int arrowRadius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF box = new RectF();

        BubbleDrawable(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            box.set(bounds.left + shadowSize, bounds.top + shadowSize + arrowHeight,
                    bounds.right - shadowSize, bounds.bottom - shadowSize);
            paint.setColor(color);
            if (shadowSize > 0) {
                paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            } else {
                paint.clearShadowLayer();
            }
            paint.setPathEffect(null);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
            // The arrow is always drawn in the middle of the top edge, unlike XPopup, which puts
            // it on the edge facing the anchor view (bottom when the bubble opens above it) and
            // shifts it toward that view.
            if (arrowWidth > 0 && arrowHeight > 0) {
                float centerX = box.centerX();
                path.reset();
                path.moveTo(centerX - arrowWidth / 2f, box.top + 1);
                path.lineTo(centerX, box.top - arrowHeight);
                path.lineTo(centerX + arrowWidth / 2f, box.top + 1);
                path.close();
                paint.setPathEffect(arrowRadius > 0 ? new CornerPathEffect(arrowRadius) : null);
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
