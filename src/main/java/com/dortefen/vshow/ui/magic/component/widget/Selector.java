package com.dortefen.vshow.ui.magic.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.resources3.R2;
import app.selector.SelectorGroup;

/**
 * A selectable view that joins a SelectorGroup under a group tag. The subclass supplies the content
 * view and reads its own attributes; the selector tag is the view's android:tag. A tap hands the
 * selector to its group, whose mode decides the new state.
 */
public abstract class Selector extends FrameLayout {

    private String groupTag;
    private SelectorGroup selectorGroup;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Selector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.styleable.PlatformSelector, defStyleAttr, 0);
        try {
            parseAttributes(typedArray);
        } finally {
            typedArray.recycle();
        }
        View contentView = createContentView();
        if (contentView != null) {
            addView(contentView);
        }
        setOnClickListener(v -> {
            if (selectorGroup != null) {
                selectorGroup.addSelector(this);
            }
        });
    }

    public abstract View createContentView();

    public abstract void parseAttributes(TypedArray typedArray);

    public abstract void onSelectChanged(boolean isSelected);

    /**
     * Puts this selector in the group under groupTag.
     */
    public Selector setGroup(String groupTag, SelectorGroup group) {
        this.groupTag = groupTag;
        this.selectorGroup = group;
        return this;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getSelectorTag() {
        Object tag = getTag();
        return tag == null ? null : tag.toString();
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (changed) {
            onSelectChanged(selected);
        }
    }
}
