package com.dortefen.loginsdk.mvp;

/**
 * One UI update a presenter hands to its screen. Presenters keep these per action key and call
 * onUpdateUIElements with the result of that action.
 */
public abstract class UIAction<T> {

    public abstract void onUpdateUIElements(T data);
}
