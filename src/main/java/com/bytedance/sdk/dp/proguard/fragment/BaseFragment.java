/*
 * Ties a widget to a presenter: the presenter is built and attached once the views are
 * initialized, and detached when the widget detaches.
 */
package com.bytedance.sdk.dp.proguard.fragment;

/**
 * 带 MVP 模式的 Widget 基类，视图就绪时创建并绑定 Presenter
 */
public abstract class BaseFragment<P extends BaseContract.Presenter>
        extends BaseWidget implements BaseContract.View {

    protected P presenter;

    @Override
    protected void onViewReady() {
        // createPresenter must not return null, because attach is called on the result straight
        // away.
        presenter = createPresenter();
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detach();
        }
    }

    protected abstract P createPresenter();

}
