/*
 * An abstract binding for R.layout.widget_news_info_group that exposes the remove-item frame and
 * icon and holds the DopamItemModel the layout reads. The subclass implements setModel, and it
 * must also schedule the rebind; getModel only returns the field. The static inflate and bind
 * overloads mirror one another, and they use DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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

public abstract class WidgetNewsInfoGroupBinding extends ViewDataBinding {
    @NonNull

    public final FrameLayout flRemoveItem;
    @NonNull

    public final AppCompatImageView ibRemoveItem;
    @Bindable
    protected DopamItemModel mModel;

    /**
     * The two views arrive already found in the inflated tree; the other views in the layout are
     * kept only by the subclass.
     */
    protected WidgetNewsInfoGroupBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flRemoveItem,
        AppCompatImageView ibRemoveItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRemoveItem = flRemoveItem;
        this.ibRemoveItem = ibRemoveItem;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind; a null model is
     * allowed.
     */
    public abstract void setModel(@Nullable DopamItemModel Model);
    @Nullable
    public DopamItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<WidgetNewsInfoGroupBinding>inflateInternal(inflater, R.layout.widget_news_info_group, root, attachToRoot, component);
    }



    @NonNull
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<WidgetNewsInfoGroupBinding>inflateInternal(inflater, R.layout.widget_news_info_group, null, false, component);
    }



    @NonNull
    public static WidgetNewsInfoGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetNewsInfoGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the shared bind result, which is typed by layout id rather than by this class.
        return (WidgetNewsInfoGroupBinding)bind(component, view, R.layout.widget_news_info_group);
    }
}
