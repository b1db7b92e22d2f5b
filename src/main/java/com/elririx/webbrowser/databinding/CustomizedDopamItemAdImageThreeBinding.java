/*
 * Abstract binding for the customized_dopam_item_ad_image_three layout. It exposes a
 * ConstraintLayout holding three image views, a title view, and a bindable DopamItemModel. The
 * inflate and bind overloads pass this layout id to ViewDataBinding and cast the result, using the
 * default component when none is given. setModel is abstract, so a concrete binding decides how
 * the model reaches the three images and the title.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

public abstract class CustomizedDopamItemAdImageThreeBinding extends ViewDataBinding {
    /**
     * This is the container of the three image views, exposed so callers can reach it directly.
     */
    @NonNull
    public final ConstraintLayout clImageListLayout;
    @NonNull
    public final AppCompatImageView ivImage1;
    @NonNull
    public final AppCompatImageView ivImage2;
    @NonNull
    public final AppCompatImageView ivImage3;
    @NonNull
    public final DopamListTitleTextView tvTitle;
    /**
     * setModel in the subclass writes this field, and getModel returns it unchanged, possibly
     * null.
     */
    @Bindable
    protected DopamItemModel mModel;

    /**
     * The views are stored in constructor-argument order, so a subclass must pass them in exactly
     * this order.
     */
    protected CustomizedDopamItemAdImageThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clImageListLayout, AppCompatImageView ivImage1, AppCompatImageView ivImage2, AppCompatImageView ivImage3, DopamListTitleTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImageListLayout = clImageListLayout;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CustomizedDopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizedDopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the row is added to root or only takes its layout
        // parameters.
        return (CustomizedDopamItemAdImageThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customized_dopam_item_ad_image_three, root, attachToRoot, component);
    }

    @NonNull
    public static CustomizedDopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizedDopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is returned detached.
        return (CustomizedDopamItemAdImageThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customized_dopam_item_ad_image_three, (ViewGroup)null, false, component);
    }

    public static CustomizedDopamItemAdImageThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomizedDopamItemAdImageThreeBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds a view that is already inflated; the cast expects it to come from this
        // layout.
        return (CustomizedDopamItemAdImageThreeBinding)bind(component, view, R.layout.customized_dopam_item_ad_image_three);
    }

    @Nullable
    public DopamItemModel getModel() {
        return this.mModel;
    }

    /**
     * An implementation must store the model in mModel so getModel sees it.
     */
    public abstract void setModel(@Nullable DopamItemModel model);
}
