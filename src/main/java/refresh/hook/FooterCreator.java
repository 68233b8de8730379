/*
 * Factory that supplies a non-null custom load-more footer for a given context and refresh layout.
 */
package refresh.hook;

import android.content.Context;

import androidx.annotation.NonNull;

public interface FooterCreator {
    /**
     * 创建自定义底部加载更多部件
     */
    @NonNull
    com.scwang.smart.refresh.layout.api.RefreshFooter createFooter(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
