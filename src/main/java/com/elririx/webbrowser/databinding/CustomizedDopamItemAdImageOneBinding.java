/*
 * Abstract binding for the customized_dopam_item_ad_image_one layout. It exposes the image view,
 * the main LinearLayout and the title view, and holds a bindable DopamItemModel. The static
 * inflate and bind overloads pass this layout id to ViewDataBinding and cast the result. setModel
 * is abstract: the implementation stores the model, marks itself dirty and schedules the binding
 * pass that fills these views.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

public abstract class CustomizedDopamItemAdImageOneBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final DopamListTitleTextView tvTitle;
    /**
     * The subclass setModel writes this field, and getModel returns whatever was last set,
     * including null.
     */
    @Bindable
    protected DopamItemModel mModel;

    protected CustomizedDopamItemAdImageOneBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivImage, LinearLayout layoutMain, DopamListTitleTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.layoutMain = layoutMain;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CustomizedDopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizedDopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root or only takes its layout
        // parameters.
        return (CustomizedDopamItemAdImageOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customized_dopam_item_ad_image_one, root, attachToRoot, component);
    }

    @NonNull
    public static CustomizedDopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizedDopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is returned detached.
        return (CustomizedDopamItemAdImageOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customized_dopam_item_ad_image_one, (ViewGroup)null, false, component);
    }

    public static CustomizedDopamItemAdImageOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomizedDopamItemAdImageOneBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomizedDopamItemAdImageOneBinding)bind(component, view, R.layout.customized_dopam_item_ad_image_one);
    }

    @Nullable
    public DopamItemModel getModel() {
        return this.mModel;
    }

    /**
     * An implementation must store the model in mModel, or getModel will not see it.
     */
    public abstract void setModel(@Nullable DopamItemModel model);
}
