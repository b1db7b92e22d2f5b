/*
 * Declares the typed handle for the widget_dopam_item_ad_info_group layout, with static inflate
 * and bind entry points that return the concrete subclass for that layout. Once setModel has been
 * called, the subclass fills comment, datetime and source from the model and shows or hides
 * comment and source.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListSubTitleTextView;

/**
 * Binding for the layout widget_dopam_item_ad_info_group: three subtitle views showing read
 * count, relative time and source, all driven by one model variable.
 */
public abstract class WidgetDopamItemAdInfoGroupBinding extends ViewDataBinding {
  /**
   * Shown only when the model's read count is at least 1000, as the watching_times string with the
   * abbreviated count.
   */
  @NonNull
  public final DopamListSubTitleTextView comment;

  /**
   * Shows TimeUtils.fromNow applied to the model and has no visibility rule of its own.
   */
  @NonNull
  public final DopamListSubTitleTextView datetime;

  /**
   * Shows media_from formatted with the model's source, and is hidden when that source is empty or
   * null.
   */
  @NonNull
  public final DopamListSubTitleTextView source;

  /**
   * Last model passed to setModel; getModel returns null until one is set.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The Impl passes 0 local fields because it observes nothing inside the model, so the views
   * change only when setModel or invalidateAll is called.
   */
  protected WidgetDopamItemAdInfoGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DopamListSubTitleTextView comment, DopamListSubTitleTextView datetime,
      DopamListSubTitleTextView source) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.datetime = datetime;
    this.source = source;
  }

  public abstract void setModel(@Nullable DopamItemModel model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static WidgetDopamItemAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetDopamItemAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params, and attachToRoot decides whether the view
    // is also added to it.
    return ViewDataBinding.<WidgetDopamItemAdInfoGroupBinding>inflateInternal(inflater, R.layout.widget_dopam_item_ad_info_group, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetDopamItemAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetDopamItemAdInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout params.
    return ViewDataBinding.<WidgetDopamItemAdInfoGroupBinding>inflateInternal(inflater, R.layout.widget_dopam_item_ad_info_group, null, false, component);
  }

  /**
   * Binds to a view already inflated from widget_dopam_item_ad_info_group; the view must come
   * from that layout.
   */
  public static WidgetDopamItemAdInfoGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDopamItemAdInfoGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetDopamItemAdInfoGroupBinding)bind(component, view, R.layout.widget_dopam_item_ad_info_group);
  }
}
