/*
 * An abstract binding for R.layout.widget_debug_item that holds the title and content TextViews
 * and offers static factories. The inflate overloads inflate that layout with or without a parent,
 * and bind wraps a view already inflated from it. Every overload without a component argument
 * forwards to its sibling with DataBindingUtil.getDefaultComponent().
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;

public abstract class WidgetDebugItemBinding extends ViewDataBinding {
    @NonNull

    public final TextView tvContent;
    @NonNull

    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks; the two views arrive
     * already found in the inflated tree.
     */
    protected WidgetDebugItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvContent,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }



    @NonNull
    public static WidgetDebugItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetDebugItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it; with true, the view is added to root.
        return ViewDataBinding.<WidgetDebugItemBinding>inflateInternal(inflater, R.layout.widget_debug_item, root, attachToRoot, component);
    }



    @NonNull
    public static WidgetDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetDebugItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters and stays
        // detached.
        return ViewDataBinding.<WidgetDebugItemBinding>inflateInternal(inflater, R.layout.widget_debug_item, null, false, component);
    }



    @NonNull
    public static WidgetDebugItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetDebugItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the shared bind returns the base binding type for the given
        // layout id.
        return (WidgetDebugItemBinding)bind(component, view, R.layout.widget_debug_item);
    }
}
