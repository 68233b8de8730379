/*
 * Result of building a view path: the path string, the view's index, its text, two labels set by
 * the host (hint and description), and the view's size and offset. All fields are set through the
 * constructor. The getters cover path, index, text, hint and description. width, height, left and
 * top can only be read through toString.
 */
package com.dortefen.wmda.autobury.bean;

/**
 * 控件路径信息：路径、在列表中的位置、文字、大小和相对根布局的位置
 */
public class ViewPathInfo {
    String hint;
    String description;
    String path;
    int index;
    String text;
    int width;
    int height;
    int left;
    int top;

    /**
     * The argument order differs from toString's field order: hint and description come first
     * here, before path.
     */
    public ViewPathInfo(String hint, String description, String path, int index, String text, int width, int height, int left, int top) {
        this.hint = hint;
        this.description = description;
        this.path = path;
        this.index = index;
        this.text = text;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    public String getHint() {
        return hint;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ViewPathInfo{" +
                "path='" + path + '\'' +
                ", index=" + index +
                ", text='" + text + '\'' +
                ", hint='" + hint + '\'' +
                ", description='" + description + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", left=" + left +
                ", top=" + top +
                '}';
    }
}
