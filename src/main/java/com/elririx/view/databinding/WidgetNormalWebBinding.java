/*
 * An abstract binding for R.layout.widget_normal_web. It exposes the refresh layout, the
 * web-source TextView and the WebProgress view, and holds the NormalWebWidgetUtil whose source
 * text the layout shows. The subclass implements setNormalWebWidgetUtil and does the observing;
 * getNormalWebWidgetUtil only returns the stored value. Static inflate and bind overloads create
 * or attach the binding, and they use DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.component.web.NormalWebWidgetUtil;
import com.elririx.view.component.webwidget.WebProgress;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class WidgetNormalWebBinding extends ViewDataBinding {
    @NonNull

    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull

    public final TextView tvWebSource;
    @NonNull

    public final WebProgress webProgress;
    @Bindable
    protected NormalWebWidgetUtil mNormalWebWidgetUtil;

    /**
     * The three views arrive already found in the inflated tree; the count tells the base class
     * how many observed objects to track.
     */
    protected WidgetNormalWebBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SmartRefreshLayout smartRefreshLayout,
        TextView tvWebSource, WebProgress webProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvWebSource = tvWebSource;
        this.webProgress = webProgress;
    }
    /**
     * Implementations must also start listening to the new object, so that later changes reach the
     * views.
     */
    public abstract void setNormalWebWidgetUtil(@Nullable NormalWebWidgetUtil NormalWebWidgetUtil);
    @Nullable
    public NormalWebWidgetUtil getNormalWebWidgetUtil() {
        return mNormalWebWidgetUtil;
    }

    @NonNull
    public static WidgetNormalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetNormalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<WidgetNormalWebBinding>inflateInternal(inflater, R.layout.widget_normal_web, root, attachToRoot, component);
    }



    @NonNull
    public static WidgetNormalWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetNormalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached.
        return ViewDataBinding.<WidgetNormalWebBinding>inflateInternal(inflater, R.layout.widget_normal_web, null, false, component);
    }



    @NonNull
    public static WidgetNormalWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetNormalWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the shared bind result, which is typed by layout id rather than by this class.
        return (WidgetNormalWebBinding)bind(component, view, R.layout.widget_normal_web);
    }
}
