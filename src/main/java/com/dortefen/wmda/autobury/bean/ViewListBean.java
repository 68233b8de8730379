/*
 * Groups a named list of ViewBean entries with an optional label that is null until setLabel; the
 * list passed to the constructor is stored and returned directly.
 */
package com.dortefen.wmda.autobury.bean;

import java.util.List;

public class ViewListBean {
    String name;
    List<ViewBean> views;

    public String getName() {
        return name;
    }

    String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public ViewListBean(String name, List<ViewBean> views) {
        this.name = name;
        this.views = views;
    }

    public String getLabel() {
        return label;
    }

    public List<ViewBean> getViews() {
        return views;
    }
}
