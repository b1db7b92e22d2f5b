/*
 * Gives typed access to the toolbar in the web toolbar layout and builds that binding either by
 * inflating the layout or by attaching to an existing view. There are no bindable variables, so
 * the class holds only the one view field and the factories. Each factory goes through
 * ViewDataBinding's inflateInternal or bind with widget_web_toolbar, and the plain overloads pass
 * the default binding component.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;

public abstract class WidgetWebToolbarBinding extends ViewDataBinding {
  /**
   * Filled in from binding slot 1 by the concrete class and never null once construction finishes.
   */
  @NonNull
  public final Toolbar toolbarVideo;

  protected WidgetWebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarVideo = toolbarVideo;
  }

  /**
   * When attachToRoot is true, the toolbar layout is added to root; when it is false, root only
   * lends layout parameters.
   */
  @NonNull
  public static WidgetWebToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetWebToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetWebToolbarBinding>inflateInternal(inflater, R.layout.widget_web_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static WidgetWebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetWebToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetWebToolbarBinding>inflateInternal(inflater, R.layout.widget_web_toolbar, null, false, component);
  }

  public static WidgetWebToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, so the view should come from widget_web_toolbar.
   */
  @Deprecated
  public static WidgetWebToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetWebToolbarBinding)bind(component, view, R.layout.widget_web_toolbar);
  }
}
