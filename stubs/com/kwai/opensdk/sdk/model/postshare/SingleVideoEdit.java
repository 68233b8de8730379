/*
 * Stand-in for the Kwai open SDK (com.github.kwaiopen:kwai-opensdk, JitPack only, not served here).
 * SingleVideoEdit: the request that opens one video in the Kwai app's editor.
 */
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public final class SingleVideoEdit {
    private SingleVideoEdit() {
    }

    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;
    }
}
