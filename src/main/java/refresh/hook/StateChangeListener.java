/*
 * Receives each SmartRefreshLayout state transition with both the previous and the new state; use
 * is restricted to the library and its subclasses.
 */
package refresh.hook;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface StateChangeListener {
    /** 
     * 监听 SmartRefreshLayout 状态改变事件
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
