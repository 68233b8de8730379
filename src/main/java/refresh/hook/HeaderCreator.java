package refresh.hook;

import android.content.Context;

import androidx.annotation.NonNull;

public interface HeaderCreator {
    /**
     * 创建自定义下拉头部部件
     */
    @NonNull
    j7.c createHeader(@NonNull Context context, @NonNull j7.f_2 layout);
}
