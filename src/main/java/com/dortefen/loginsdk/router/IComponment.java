package com.dortefen.loginsdk.router;

import android.app.Activity;

/**
 * A piece of a login page's logic with its own presenters, living as long as the page.
 */
public interface IComponment {

    void onCreate(Activity activity);

    void attach(Object target);

    void detach();

    void onExit();
}
