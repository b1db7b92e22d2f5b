/*
 * Abstract typed binding for the adapter_book_mark_item layout, exposing its title TextView. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and bind wraps a
 * view already inflated from it. The forms without a component pass DataBindingUtil's default one.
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

public abstract class AdapterBookMarkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected AdapterBookMarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The title view is supplied by the subclass once it has mapped the layout's views.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterBookMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBookMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<AdapterBookMarkItemBinding>inflateInternal(inflater, R.layout.adapter_book_mark_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterBookMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBookMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned binding's root is detached.
    return ViewDataBinding.<AdapterBookMarkItemBinding>inflateInternal(inflater, R.layout.adapter_book_mark_item, null, false, component);
  }

  public static AdapterBookMarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterBookMarkItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for view is of this type, so view must come from
    // adapter_book_mark_item.
    return (AdapterBookMarkItemBinding)bind(component, view, R.layout.adapter_book_mark_item);
  }
}
