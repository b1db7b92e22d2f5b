/*
 * Declares the data-binding class for the pop_debug layout and exposes three EditText fields and a
 * TextView as final fields that the constructor sets once. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.pop_debug. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. bind does the same for a view that
 * has already been inflated.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;

public abstract class PopDebugBinding extends ViewDataBinding {

    @NonNull
    public final EditText edCity;

    @NonNull
    public final EditText edImei;

    @NonNull
    public final EditText edProvince;

    @NonNull
    public final TextView sureBtn;

    /**
     * The subclass pulls the views out of the inflated layout and passes them in here.
     * _localFieldCount tells ViewDataBinding how many observable fields it must track.
     */
    protected PopDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edCity, EditText edImei, EditText edProvince, TextView sureBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edCity = edCity;
        this.edImei = edImei;
        this.edProvince = edProvince;
        this.sureBtn = sureBtn;
    }

    @NonNull
    public static PopDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default binding component, so this overload and the deprecated
        // four-argument one inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopDebugBinding>inflateInternal(inflater, R.layout.pop_debug, root, attachToRoot, component);
    }

    @NonNull
    public static PopDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is attached to nothing and the
        // caller must add it to a view hierarchy.
        return ViewDataBinding.<PopDebugBinding>inflateInternal(inflater, R.layout.pop_debug, null, false, component);
    }

    public static PopDebugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopDebugBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind for the pop_debug layout is cast to this type before
        // it is returned.
        return (PopDebugBinding)bind(component, view, R.layout.pop_debug);
    }
}
