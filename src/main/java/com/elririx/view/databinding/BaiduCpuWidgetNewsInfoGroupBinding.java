/*
 * Declares the binding type for the news info group layout, holding its three subtitle text views
 * and the model that fills them. The static inflate and bind methods come in pairs. Each one
 * without a component argument passes DataBindingUtil's default component to its overload that
 * takes one, and those overloads do the actual inflate or bind through ViewDataBinding. setModel
 * is abstract, so the subclass decides how the model reaches the views, while getModel just
 * returns the stored field.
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
 * Binding for baidu_cpu_widget_news_info_group: label, author and time of a content-union item.
 */
public abstract class BaiduCpuWidgetNewsInfoGroupBinding extends ViewDataBinding {
  @NonNull
  public final com.elririx.view.ui.views.ItemSubTitleTextView tvLabel;

  @NonNull
  public final com.elririx.view.ui.views.ItemSubTitleTextView tvSource;

  @NonNull
  public final com.elririx.view.ui.views.ItemSubTitleTextView tvTime;

  /**
   * The subclass's setModel writes this; it stays null until a model is passed, and null may be
   * passed later to clear it.
   */
  @Bindable
  protected com.elririx.baidu.data.model.BaiDuCpuModel mModel;

  /**
   * The subclass picks the three views out of its mapped binding array and passes them here;
   * _localFieldCount tells ViewDataBinding how many observable fields it may register.
   */
  protected BaiduCpuWidgetNewsInfoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.ui.views.ItemSubTitleTextView tvLabel, com.elririx.view.ui.views.ItemSubTitleTextView tvSource, com.elririx.view.ui.views.ItemSubTitleTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  public abstract void setModel(@Nullable com.elririx.baidu.data.model.BaiDuCpuModel model);

  @Nullable
  public com.elririx.baidu.data.model.BaiDuCpuModel getModel() {
    return mModel;
  }

  @NonNull
  public static BaiduCpuWidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaiduCpuWidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding made for that layout.
    return ViewDataBinding.<BaiduCpuWidgetNewsInfoGroupBinding>inflateInternal(inflater, R.layout.baidu_cpu_widget_news_info_group, root, attachToRoot, component);
  }

  @NonNull
  public static BaiduCpuWidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaiduCpuWidgetNewsInfoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied and the caller must add
    // the root view itself.
    return ViewDataBinding.<BaiduCpuWidgetNewsInfoGroupBinding>inflateInternal(inflater, R.layout.baidu_cpu_widget_news_info_group, null, false, component);
  }

  public static BaiduCpuWidgetNewsInfoGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaiduCpuWidgetNewsInfoGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (BaiduCpuWidgetNewsInfoGroupBinding)bind(component, view, R.layout.baidu_cpu_widget_news_info_group);
  }
}
