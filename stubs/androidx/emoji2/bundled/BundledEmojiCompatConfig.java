/*
 * Stand-in: androidx.emoji2:emoji2-bundled is not served by the registry reachable here.
 * Same constructor as the real class; its loader reports failure (no bundled emoji font), so
 * EmojiCompat ends in LOAD_STATE_FAILED and text is shown with the system's emoji.
 */
package androidx.emoji2.bundled;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(callback -> callback.onFailed(new IllegalStateException("emoji2-bundled font is not available")));
    }
}
