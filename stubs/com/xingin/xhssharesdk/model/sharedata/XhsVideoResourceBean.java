/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsVideoResourceBean: the video of a note, by URL.
 */
package com.xingin.xhssharesdk.model.sharedata;

public class XhsVideoResourceBean {
    public final String url;

    private XhsVideoResourceBean(String url) {
        this.url = url;
    }

    public static XhsVideoResourceBean fromUrl(String url) {
        return new XhsVideoResourceBean(url);
    }
}
