/*
 * Describes one captured view. The constructor records class, id, index, a banner key, child count
 * and left/top position, and width, height, text, hint, description, layout params and list
 * position are attached afterwards by setters.
 */
package com.dortefen.wmda.autobury.bean;

import android.view.ViewGroup;

public class ViewBean {
    Class viewClass;
    String viewId;
    int index;
    Object viewBannerKey;
    int childCount;
    int left;
    int top;
    int width;
    int height;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    String hint;
    String text;
    String description;
    /**
     * Stored by reference, so later changes to the same LayoutParams object show through
     * getLayoutParams.
     */
    ViewGroup.LayoutParams layoutParams;
    ExpandableListPosition expandListBean;

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setParentIsView(boolean parentIsView) {
        this.parentIsView = parentIsView;
    }

    /**
     * Defaults to true, so a bean whose caller never calls setParentIsView reports its parent as a
     * view.
     */
    boolean parentIsView = true;

    /**
     * The string lists position, size, layout params, list position and the parent flag but leaves
     * out hint, text and description, so two beans differing only in those print the same.
     */
    @Override
    public String toString() {
        return "ViewBean{" +
                "viewClass=" + viewClass +
                ", viewId='" + viewId + '\'' +
                ", index=" + index +
                ", viewBannerKey=" + viewBannerKey +
                ", childCount=" + childCount +
                ", left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                ", layoutParams=" + layoutParams +
                ", expandListBean=" + expandListBean +
                ", parentIsView=" + parentIsView +
                '}';
    }

    public int getChildCount() {
        return childCount;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setExpandListBean(ExpandableListPosition expandListBean) {
        this.expandListBean = expandListBean;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Width and height are not constructor arguments; they read 0 until setWidth and setHeight are
     * called, and the text fields read null until set.
     */
    public ViewBean(Class viewClass, String viewId, int index, Object viewBannerKey, int childCount, int left, int top) {
        this.viewClass = viewClass;
        this.viewId = viewId;
        this.index = index;
        this.viewBannerKey = viewBannerKey;
        this.childCount = childCount;
        this.left = left;
        this.top = top;
    }

    public ExpandableListPosition getExpandListBean() {
        return expandListBean;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getLeft() {
        return left;
    }

    public String getText() {
        return text;
    }

    public int getTop() {
        return top;
    }

    public Object getViewBannerKey() {
        return viewBannerKey;
    }

    public Class getViewClass() {
        return viewClass;
    }

    public String getViewId() {
        return viewId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isParentIsView() {
        return parentIsView;
    }
}
