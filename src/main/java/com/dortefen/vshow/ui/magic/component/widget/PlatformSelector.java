/*
 * A Selector whose content is an icon and an indicator image, with both drawables taken from XML
 * attributes. parseAttributes stores the two resource ids. createContentView inflates the layout,
 * keeps both image views and applies the stored ids. setImageResources can swap the images later,
 * and a change in selection leaves them as they are.
 */
package com.dortefen.vshow.ui.magic.component.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.resources3.R2;

public class PlatformSelector extends Selector {

    public ImageView iconView;
    public ImageView indicatorView;
    public ValueAnimator animator;

    public int iconResId;
    public int indicatorResId;

    public PlatformSelector(Context context) {
        super(context);
    }

    public PlatformSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatformSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint({"InflateParams", "MissingInflatedId"})
    @Override
    public View createContentView() {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied here.
        View view = LayoutInflater.from(getContext()).inflate(R2.layout.layout_platform_selector, null);
        iconView = view.findViewById(R2.id.iv_platform_icon);
        indicatorView = view.findViewById(R2.id.iv_platform_indicator);
        // This uses whatever ids are stored at this moment; an attribute missing from the XML
        // gives 0.
        setImageResources(iconResId, indicatorResId);
        return view;
    }

    @Override
    public void parseAttributes(TypedArray typedArray) {
        iconResId = typedArray.getResourceId(R2.styleable.PlatformSelector_platformIcon, 0);
        indicatorResId = typedArray.getResourceId(R2.styleable.PlatformSelector_platformIndicator, 0);
    }

    @Override
    public void onSelectChanged(boolean isSelected) {
    }

    /**
     * This only updates views that already exist and does not change the stored ids.
     */
    public final void setImageResources(int iconRes, int indicatorRes) {
        if (iconView != null) iconView.setImageResource(iconRes);
        if (indicatorView != null) indicatorView.setImageResource(indicatorRes);
    }

}
