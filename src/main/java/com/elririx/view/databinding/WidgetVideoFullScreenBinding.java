/*
 * Declares the binding for the full-screen video layout, exposing the back button and the
 * FrameLayout root as final fields. Static overloads inflate widget_video_full_screen or adopt an
 * existing view from it, using the default binding component when none is given. No variables are
 * declared, so the binding only provides view lookup.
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
 * Binding for widget_video_full_screen: the full-screen video container with a back button.
 */
public abstract class WidgetVideoFullScreenBinding extends ViewDataBinding {
  /**
   * No listener is bound here; the back action has to be attached through this field.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backBtn;

  /**
   * This is the layout's own root view, the one returned by getRoot.
   */
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * The local field count is 0 because the layout has no observable variables.
   */
  protected WidgetVideoFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backBtn, android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static WidgetVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resource ID selects which binding implementation the library builds.
    return ViewDataBinding.<WidgetVideoFullScreenBinding>inflateInternal(inflater, R.layout.widget_video_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_* attributes are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WidgetVideoFullScreenBinding>inflateInternal(inflater, R.layout.widget_video_full_screen, null, false, component);
  }

  public static WidgetVideoFullScreenBinding bind(@NonNull View view) {
    // Adopts a view already inflated from the full-screen layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetVideoFullScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the full-screen layout ID and cast to this type.
    return (WidgetVideoFullScreenBinding)bind(component, view, R.layout.widget_video_full_screen);
  }
}
