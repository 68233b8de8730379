/*
 * Draws a downward-pointing arrow across the drawable's bounds, with a shaft running down from the
 * top edge into a triangular head whose tip is at the bottom centre. The outline is rebuilt only
 * when the width or height changes and is drawn with the paint inherited from PaintDrawable.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

public class ArrowDrawable extends PaintDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();

        final int width = rect.width();
        final int height = rect.height();

        // The cache starts at 0×0, so empty bounds never build a path and nothing is drawn.
        if (cachedWidth != width || cachedHeight != height) {
            // stroke width is computed in integer pixels before scaling
            final float stroke_width = width * 30 / 225;
            // For 90×90 bounds: stroke 2700/225 = 12, half 6, head offset 12×0.7071 ≈ 8.49 and
            // shaft inset 12/0.7071 ≈ 16.97, so the shaft sides run from y 0 to about 67.03 at x
            // 39 and x 51.
            final float half_stroke_width = stroke_width / 2f;
            final float cos_arrow_head = stroke_width * 0.70710677f;
            final float shaft_inset = stroke_width / 0.70710677f;

            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(cos_arrow_head, height / 2f - cos_arrow_head);
            path.lineTo(width / 2f - half_stroke_width, height - shaft_inset - half_stroke_width);
            path.lineTo(width / 2f - half_stroke_width, 0);
            path.lineTo(width / 2f + half_stroke_width, 0);
            path.lineTo(width / 2f + half_stroke_width, height - shaft_inset - half_stroke_width);
            path.lineTo(width - cos_arrow_head, height / 2f - cos_arrow_head);
            path.lineTo(width, height / 2f);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, mPaint);
    }
}
