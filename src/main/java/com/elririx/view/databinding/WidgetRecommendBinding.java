/*
 * An abstract binding for R.layout.widget_recommend that has no view fields and holds only a
 * RecommendOneClickOpenViewLayout.RecommendViewModel. The subclass implements
 * setRecommendViewModel, and the getter returns the stored value, which is null until set. The
 * static inflate and bind overloads create or attach the binding, and those without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.ui.views.RecommendOneClickOpenViewLayout;

public abstract class WidgetRecommendBinding extends ViewDataBinding {
    @Bindable
    protected RecommendOneClickOpenViewLayout.RecommendViewModel mRecommendViewModel;

    /**
     * No views are passed, since none in the layout is exposed as a field.
     */
    protected WidgetRecommendBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the model and schedule a rebind; null is allowed.
     */
    public abstract void setRecommendViewModel(@Nullable RecommendOneClickOpenViewLayout.RecommendViewModel RecommendViewModel);
    @Nullable
    public RecommendOneClickOpenViewLayout.RecommendViewModel getRecommendViewModel() {
        return mRecommendViewModel;
    }

    @NonNull
    public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<WidgetRecommendBinding>inflateInternal(inflater, R.layout.widget_recommend, root, attachToRoot, component);
    }



    @NonNull
    public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<WidgetRecommendBinding>inflateInternal(inflater, R.layout.widget_recommend, null, false, component);
    }



    @NonNull
    public static WidgetRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the shared bind result, which is typed by layout id rather than by this class.
        return (WidgetRecommendBinding)bind(component, view, R.layout.widget_recommend);
    }
}
