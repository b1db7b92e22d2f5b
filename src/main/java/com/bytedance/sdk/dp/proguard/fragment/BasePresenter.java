/*
 * Holds the attached view between attach and detach. After detach the reference is null, so
 * subclasses must check it before use.
 */
package com.bytedance.sdk.dp.proguard.fragment;

public abstract class BasePresenter<T extends BaseContract.View> implements BaseContract.Presenter<T> {

    protected T view;

    @Override
    public void attach(T view) {
        this.view = view;
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
