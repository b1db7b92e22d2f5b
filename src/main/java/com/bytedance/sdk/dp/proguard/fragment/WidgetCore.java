/*
 * Gives a widget default, empty handlers for each fragment lifecycle callback, so a subclass
 * overrides only the ones it needs; only getResources must be supplied.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment callbacks a widget receives from its host fragment (SupportFragment or
 * LegacyFragment), which forwards each one here.
 */
public abstract class WidgetCore {
    public abstract android.content.res.Resources getResources();

    /**
     * Null until setArguments is called; getArguments returns this same Bundle without copying it.
     */
    private Bundle arguments;

    /**
     * Returning null by default means the widget adds no view unless a subclass builds one.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onAttach(Context context) {
    }

    public void onDetach() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        this.arguments = args;
    }
}
