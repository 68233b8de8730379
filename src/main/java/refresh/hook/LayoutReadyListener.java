/*
 * Listener told about a refresh layout through onLayoutReady.
 */
package refresh.hook;

import androidx.annotation.NonNull;

public interface LayoutReadyListener {
    void onLayoutReady(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
