/*
 * Gives typed access to the download row popup layout and its DownloadOperateViewModel. Each
 * inflate and bind factory resolves through ViewDataBinding with R.layout.dialog_download_operate,
 * so the concrete binding for that layout is returned. The view model is read from the protected
 * field and set through the abstract setter.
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
import com.elririx.webbrowser.model.viewmodel.DownloadOperateViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the row popup of the download list: re-download, copy, delete and cancel.
 */
public abstract class DialogDownloadOperateBinding extends ViewDataBinding {
  /**
   * Null until the setter runs; the getter returns it unchanged.
   */
  @Bindable
  protected DownloadOperateViewModel mDownloadOperateViewModel;

  protected DialogDownloadOperateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count goes straight to ViewDataBinding, which sizes its observed-object
    // table from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDownloadOperateViewModel(@Nullable DownloadOperateViewModel downloadOperateViewModel);

  @Nullable
  public DownloadOperateViewModel getDownloadOperateViewModel() {
    return mDownloadOperateViewModel;
  }

  @NonNull
  public static DialogDownloadOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The popup is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadOperateBinding>inflateInternal(inflater, R.layout.dialog_download_operate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadOperateBinding>inflateInternal(inflater, R.layout.dialog_download_operate, null, false, component);
  }

  public static DialogDownloadOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated dialog_download_operate layout.
    return (DialogDownloadOperateBinding)bind(component, view, R.layout.dialog_download_operate);
  }
}
