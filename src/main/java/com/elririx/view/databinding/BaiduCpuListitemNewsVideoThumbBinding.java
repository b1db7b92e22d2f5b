/*
 * Provides typed handles on the video-cover list item's views: a video info-group sub-binding, the
 * cover image and the title, plus a nullable model. Static factories inflate the layout or bind an
 * existing view through ViewDataBinding, and the subclass implements setModel and the view
 * updates.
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
 * Binding for baidu_cpu_listitem_news_video_thumb: a content-union video with its cover.
 */
public abstract class BaiduCpuListitemNewsVideoThumbBinding extends ViewDataBinding {
  /**
   * Unlike the picture items, this sub-binding is the video info group; the constructor makes it
   * contained.
   */
  @NonNull
  public final com.elririx.view.databinding.BaiduCpuWidgetVideoInfoGroupBinding includeInfo;

  /**
   * Cover view, filled from the model's first image by the subclass.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  /**
   * Title view; the subclass sets its text and its clicked or unread color.
   */
  @NonNull
  public final com.elririx.view.ui.views.ItemTitleTextView tvTitle;

  @Bindable
  protected com.elririx.baidu.data.model.BaiDuCpuModel mModel;

  /**
   * _localFieldCount is 1 when called from the subclass.
   */
  protected BaiduCpuListitemNewsVideoThumbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.databinding.BaiduCpuWidgetVideoInfoGroupBinding includeInfo, androidx.appcompat.widget.AppCompatImageView ivImage, com.elririx.view.ui.views.ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeInfo = includeInfo;
    // Contained after assignment, so the video info group rebinds only when this binding executes
    // it.
    setContainedBinding(this.includeInfo);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  /**
   * Stores the model and schedules a rebind; null yields a null title and cover.
   */
  public abstract void setModel(@Nullable com.elririx.baidu.data.model.BaiDuCpuModel model);

  /**
   * Returns the last model set, or null.
   */
  @Nullable
  public com.elririx.baidu.data.model.BaiDuCpuModel getModel() {
    return mModel;
  }

  /**
   * Inflates with the default component; root receives the view only if attachToRoot is true.
   */
  @NonNull
  public static BaiduCpuListitemNewsVideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload passing an explicit component with this layout's id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static BaiduCpuListitemNewsVideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaiduCpuListitemNewsVideoThumbBinding>inflateInternal(inflater, R.layout.baidu_cpu_listitem_news_video_thumb, root, attachToRoot, component);
  }

  /**
   * Creates a detached root without parent layout params.
   */
  @NonNull
  public static BaiduCpuListitemNewsVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaiduCpuListitemNewsVideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaiduCpuListitemNewsVideoThumbBinding>inflateInternal(inflater, R.layout.baidu_cpu_listitem_news_video_thumb, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static BaiduCpuListitemNewsVideoThumbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaiduCpuListitemNewsVideoThumbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be inflated from this same layout.
    return (BaiduCpuListitemNewsVideoThumbBinding)bind(component, view, R.layout.baidu_cpu_listitem_news_video_thumb);
  }
}
