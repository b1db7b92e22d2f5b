/*
 * Defines the typed handle for the video info row layout: five view references and a bindable
 * DopamItemModel, plus static factories that either inflate the layout or attach to a view that
 * already holds it. Every factory ends in ViewDataBinding's inflateInternal or bind with the same
 * layout resource, so the concrete class registered for that layout supplies the view lookup and
 * the setModel logic. The plain overloads pass the default binding component, while the deprecated
 * ones take one from the caller.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.ui.views.ItemSubTitleTextView;

public abstract class WidgetVideoInfoGroupBinding extends ViewDataBinding {
  @NonNull
  public final ItemSubTitleTextView comment;

  @NonNull
  public final ItemSubTitleTextView datetime;

  @NonNull
  public final FrameLayout flRemoveItem;

  @NonNull
  public final AppCompatImageView ibRemoveItem;

  @NonNull
  public final ItemSubTitleTextView source;

  /**
   * Only the subclass's setModel writes this field, so getModel returns null until a model has
   * been set or after a null one is set.
   */
  @Bindable
  protected DopamItemModel mModel;

  protected WidgetVideoInfoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSubTitleTextView comment, ItemSubTitleTextView datetime, FrameLayout flRemoveItem,
      AppCompatImageView ibRemoveItem, ItemSubTitleTextView source) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.datetime = datetime;
    this.flRemoveItem = flRemoveItem;
    this.ibRemoveItem = ibRemoveItem;
    this.source = source;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating the views at once.
   */
  public abstract void setModel(@Nullable DopamItemModel model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the
   * inflated row is also added to that root.
   */
  @NonNull
  public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetVideoInfoGroupBinding>inflateInternal(inflater, R.layout.widget_video_info_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetVideoInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetVideoInfoGroupBinding>inflateInternal(inflater, R.layout.widget_video_info_group, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from widget_video_info_group, and casts the result of
   * the base bind to this type.
   */
  public static WidgetVideoInfoGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetVideoInfoGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetVideoInfoGroupBinding)bind(component, view, R.layout.widget_video_info_group);
  }
}
