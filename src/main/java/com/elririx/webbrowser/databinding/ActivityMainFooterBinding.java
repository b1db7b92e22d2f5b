/*
 * Abstract binding for the footer layout (R.layout.activity_main_footer). It holds bindable View,
 * MainViewModel, WebViewModel and OperateViewModel fields, whose setters a subclass implements.
 * Its static factories either inflate the layout or bind an existing view. Overloads without a
 * component argument use the default component from DataBindingUtil.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.MainViewModel;
import com.elririx.webbrowser.model.viewmodel.OperateViewModel;
import com.elririx.webbrowser.model.viewmodel.WebViewModel;

public abstract class ActivityMainFooterBinding extends ViewDataBinding {
  @Bindable
  protected View mView;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected WebViewModel mWebViewModel;

  @Bindable
  protected OperateViewModel mOperateViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its observable slots.
   */
  protected ActivityMainFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);

  @Nullable
  public WebViewModel getWebViewModel() {
    return mWebViewModel;
  }

  public abstract void setOperateViewModel(@Nullable OperateViewModel operateViewModel);

  @Nullable
  public OperateViewModel getOperateViewModel() {
    return mOperateViewModel;
  }

  @NonNull
  public static ActivityMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the footer layout into root; attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ActivityMainFooterBinding>inflateInternal(inflater, R.layout.activity_main_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityMainFooterBinding>inflateInternal(inflater, R.layout.activity_main_footer, null, false, component);
  }

  public static ActivityMainFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the footer layout; the cast assumes that layout.
    return (ActivityMainFooterBinding)bind(component, view, R.layout.activity_main_footer);
  }
}
