/*
 * Abstract binding for the dialog_history_operate layout. It holds the bindable
 * HistoryMarkOperateViewModel and gives static factories that either inflate that layout or bind a
 * view already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which hand the layout id to ViewDataBinding.
 * DialogHistoryOperateBindingImpl supplies the setter and the click wiring.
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
import com.elririx.webbrowser.model.viewmodel.HistoryMarkOperateViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the row popup of the history list: open, copy, delete and cancel.
 */
public abstract class DialogHistoryOperateBinding extends ViewDataBinding {
  /**
   * Read back by getHistoryMarkOperateViewModel. In the shown code only the subclass setter
   * assigns it, so it stays null until a model is set.
   */
  @Bindable
  protected HistoryMarkOperateViewModel mHistoryMarkOperateViewModel;

  protected DialogHistoryOperateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, observes it and schedules a rebind so the row listeners
   * point at it. Passing null clears every row's click listener.
   */
  public abstract void setHistoryMarkOperateViewModel(@Nullable HistoryMarkOperateViewModel historyMarkOperateViewModel);

  @Nullable
  public HistoryMarkOperateViewModel getHistoryMarkOperateViewModel() {
    return mHistoryMarkOperateViewModel;
  }

  @NonNull
  public static DialogHistoryOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHistoryOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_history_operate and returns the binding built for
    // that layout id.
    return ViewDataBinding.<DialogHistoryOperateBinding>inflateInternal(inflater, R.layout.dialog_history_operate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHistoryOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHistoryOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a detached view with no parent layout params, as a
    // dialog's content view needs.
    return ViewDataBinding.<DialogHistoryOperateBinding>inflateInternal(inflater, R.layout.dialog_history_operate, null, false, component);
  }

  public static DialogHistoryOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHistoryOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for a view already inflated from
    // dialog_history_operate. The cast narrows that result to this type.
    return (DialogHistoryOperateBinding)bind(component, view, R.layout.dialog_history_operate);
  }
}
