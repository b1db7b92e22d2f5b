/*
 * Gives typed access to the three-picture list item's views: an info-group sub-binding, three
 * image views and a title, plus a nullable model. Inflate and bind factories build the binding
 * through ViewDataBinding for a new or an existing view. The concrete subclass implements setModel
 * and maps the model's three images onto the three views in order.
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
 * Binding for baidu_cpu_listitem_news_image_list: a content-union item with three pictures.
 */
public abstract class BaiduCpuListitemNewsImageListBinding extends ViewDataBinding {
  /**
   * Included info-group sub-binding; the constructor makes it contained, so it rebinds as part of
   * this binding.
   */
  @NonNull
  public final com.elririx.view.databinding.BaiduCpuWidgetNewsInfoGroupBinding includeInfo;

  /**
   * Shows the model's first image.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage1;

  /**
   * Shows the model's second image.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage2;

  /**
   * Shows the model's third image.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage3;

  /**
   * Title view whose color changes once the item is marked clicked.
   */
  @NonNull
  public final com.elririx.view.ui.views.ItemTitleTextView tvTitle;

  @Bindable
  protected com.elririx.baidu.data.model.BaiDuCpuModel mModel;

  /**
   * Image arguments arrive in order 1, 2, 3; _localFieldCount is 1 in the subclass.
   */
  protected BaiduCpuListitemNewsImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.databinding.BaiduCpuWidgetNewsInfoGroupBinding includeInfo, androidx.appcompat.widget.AppCompatImageView ivImage1, androidx.appcompat.widget.AppCompatImageView ivImage2, androidx.appcompat.widget.AppCompatImageView ivImage3, com.elririx.view.ui.views.ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeInfo = includeInfo;
    // Once contained, the info group stops scheduling rebinds itself and is driven by this
    // binding.
    setContainedBinding(this.includeInfo);
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model, flags it and schedules a rebind; null leaves the title and all
   * three images null.
   */
  public abstract void setModel(@Nullable com.elririx.baidu.data.model.BaiDuCpuModel model);

  /**
   * Returns the model from the last setModel, or null.
   */
  @Nullable
  public com.elririx.baidu.data.model.BaiDuCpuModel getModel() {
    return mModel;
  }

  /**
   * Default-component inflate; the view joins root only when attachToRoot is true.
   */
  @NonNull
  public static BaiduCpuListitemNewsImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload forwarding an explicit component and this layout's id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static BaiduCpuListitemNewsImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaiduCpuListitemNewsImageListBinding>inflateInternal(inflater, R.layout.baidu_cpu_listitem_news_image_list, root, attachToRoot, component);
  }

  /**
   * Produces a detached root with no parent layout params.
   */
  @NonNull
  public static BaiduCpuListitemNewsImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaiduCpuListitemNewsImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaiduCpuListitemNewsImageListBinding>inflateInternal(inflater, R.layout.baidu_cpu_listitem_news_image_list, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static BaiduCpuListitemNewsImageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaiduCpuListitemNewsImageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (BaiduCpuListitemNewsImageListBinding)bind(component, view, R.layout.baidu_cpu_listitem_news_image_list);
  }
}
