/*
 * Gives typed access to the tvMsg TextView of the toast_back_press layout and holds the bindable
 * msg string that the concrete subclass shows in it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.toast_back_press.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.String;

import com.elririx.webbrowser.R;

/**
 * Binding for the "press back again" toast; the text comes from the msg variable.
 */
public abstract class ToastBackPressBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @Bindable
  protected String mMsg;

  protected ToastBackPressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  /**
   * Implemented by the concrete subclass, which also marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    // Returns the last value passed to setMsg, possibly null. It can be newer than the text on
    // screen until the pending rebind runs.
    return mMsg;
  }

  @NonNull
  public static ToastBackPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastBackPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<ToastBackPressBinding>inflateInternal(inflater, R.layout.toast_back_press, root, attachToRoot, component);
  }

  @NonNull
  public static ToastBackPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastBackPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the toast's root view comes back detached.
    return ViewDataBinding.<ToastBackPressBinding>inflateInternal(inflater, R.layout.toast_back_press, null, false, component);
  }

  public static ToastBackPressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastBackPressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from R.layout.toast_back_press.
    return (ToastBackPressBinding)bind(component, view, R.layout.toast_back_press);
  }
}
