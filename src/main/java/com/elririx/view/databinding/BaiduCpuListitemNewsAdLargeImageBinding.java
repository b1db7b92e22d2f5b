/*
 * Gives callers typed handles on the views of one list-item layout: an included info-group
 * sub-binding, an image view and a title view, plus a nullable model slot. The static inflate and
 * bind methods create the binding from a new or an existing view through ViewDataBinding. The
 * concrete subclass supplies setModel and the code that copies model values into the views.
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
 * Binding for baidu_cpu_listitem_news_ad_large_image: a content-union ad with one large picture.
 */
public abstract class BaiduCpuListitemNewsAdLargeImageBinding extends ViewDataBinding {
  /**
   * Sub-binding for the included info group; the constructor registers it as contained, so its
   * rebinds run inside this binding's pass.
   */
  @NonNull
  public final com.elririx.view.databinding.BaiduCpuWidgetNewsInfoGroupBinding includeInfo;

  /**
   * Picture view; the subclass fills it from the model's first image.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  /**
   * Title view; the subclass sets its text and picks its color from the model's clicked state.
   */
  @NonNull
  public final com.elririx.view.ui.views.ItemTitleTextView tvTitle;

  @Bindable
  protected com.elririx.baidu.data.model.BaiDuCpuModel mModel;

  /**
   * _localFieldCount sizes the set of observed fields; the subclass passes 1.
   */
  protected BaiduCpuListitemNewsAdLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.databinding.BaiduCpuWidgetNewsInfoGroupBinding includeInfo, androidx.appcompat.widget.AppCompatImageView ivImage, com.elririx.view.ui.views.ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeInfo = includeInfo;
    // Runs after the field is assigned, so the included binding sends its rebind requests to this
    // binding and is executed from this binding's executeBindings instead of on its own schedule.
    setContainedBinding(this.includeInfo);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is accepted and
   * binds a null title and image.
   */
  public abstract void setModel(@Nullable com.elririx.baidu.data.model.BaiDuCpuModel model);

  /**
   * Returns the last value given to setModel, or null.
   */
  @Nullable
  public com.elririx.baidu.data.model.BaiDuCpuModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params and the
   * new view is not added to it.
   */
  @NonNull
  public static BaiduCpuListitemNewsAdLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes an explicit binding component, with this item's layout id, to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static BaiduCpuListitemNewsAdLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaiduCpuListitemNewsAdLargeImageBinding>inflateInternal(inflater, R.layout.baidu_cpu_listitem_news_ad_large_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is detached and gets no parent layout params.
   */
  @NonNull
  public static BaiduCpuListitemNewsAdLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaiduCpuListitemNewsAdLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaiduCpuListitemNewsAdLargeImageBinding>inflateInternal(inflater, R.layout.baidu_cpu_listitem_news_ad_large_image, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static BaiduCpuListitemNewsAdLargeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaiduCpuListitemNewsAdLargeImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this same layout.
    return (BaiduCpuListitemNewsAdLargeImageBinding)bind(component, view, R.layout.baidu_cpu_listitem_news_ad_large_image);
  }
}
