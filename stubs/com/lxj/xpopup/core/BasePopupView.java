/*
 * Stand-in for the XPopup library (com.lxj.xpopup, published on JitPack only, not served here).
 * BasePopupView: written from the app's ~40 popups and their callers, not from the library's source.
 * A popup is a full-screen layer added to its activity's decor view: a dimmed (or clear) background
 * and the popup's own view, sized and placed by the subclass (centre, bottom, bubble). It is
 * dismissed by dismiss(), by back (OnBackPressedDispatcher) and by a touch outside its view, each as
 * PopupInfo allows. Lifecycle: onCreate() once after the view is built, onShow(), onDismiss(), and
 * onDestroy() when it is destroyed on dismiss (isDestroyOnDismiss) or when its activity is destroyed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupView extends FrameLayout {
    private static final String TAG = "XPopup";
    private static final int SHADOW_COLOR = 0x7F000000;

    /** Options from XPopup.Builder; null for a popup shown without a builder (defaults apply). */
    public PopupInfo popupInfo;

    private PopupContainer container;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver lifecycleObserver;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
        // A tap that reaches this layer is outside the popup's own view (that view consumes its taps).
        setOnClickListener(v -> {
            if (info().dismissOnTouchOutside) {
                dismiss();
            }
        });
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int bottom = bars.bottom;
            if (info().moveUpToKeyboard) {
                bottom = Math.max(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            }
            v.setPadding(bars.left, info().hasStatusBar ? bars.top : 0, bars.right, bottom);
            return insets;
        });
    }

    /** The layout of the popup's own view; 0 when the subclass builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the popup's view in px; 0: no limit. */
    protected int getMaxWidth() {
        return info().maxWidth;
    }

    /** Largest height of the popup's view in px; 0: no limit. */
    protected int getMaxHeight() {
        return info().maxHeight;
    }

    /** Fixed width of the popup's view in px; 0: its own width. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixed height of the popup's view in px; 0: its own height. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Called once the popup's view is built, before it is first shown. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Called when the popup is destroyed: on dismiss with isDestroyOnDismiss, or with its activity. */
    protected void onDestroy() {
    }

    /** Builds the popup's own view: by default the layout getImplLayoutId() names. */
    protected View createImplView(@NonNull ViewGroup parent) {
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
    }

    /** Where the popup's view sits on the screen. */
    int contentGravity() {
        return Gravity.CENTER;
    }

    /** Whether the popup's view spans the screen's width. */
    boolean fillsWidth() {
        return false;
    }

    /** Background of the box around the popup's view; null: none. */
    Drawable containerBackground() {
        return null;
    }

    /** The box around the popup's view, null until the popup has been built. */
    FrameLayout container() {
        return container;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            Log.w(TAG, "show(): no activity behind " + getContext() + ", the popup is not shown");
            return this;
        }
        if (activity.isFinishing() || activity.isDestroyed() || showing) {
            return this;
        }
        PopupInfo info = info();
        if (!created) {
            build();
            created = true;
            onCreate();
        }
        container.maxWidth = getMaxWidth();
        container.maxHeight = getMaxHeight();
        container.popupWidth = getPopupWidth();
        container.popupHeight = getPopupHeight();
        setBackgroundColor(info.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);

        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewCompat.requestApplyInsets(this);
        showing = true;
        watchBack(activity);
        watchLifecycle(activity);
        if (info.autoFocusEditText || info.autoOpenSoftInput) {
            focusFirstEditText(info.autoOpenSoftInput);
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        hideSoftInput();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        setOnKeyListener(null);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (info().isDestroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        if (lifecycleOwner != null && lifecycleObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleOwner = null;
        lifecycleObserver = null;
        removeAllViews();
        container = null;
        created = false;
        onDestroy();
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    private void build() {
        container = new PopupContainer(getContext());
        // Taps inside the popup's box stay there and never count as a touch outside.
        container.setClickable(true);
        Drawable background = containerBackground();
        if (background != null) {
            container.setBackground(background);
        }
        View impl = createImplView(container);
        if (impl != null) {
            container.addView(impl);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                fillsWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity());
        addView(container, lp);
    }

    private void watchBack(Activity activity) {
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (info().dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        } else {
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && info().dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            });
        }
    }

    private void watchLifecycle(Activity activity) {
        if (lifecycleObserver != null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        lifecycleOwner = (LifecycleOwner) activity;
        lifecycleObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (showing) {
                    showing = false;
                    if (backCallback != null) {
                        backCallback.remove();
                        backCallback = null;
                    }
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    onDismiss();
                }
                destroy();
            }
        };
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    private void focusFirstEditText(boolean openKeyboard) {
        EditText editText = findEditText(this);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        if (openKeyboard) {
            editText.post(() -> {
                InputMethodManager imm =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The box around the popup's view: honours the popup's fixed and largest width and height. */
    static final class PopupContainer extends FrameLayout {
        int maxWidth;
        int maxHeight;
        int popupWidth;
        int popupHeight;

        PopupContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, popupWidth, maxWidth),
                    limit(heightMeasureSpec, popupHeight, maxHeight));
        }

        private static int limit(int spec, int exact, int max) {
            if (exact > 0) {
                return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            }
            if (max > 0) {
                int mode = MeasureSpec.getMode(spec);
                int size = MeasureSpec.getSize(spec);
                if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                    return MeasureSpec.makeMeasureSpec(max,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            return spec;
        }
    }
}
