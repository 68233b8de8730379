package refresh.hook;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewAttacher {
    void attachView(@NonNull Context context, @NonNull j7.f_2 layout);
}
