package refresh.hook;

import android.content.Context;

import androidx.annotation.NonNull;

public interface FooterCreator {
    /**
     * 创建自定义底部加载更多部件
     */
    @NonNull
    j7.d createFooter(@NonNull Context context, @NonNull j7.f_2 layout);
}
