/*
 * Declares the binding surface for the widget_ad_info_group layout: three views and a
 * DopamItemModel variable, with setModel left to a concrete subclass. The static inflate overloads
 * route to ViewDataBinding.inflateInternal, and the bind overloads route to ViewDataBinding.bind.
 * The overloads without a component argument use DataBindingUtil's default component.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;

public abstract class WidgetAdInfoGroupBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRemoveItem;
    @NonNull
    public final AppCompatImageView ibRemoveItem;
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * Written by the subclass's setModel and returned by getModel, so it stays null until a model
     * is set.
     */
    @Bindable
    protected DopamItemModel mModel;

    /**
     * _localFieldCount is the number of observed fields the concrete subclass tracks, and it is
     * passed straight to the base class.
     */
    protected WidgetAdInfoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout flRemoveItem, AppCompatImageView ibRemoveItem, AppCompatImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRemoveItem = flRemoveItem;
        this.ibRemoveItem = ibRemoveItem;
        this.ivIcon = ivIcon;
    }

    public abstract void setModel(@Nullable DopamItemModel Model);

    @Nullable
    public DopamItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static WidgetAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetAdInfoGroupBinding>inflateInternal(inflater, R.layout.widget_ad_info_group, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attach, so no parent layout params are applied to the
     * root.
     */
    public static WidgetAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetAdInfoGroupBinding>inflateInternal(inflater, R.layout.widget_ad_info_group, null, false, component);
    }

    public static WidgetAdInfoGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetAdInfoGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a widget_ad_info_group layout, and the result is cast to
        // this type.
        return (WidgetAdInfoGroupBinding) bind(component, view, R.layout.widget_ad_info_group);
    }
}
