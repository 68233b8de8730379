/*
 * Listener told about a refresh layout through onLayoutAttached.
 */
package refresh.hook;

import androidx.annotation.NonNull;

public interface LayoutAttachListener {
    void onLayoutAttached(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
