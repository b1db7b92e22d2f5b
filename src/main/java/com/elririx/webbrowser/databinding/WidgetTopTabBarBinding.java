/*
 * Holds the views of the widget_top_tab_bar layout: an image shown as a red dot and a title text
 * view. Static factories either inflate the layout or wrap an already inflated view through
 * ViewDataBinding. The class declares no model, so callers change the views directly through the
 * public fields.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

public abstract class WidgetTopTabBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRedDot;

  @NonNull
  public final TextView topTabBarTv;

  /**
   * The subclass passes the two views cast out of its mapped view array.
   */
  protected WidgetTopTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRedDot, TextView topTabBarTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRedDot = imgRedDot;
    this.topTabBarTv = topTabBarTv;
  }

  @NonNull
  public static WidgetTopTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingComponent set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTopTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and wraps it; with attachToRoot false the root only supplies layout
    // parameters.
    return ViewDataBinding.<WidgetTopTabBarBinding>inflateInternal(inflater, R.layout.widget_top_tab_bar, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetTopTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTopTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<WidgetTopTabBarBinding>inflateInternal(inflater, R.layout.widget_top_tab_bar, null, false, component);
  }

  public static WidgetTopTabBarBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTopTabBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetTopTabBarBinding)bind(component, view, R.layout.widget_top_tab_bar);
  }
}
