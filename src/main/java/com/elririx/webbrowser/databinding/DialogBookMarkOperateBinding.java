/*
 * Gives typed access to the bookmark row popup layout and the view model bound to it. Every static
 * inflate and bind factory resolves through ViewDataBinding with
 * R.layout.dialog_book_mark_operate, so callers receive the concrete binding for that layout. The
 * view model is read through the getter and set through the abstract setter, which the concrete
 * class implements to schedule a rebind.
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
import com.elririx.webbrowser.model.viewmodel.DialogBookMarkOperateViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the row popup of the bookmark list: open, edit, copy, delete and cancel.
 */
public abstract class DialogBookMarkOperateBinding extends ViewDataBinding {
  /**
   * Holds the view model last passed to the setter. The getter returns it directly, so it stays
   * null until the setter runs.
   */
  @Bindable
  protected DialogBookMarkOperateViewModel mDialogBookMarkOperateViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding, which sizes its table of observed
   * objects from it.
   */
  protected DialogBookMarkOperateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialogBookMarkOperateViewModel(@Nullable DialogBookMarkOperateViewModel dialogBookMarkOperateViewModel);

  @Nullable
  public DialogBookMarkOperateViewModel getDialogBookMarkOperateViewModel() {
    return mDialogBookMarkOperateViewModel;
  }

  @NonNull
  public static DialogBookMarkOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The popup is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookMarkOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBookMarkOperateBinding>inflateInternal(inflater, R.layout.dialog_book_mark_operate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookMarkOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookMarkOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBookMarkOperateBinding>inflateInternal(inflater, R.layout.dialog_book_mark_operate, null, false, component);
  }

  public static DialogBookMarkOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookMarkOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated dialog_book_mark_operate layout.
    return (DialogBookMarkOperateBinding)bind(component, view, R.layout.dialog_book_mark_operate);
  }
}
