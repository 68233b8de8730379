/*
 * When the given view is a CoordinatorLayout, this turns off nested scrolling on the refresh
 * layout reached through the kernel. It then registers a listener on every direct AppBarLayout
 * child that forwards two flags to the callback: expanded when the offset is at least 0, and
 * collapsed when the offset plus the total scroll range is at most 0. Any throwable raised along
 * the way is caught and printed.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import refresh.hook.OffsetCallback;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

/*
 * Attaches appbar layout's offset change listeners
 * to a coordinatorlayout.
 */
public class AppBarListenerAttacher {
    public static void attachOffsetListeners(final View view, RefreshKernel scrollController, final OffsetCallback offsetCallback) {
        try {
            if (view instanceof CoordinatorLayout) {
                scrollController.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            // Reports whether the bar is fully expanded and whether it is fully collapsed.
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // With a total scroll range of 200, an offset of 0 gives (true,
                                // false), -100 gives (false, false) and -200 gives (false, true).
                                offsetCallback.onOffsetStateChanged(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
