/*
 * Declares the binding type for a text-only news item, made of a title view, an included
 * info-group binding and one item model. The constructor registers the included binding as a child
 * of this one, and setModel is abstract, leaving the model's handling to the subclass. Each
 * inflate or bind method without a component argument passes DataBindingUtil's default component
 * to the overload that does the work through ViewDataBinding.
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
 * Binding for dopam_item_text: a news item with only a title.
 */
public abstract class DopamItemTextBinding extends ViewDataBinding {
  /**
   * Binding of the included info-group layout; it is a child of this binding from construction
   * onward.
   */
  @NonNull
  public final com.elririx.view.databinding.WidgetNewsInfoGroupBinding includeNewsInfo;

  @NonNull
  public final com.elririx.view.ui.views.ItemTitleTextView tvTitle;

  @Bindable
  protected com.elririx.view.component.dopamList.DopamItemModel mModel;

  protected DopamItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.databinding.WidgetNewsInfoGroupBinding includeNewsInfo, com.elririx.view.ui.views.ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNewsInfo = includeNewsInfo;
    // The link is made as soon as the included binding is stored, so it is in place before any
    // setter or rebind runs.
    setContainedBinding(this.includeNewsInfo);
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel model);

  @Nullable
  public com.elririx.view.component.dopamList.DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static DopamItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<DopamItemTextBinding>inflateInternal(inflater, R.layout.dopam_item_text, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller must attach the returned root view.
    return ViewDataBinding.<DopamItemTextBinding>inflateInternal(inflater, R.layout.dopam_item_text, null, false, component);
  }

  public static DopamItemTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DopamItemTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (DopamItemTextBinding)bind(component, view, R.layout.dopam_item_text);
  }
}
