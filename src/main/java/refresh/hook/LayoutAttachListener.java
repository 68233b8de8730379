package refresh.hook;

import androidx.annotation.NonNull;

public interface LayoutAttachListener {
    void onLayoutAttached(@NonNull j7.f_2 layout);
}
