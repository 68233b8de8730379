/*
 * An empty final class with no members or behavior.
 */
package com.dortefen.vshow.ui.magic.video.adapter;

public final class VideoAdapterStub {
}
