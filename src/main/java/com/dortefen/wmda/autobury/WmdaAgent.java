/*
 * Receives click callbacks and support Fragment lifecycle callbacks from the host and turns them
 * into CLICK and PV events for WmdaCore.track. The shared state is currentPage. Showing a page
 * sets it to the fragment's class name, and hiding a page clears it only if it still names that
 * fragment. Each click event is tagged with whatever currentPage holds at that moment. A fragment
 * counts as shown only when it is resumed, not hidden and has a true user-visible hint; each of
 * the three showing callbacks checks the other two conditions before calling onPageShow.
 */
package com.dortefen.wmda.autobury;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dortefen.wmda.analysis.pb.data.EventProto;
import com.dortefen.wmda.autobury.bean.ViewBean;
import com.dortefen.wmda.autobury.bean.ViewPathInfo;
import com.dortefen.wmda.core.WmdaCore;
import com.dortefen.wmda.util.Logger2;

import java.util.List;

/**
 * 无埋点：宿主在点击回调和 Fragment 生命周期里调用，生成点击事件（带控件路径）和页面浏览事件
 */
public class WmdaAgent {
    private static final String TAG = "WmdaAgent";

    /**
     * 当前展示的页面（Fragment 类名），点击事件归到这个页面
     */
    private static volatile String currentPage = "";

    public static void onViewClick(View view) {
        trackClick(view, null);
    }

    /**
     * 点击事件；index 不为 null 时代替路径里算出的位置（对话框的按钮）
     */
    private static void trackClick(View view, Integer index) {
        if (view == null) {
            return;
        }
        try {
            // The view's ancestry is collected into beans and then reduced to a path; a null info
            // means no path was built, and no event is sent.
            List<ViewBean> beans = ViewPathHelper.getViewInfo(view);
            ViewPathInfo info = ViewPathHelper.buildViewPath(beans);
            if (info == null) {
                return;
            }
            EventProto.Elemet element = new EventProto.Elemet();
            element.pageId = currentPage;
            element.elemPath = info.getPath() == null ? "" : info.getPath();
            // An explicit index takes precedence over the computed one; a dialog click with which
            // -1 gives elemIndex "-1" whatever position the path produced.
            element.elemIndex = String.valueOf(index != null ? index : info.getIndex());
            element.elemValue = info.getText() == null ? "" : info.getText();
            // 宿主给控件打的标签（tag 58585801 / 58585802）
            element.elemSrc = info.getHint() == null ? "" : info.getHint();
            element.elemRef = info.getDescription() == null ? "" : info.getDescription();

            EventProto.Event event = new EventProto.Event();
            event.eventType = EventProto.Event.CLICK;
            event.element = element;
            WmdaCore.getInstance().track(event);
        } catch (Exception e) {
            Logger2.error(TAG, "onViewClick error: ", e);
        }
    }

    /**
     * 对话框按钮点击：AlertDialog 取被点的按钮，其它对话框取对话框的根布局，位置记为 which
     */
    public static void onDialogClick(DialogInterface dialog, int which) {
        View view = null;
        // The platform AlertDialog and the AndroidX AlertDialog are separate classes, so each
        // needs its own check to reach getButton.
        if (dialog instanceof AlertDialog) {
            view = ((AlertDialog) dialog).getButton(which);
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            view = ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        }
        if (view != null) {
            trackClick(view, null);
        } else if (dialog instanceof Dialog && ((Dialog) dialog).getWindow() != null) {
            trackClick(((Dialog) dialog).getWindow().getDecorView(), which);
        }
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onViewClick(view);
    }

    public static void onSupportFragmentCreated(Fragment fragment) {
        Logger2.debug(TAG, "fragment created: " + pageOf(fragment));
    }

    public static void onSupportFragmentResumed(Fragment fragment) {
        // Being resumed is not enough: a fragment that is hidden, or whose user-visible hint is
        // false, is not counted as shown.
        if (fragment != null && !fragment.isHidden() && fragment.getUserVisibleHint()) {
            onPageShow(fragment);
        }
    }

    public static void onSupportFragmentPaused(Fragment fragment) {
        // Pause, destroy, hiding and a false hint all call onPageHide, which changes nothing if
        // this fragment is not the current page.
        onPageHide(fragment);
    }

    public static void onSupportFragmentHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == null) {
            return;
        }
        if (hidden) {
            onPageHide(fragment);
        } else if (fragment.isResumed() && fragment.getUserVisibleHint()) {
            onPageShow(fragment);
        }
    }

    public static void setSupportFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        if (fragment == null) {
            return;
        }
        if (!isVisibleToUser) {
            onPageHide(fragment);
        } else if (fragment.isResumed() && !fragment.isHidden()) {
            onPageShow(fragment);
        }
    }

    public static void onSupportFragmentDestroy(Fragment fragment) {
        onPageHide(fragment);
    }

    private static String pageOf(Fragment fragment) {
        return fragment == null ? "" : fragment.getClass().getName();
    }

    /**
     * 页面浏览事件
     */
    private static void onPageShow(Fragment fragment) {
        String page = pageOf(fragment);
        currentPage = page;
        EventProto.Page pageInfo = new EventProto.Page();
        pageInfo.pageId = page;
        pageInfo.appPage = page;
        pageInfo.title = ViewPathHelper.getViewClassName(fragment.getClass());

        EventProto.Event event = new EventProto.Event();
        event.eventType = EventProto.Event.PV;
        event.page = pageInfo;
        WmdaCore.getInstance().track(event);
    }

    private static void onPageHide(Fragment fragment) {
        // Only the fragment that is currently shown clears the page: if A is shown, then B, and
        // then A pauses, currentPage stays B.
        if (pageOf(fragment).equals(currentPage)) {
            currentPage = "";
        }
    }
}
