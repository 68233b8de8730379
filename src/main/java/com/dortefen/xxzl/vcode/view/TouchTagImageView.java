/*
 * An ImageView, forced to 16:9, on which the user drops up to five numbered tag markers by
 * tapping. onTouchEvent records the down point and clears it once the finger moves beyond touch
 * slop. performClick then adds a tag at that point, or, if the tap lands on an existing tag,
 * removes that tag and every later one. tagRects and tagDrawables are parallel lists drawn in
 * order by onDraw, and getSelectPX converts the tag centres back to drawable pixel coordinates.
 */
package com.dortefen.xxzl.vcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import captcha.R;

import java.util.ArrayList;

public class TouchTagImageView extends ImageView {

    /**
     * Parallel lists: rect i bounds drawable i. Every add and removal changes both at the same
     * index.
     */
    public ArrayList<Rect> tagRects = new ArrayList<Rect>();
    public ArrayList<Drawable> tagDrawables = new ArrayList<Drawable>();

    /**
     * -1 marks no usable down point. addTag ignores negative coordinates, so a drag places no tag.
     */
    public int downX = -1;
    public int downY = -1;
    /**
     * Half the tag's side length in view pixels. onMeasure recomputes it once a drawable is set.
     */
    public int tagRadius = 25;

    /**
     * The icon depends on how many tags exist before the new one: 0 gives the first icon and 3
     * gives the fourth. Since addTag stops at five tags, the default case only serves the fifth.
     */
    public final int getTagIcon(int tagCounts) {
        switch (tagCounts) {
            case 0:
                return R.drawable.tag_icon_1;
            case 1:
                return R.drawable.tag_icon_2;
            case 2:
                return R.drawable.tag_icon_3;
            case 3:
                return R.drawable.tag_icon_4;
            default:
                return R.drawable.tag_icon_5;
        }
    }

    public int touchSlop;

    public TouchTagImageView(Context context) {
        super(context);
        // Must be clickable so that super.onTouchEvent turns a tap into performClick.
        this.setClickable(true);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public TouchTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public TouchTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void clearTags() {
        tagRects.clear();
        tagDrawables.clear();
        invalidate();
    }

    public final void addTag(int px, int py) {
        if (px < 0 || py < 0) {
            return;
        }

        // A tap inside an existing tag removes tags instead of adding one.
        if (!removeTagsAt(px, py)) {
            int tagCounts = tagDrawables.size();
            // At five tags, further taps on empty space are ignored.
            if(tagCounts==5){
                return;
            }
            // A square centred on the tap. For example, tap (100,60) with radius 25 gives
            // Rect(75,35,125,85).
            tagRects.add(new Rect(px - tagRadius, py - tagRadius, px + tagRadius, py + tagRadius));
            tagDrawables.add(getResources().getDrawable(getTagIcon(tagCounts)));
        }
        invalidate();
    }

    // 点中已有标记时，移除该标记及其后添加的所有标记
    public final boolean removeTagsAt(int px, int py) {
        if(tagRects.size()==0){
            return false;
        }
        int index = -1;
        // When tags overlap, the earliest-added tag that contains the point wins.
        for (int i = 0; i < tagRects.size(); i++) {
            if (tagRects.get(i).contains(px, py)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return false;
        }
        // Removes from the end so the two lists stay aligned. With four tags and a hit at index 1,
        // tags 3, 2 and 1 go, leaving one.
        while (tagRects.size() > index) {
            tagDrawables.remove(tagDrawables.size() - 1);
            tagRects.remove(tagRects.size() - 1);
        }
        return true;
    }

    /**
     * @return 点击坐标在原始图片中的坐标
     */
    public String getSelectPX() {
        StringBuilder builder = new StringBuilder();
        if (getDrawable() != null) {
            for (Rect rect : tagRects) {
                // Both coordinates are scaled with integer maths by intrinsic width over measured
                // width. With a drawable 640 wide in a view 320 wide, centre (100,50) becomes
                // "200,100".
                builder.append(rect.centerX() * getDrawable().getIntrinsicWidth() / this.getMeasuredWidth());
                builder.append(",");
                builder.append(rect.centerY() * getDrawable().getIntrinsicWidth() / this.getMeasuredWidth());
                builder.append("|");
            }
        }
        if(builder.length()>0) {
            // Drops the trailing "|". With no drawable or no tags the result is "".
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < tagDrawables.size(); i++) {
            Drawable tagDrawable = tagDrawables.get(i);
            // Bounds are set at draw time from the matching rect.
            tagDrawable.setBounds(tagRects.get(i));
            tagDrawable.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 底图比例为 16:9
        int newHeight = getMeasuredWidth() * 9 / 16;
        // Height is forced to 9/16 of the width, e.g. 320 wide becomes 180 high.
        setMeasuredDimension(getMeasuredWidth(), newHeight);
        if (getDrawable() != null) {
            // Twelve image pixels expressed in view pixels, using integer maths. A view 640 wide
            // over a drawable 320 wide gives 24.
            tagRadius = 12 * getMeasuredWidth() / getDrawable().getIntrinsicWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point rather than the last move, so a slow drift past
                // slop also cancels the tap.
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    downX = -1;
                    downY = -1;
                }
                break;
        }
        // Handing the event on to super keeps the click detection that leads to performClick.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Uses the recorded down point. After a drag it is (-1,-1) and addTag returns without
        // change.
        addTag(downX, downY);
        return super.performClick();
    }
}
