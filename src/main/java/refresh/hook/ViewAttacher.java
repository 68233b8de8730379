/*
 * Callback that attaches views to a refresh layout using a given context.
 */
package refresh.hook;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewAttacher {
    void attachView(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
