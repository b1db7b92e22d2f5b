/*
 * Base class for the pages of the novel home; the host calls its lifecycle methods in order. It
 * records the attached activity and the attached, view-created and selected flags that subclasses
 * read. Most hooks are empty, for subclasses to override.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the novel home (shelf, web channel, ...). Its host fragment or activity forwards
 * the lifecycle calls; the tab builds its view in onCreateView.
 */
public abstract class NovelTab {

    public static final boolean DEBUG = false;

    public final Context context;
    public Activity activity;
    public boolean attached;
    public boolean viewCreated;
    public boolean selected;
    public int hostType;
    public int tabIndex;

    public NovelTab(Context context) {
        this.context = context;
    }

    public Context getContext() {
        // Before onAttach or setActivity this is the constructor's context; afterwards the
        // activity wins.
        return activity != null ? activity : context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public int getHostType() {
        return hostType;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void onAttach(Activity activity) {
        // Sets the same field as setActivity and also marks the tab attached; onDetach clears only
        // the flag, not the activity.
        this.activity = activity;
        attached = true;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onViewCreated() {
        viewCreated = true;
    }

    public void onStart() {
    }

    public void onStartTab() {
    }

    public void onPendingStart() {
        // The pending variants just forward, so a subclass overriding onStart or onResume also
        // covers them.
        onStart();
    }

    public void onResume() {
    }

    public void onPendingResume() {
        onResume();
    }

    public void onPreDraw() {
    }

    public void onUserInteraction() {
    }

    public void onTabSelected() {
        // Subclasses that override this must call super, or the selected flag never changes.
        selected = true;
    }

    public void onTabUnSelected() {
        selected = false;
    }

    public void onNightModeChanged(boolean isNightMode) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
        viewCreated = false;
    }

    public void onDestroy() {
    }

    public void onDetach() {
        attached = false;
    }
}
