/*
 * Abstract typed binding for the adapter_download_item layout. It exposes name, progress and
 * status TextViews and holds two bindable variables, a View and a DownloadItemViewModel. Both
 * setters are abstract, so the subclass decides how storing a variable marks the binding dirty,
 * while the getters here only return the protected fields. Inflation and bind follow the same
 * overload chain as the bookmark item binding, always with the adapter_download_item layout id.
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

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.DownloadItemViewModel;

public abstract class AdapterDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Protected so a subclass setter can store it; it is null until something sets it.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected DownloadItemViewModel mViewModel;

  protected AdapterDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTv, TextView progressTv, TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The three TextViews come from the subclass's layout mapping, in the order name, progress,
    // status.
    this.nameTv = nameTv;
    this.progressTv = progressTv;
    this.statusTv = statusTv;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable DownloadItemViewModel viewModel);

  @Nullable
  public DownloadItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the root view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterDownloadItemBinding>inflateInternal(inflater, R.layout.adapter_download_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view, so the result is detached.
    return ViewDataBinding.<AdapterDownloadItemBinding>inflateInternal(inflater, R.layout.adapter_download_item, null, false, component);
  }

  public static AdapterDownloadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDownloadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an adapter_download_item layout.
    return (AdapterDownloadItemBinding)bind(component, view, R.layout.adapter_download_item);
  }
}
