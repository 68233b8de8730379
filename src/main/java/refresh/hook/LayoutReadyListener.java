package refresh.hook;

import androidx.annotation.NonNull;

public interface LayoutReadyListener {
    void onLayoutReady(@NonNull j7.f_2 layout);
}
