/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsImageInfo: the images of a note, in order.
 */
package com.xingin.xhssharesdk.model.sharedata;

import java.util.ArrayList;
import java.util.List;

public class XhsImageInfo {
    public final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images != null ? new ArrayList<>(images) : new ArrayList<>();
    }
}
