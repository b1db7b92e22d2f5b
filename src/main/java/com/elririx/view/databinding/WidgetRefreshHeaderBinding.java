/*
 * Declares the binding for the refresh header, which holds one view model of type
 * RefreshHeaderView.ViewModel. A subclass must set the model through setViewModel, and
 * getViewModel returns the last value set. Static overloads inflate widget_refresh_header or adopt
 * a view already built from it. The overloads without a component use the default binding
 * component.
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

/**
 * Binding for widget_refresh_header: the pull-to-refresh header text, following the header state.
 */
public abstract class WidgetRefreshHeaderBinding extends ViewDataBinding {
  @Bindable
  protected com.elririx.view.component.dopamList.RefreshHeaderView.ViewModel mViewModel;

  /**
   * The implementation passes 1 here, reserving one observable slot for the view model.
   */
  protected WidgetRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the model and schedule a rebind so the header text follows it.
   */
  public abstract void setViewModel(@Nullable com.elririx.view.component.dopamList.RefreshHeaderView.ViewModel viewModel);

  @Nullable
  public com.elririx.view.component.dopamList.RefreshHeaderView.ViewModel getViewModel() {
    // Returns whatever was last passed to setViewModel, including null.
    return mViewModel;
  }

  @NonNull
  public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding has already mapped the header's views and queued its first pass.
    return ViewDataBinding.<WidgetRefreshHeaderBinding>inflateInternal(inflater, R.layout.widget_refresh_header, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the header root's layout_* attributes are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WidgetRefreshHeaderBinding>inflateInternal(inflater, R.layout.widget_refresh_header, null, false, component);
  }

  public static WidgetRefreshHeaderBinding bind(@NonNull View view) {
    // Attaches to a header view inflated elsewhere instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetRefreshHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the header layout ID and cast to this type.
    return (WidgetRefreshHeaderBinding)bind(component, view, R.layout.widget_refresh_header);
  }
}
