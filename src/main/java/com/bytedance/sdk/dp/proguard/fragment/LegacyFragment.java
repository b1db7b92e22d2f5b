/*
 * Hosts a widget inside a platform android.app.Fragment. Each callback shown runs the framework's
 * own handling first, then passes the same arguments to the widget given through setWidget.
 * Without a widget it behaves as a plain fragment, and onCreateView returns the default view.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LegacyFragment extends Fragment {
    /**
     * Set by BaseWidget.getFragment2. It stays null for any instance not built there, and every
     * forward below is then skipped.
     */
    private WidgetCore widget;

    /* package */ void setWidget(WidgetCore widget) {
        this.widget = widget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The widget builds the whole view tree, including its overlay container, so this class
        // holds no layout of its own.
        if (widget != null) return widget.onCreateView(inflater, container, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (widget != null) widget.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (widget != null) widget.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The widget clears its cached activity and cancels toasts here; a BaseFragment also
        // detaches its presenter.
        if (widget != null) widget.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded after super; BaseWidget turns it into onShow or onHide.
        if (widget != null) widget.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (widget != null) widget.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BaseWidget calls onShow here only while its visible flag is still set.
        if (widget != null) widget.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (widget != null) widget.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (widget != null) widget.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (widget != null) widget.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (widget != null) widget.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (widget != null) widget.onDestroy();
    }
}
