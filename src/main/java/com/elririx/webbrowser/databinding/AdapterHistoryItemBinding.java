/*
 * Abstract binding for R.layout.adapter_history_item that exposes one title TextView. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and the cast result is
 * the concrete binding for this layout.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

public abstract class AdapterHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is forwarded unchanged; the implementation passes 0 because it observes
   * nothing.
   */
  protected AdapterHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHistoryItemBinding>inflateInternal(inflater, R.layout.adapter_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<AdapterHistoryItemBinding>inflateInternal(inflater, R.layout.adapter_history_item, null, false, component);
  }

  public static AdapterHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps a view that is already inflated; the cast expects that view to come from
    // adapter_history_item.
    return (AdapterHistoryItemBinding)bind(component, view, R.layout.adapter_history_item);
  }
}
