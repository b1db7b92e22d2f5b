package com.bytedance.sdk.dp.proguard.fragment;

/**
 * The MVP pair: a presenter attached to its view while the view lives.
 */
public interface BaseContract {
    interface View {
    }

    interface Presenter<T extends View> {
        void attach(T view);

        void detach();
    }
}
