/*
 * Declares the typed view fields and the model slot for the dopam_item_video layout, plus static
 * entry points that inflate that layout or wrap an existing view of it. Each inflate or bind
 * overload without a component passes the default DataBindingComponent to its deprecated twin,
 * which hands the layout id to ViewDataBinding. A concrete subclass supplies setModel and the
 * logic that copies the model into the views.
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
 * Binding for dopam_item_video: a video news item with its cover.
 */
public abstract class DopamItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.elririx.view.databinding.WidgetVideoInfoGroupBinding includeVideoInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  @NonNull
  public final com.elririx.view.ui.views.ItemTitleTextView tvTitle;

  /**
   * Written by the subclass's setModel and returned unchanged by getModel; it may be null.
   */
  @Bindable
  protected com.elririx.view.component.dopamList.DopamItemModel mModel;

  protected DopamItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.databinding.WidgetVideoInfoGroupBinding includeVideoInfo, androidx.appcompat.widget.AppCompatImageView ivImage, com.elririx.view.ui.views.ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeVideoInfo = includeVideoInfo;
    // Registering the include as contained routes its rebind requests through this binding, so it
    // runs within this binding's passes.
    setContainedBinding(this.includeVideoInfo);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable com.elririx.view.component.dopamList.DopamItemModel model);

  @Nullable
  public com.elririx.view.component.dopamList.DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static DopamItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot through; when root is null the root element's layout params
    // from the XML are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is cast to this binding type.
    return ViewDataBinding.<DopamItemVideoBinding>inflateInternal(inflater, R.layout.dopam_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DopamItemVideoBinding>inflateInternal(inflater, R.layout.dopam_item_video, null, false, component);
  }

  public static DopamItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DopamItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id; the view is expected to be the root of an inflated
    // dopam_item_video.
    return (DopamItemVideoBinding)bind(component, view, R.layout.dopam_item_video);
  }
}
