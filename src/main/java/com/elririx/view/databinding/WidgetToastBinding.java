/*
 * Declares the binding for the toast layout, which carries one bindable String message. A subclass
 * must provide setMsg, and getMsg returns the stored message. Static overloads inflate
 * widget_toast or adopt a view already built from it, using the default binding component when
 * none is given.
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
 * Binding for widget_toast: one message text.
 */
public abstract class WidgetToastBinding extends ViewDataBinding {
  /**
   * Null until setMsg is called, and null is allowed.
   */
  @Bindable
  protected java.lang.String mMsg;

  /**
   * The implementation passes 0 because a String is not an observable that can be registered.
   */
  protected WidgetToastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store msg and schedule a rebind so the text view shows it.
   */
  public abstract void setMsg(@Nullable java.lang.String msg);

  @Nullable
  public java.lang.String getMsg() {
    // Returns the message last passed to setMsg, or null.
    return mMsg;
  }

  @NonNull
  public static WidgetToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetToastBinding>inflateInternal(inflater, R.layout.widget_toast, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetToastBinding inflate(@NonNull LayoutInflater inflater) {
    // The toast root is inflated without a parent, so its layout_* attributes are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WidgetToastBinding>inflateInternal(inflater, R.layout.widget_toast, null, false, component);
  }

  public static WidgetToastBinding bind(@NonNull View view) {
    // Wraps a view already inflated from widget_toast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the toast layout ID and cast to this type.
    return (WidgetToastBinding)bind(component, view, R.layout.widget_toast);
  }
}
