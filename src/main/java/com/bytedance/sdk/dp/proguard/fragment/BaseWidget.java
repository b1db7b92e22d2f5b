/*
 * Runs a widget whose content can be hosted by either an AndroidX fragment or a platform fragment;
 * getFragment or getFragment2 creates the host on demand, and the host forwards its lifecycle
 * calls here. onCreateView wraps the subclass's content under an overlay container. onViewCreated
 * then runs handleArguments, initViews and onViewReady in that order. Hint, hidden, resume and
 * pause changes become onShow and onHide calls. Context, arguments and fragment managers are read
 * from whichever host exists, with the AndroidX fragment checked first.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.internal.AppContext;

/**
 * Base widget implementation
 */
public abstract class BaseWidget extends WidgetCore implements IDPWidget {
    protected Fragment fragment;
    protected android.app.Fragment legacyFragment;
    /**
     * Overlay layer stacked above rootView in onCreateView. It is null until then, so
     * addToContainer does nothing before the view exists.
     */
    protected FrameLayout container;
    protected View rootView;

    private Activity activity;
    private boolean loaded = false;
    /**
     * Starts true so the first onResume calls onShow. setUserVisibleHint and onHiddenChanged
     * update it later.
     */
    private boolean visible = true;

    protected void addToContainer(View view) {
        if (view != null && container != null) {
            // -1 is MATCH_PARENT, so the added view fills the overlay in both directions.
            container.addView(view, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentView returns either a ready View or a layout resource id. Any other object
        // fails the int cast with a ClassCastException.
        Object layout = getContentView();
        if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            rootView = inflater.inflate((int) layout, container, false);
        }
        // The overlay container is added after rootView, so it draws on top of the content.
        FrameLayout layout1 = new FrameLayout(inflater.getContext());
        layout1.addView(rootView, new FrameLayout.LayoutParams(-1, -1));
        this.container = new FrameLayout(inflater.getContext());
        layout1.addView(this.container);
        return layout1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments are handled before views are set up, and onViewReady runs last,
        // which is where BaseFragment builds its presenter.
        handleArguments(savedInstanceState);
        initViews(rootView);
        onViewReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity makes the cast throw. The error is swallowed and
        // activity keeps its previous value.
        try {
            activity = (Activity) context;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The toast is cancelled while activity is still set. After the next line, getActivity
        // falls back to asking the host fragment.
        ToastUtils.cancelToast(getActivity());
        activity = null;
    }

    public boolean hasFragment() {
        return fragment != null;
    }

    /**
     * The AndroidX host is checked first. With neither host created, the widget counts as not
     * added.
     */
    public boolean isFragmentAdded() {
        if (fragment != null) return fragment.isAdded();
        if (legacyFragment != null) return legacyFragment.isAdded();
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    public Activity getActivity() {
        // The lookup result is cached after the first success. A null result is retried on each
        // call.
        if (activity == null) {
            if (fragment != null) activity = fragment.getActivity();
            else if (legacyFragment != null) activity = legacyFragment.getActivity();
        }
        return activity;
    }

    /**
     * Falls back from the host's context to the cached activity and then to the application
     * context. A platform host below API 23 gives its activity instead, because
     * Fragment.getContext only exists from API 23.
     */
    public Context getContextSafe() {
        Context context = null;
        if (fragment != null) context = fragment.getContext();
        else if (legacyFragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context = legacyFragment.getContext();
            } else {
                context = legacyFragment.getActivity();
            }
        }
        if (context == null) {
            context = activity;
            if (context == null) context = AppContext.getContext();
        }
        return context;
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        if (!hidden) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a widget still marked visible gets onShow on resume, so a hidden tab stays quiet.
        if (visible) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called whatever visible is, so onHide can follow an earlier onHide from a hint or hidden
        // change.
        onHide();
    }

    @Override
    public Bundle getArguments() {
        // The host fragment's bundle wins. The widget's own bundle is returned only when no host
        // exists.
        if (fragment != null) return fragment.getArguments();
        if (legacyFragment != null) return legacyFragment.getArguments();
        return super.getArguments();
    }

    @Override
    public void setArguments(Bundle args) {
        // The bundle is stored on the widget and copied to one host, the AndroidX one if both
        // exist.
        super.setArguments(args);
        if (fragment != null) fragment.setArguments(args);
        else if (legacyFragment != null) legacyFragment.setArguments(args);
    }

    @Override
    public Resources getResources() {
        // Goes through getContextSafe, so resources come from the application context before
        // attach.
        return getContextSafe().getResources();
    }

    protected FragmentManager getChildFragmentManager() {
        if (fragment != null) return fragment.getChildFragmentManager();
        // Without an AndroidX host there is no child manager; platform hosts use
        // getLegacyChildFragmentManager instead.
        return null;
    }

    protected android.app.FragmentManager getLegacyChildFragmentManager() {
        if (legacyFragment != null) {
            // Child fragment managers on platform fragments need API 17. Older devices get the
            // fragment's own manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return legacyFragment.getChildFragmentManager();
            }
            return legacyFragment.getFragmentManager();
        }
        return null;
    }

    @Override
    public Fragment getReportFragment() {
        return null;
    }

    @Override
    public android.app.Fragment getReportFragment2() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        // An existing host is rebound to this widget, so repeated calls return the same fragment.
        // If getFragment2 has also run there are two hosts, and most lookups here prefer this one.
        if (fragment != null) {
            if (fragment instanceof SupportFragment) {
                ((SupportFragment) fragment).setWidget(this);
            }
            return fragment;
        }
        SupportFragment mFragment = new SupportFragment();
        mFragment.setWidget(this);
        fragment = mFragment;
        return fragment;
    }

    @Override
    public android.app.Fragment getFragment2() {
        // Same lazy creation and rebinding as getFragment, but for the platform fragment class.
        if (legacyFragment != null) {
            if (legacyFragment instanceof LegacyFragment) {
                ((LegacyFragment) legacyFragment).setWidget(this);
            }
            return legacyFragment;
        }
        LegacyFragment mFragment = new LegacyFragment();
        mFragment.setWidget(this);
        legacyFragment = mFragment;
        return legacyFragment;
    }

    /**
     * Must return a View or an Integer layout id; onCreateView handles both.
     */
    protected abstract Object getContentView();

    /**
     * Receives the saved-state bundle, not getArguments. It is null on a first creation.
     */
    protected abstract void handleArguments(Bundle savedInstanceState);

    protected abstract void initViews(View view);

    /**
     * Last step of onViewCreated, run after initViews has seen the root view.
     */
    protected abstract void onViewReady();

    protected void onShow() {}
    protected void onHide() {}
}
