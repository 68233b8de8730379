/*
 * Factory that supplies a non-null custom pull-down header for a given context and refresh layout.
 */
package refresh.hook;

import android.content.Context;

import androidx.annotation.NonNull;

public interface HeaderCreator {
    /**
     * 创建自定义下拉头部部件
     */
    @NonNull
    com.scwang.smart.refresh.layout.api.RefreshHeader createHeader(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
