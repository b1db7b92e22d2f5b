/*
 * Declares the binding type for the ask-open-third-app dialog layout, which exposes no views as
 * fields and carries one AskOpenThirdAppViewModel. setAskOpenThirdAppViewModel is abstract, so the
 * subclass decides how the view model reaches the layout; the getter only returns the stored
 * field. The inflate and bind pairs pass DataBindingUtil's default component to the overloads that
 * do the work through ViewDataBinding.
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
 * Binding for dialog_ask_open_third_app.
 */
public abstract class DialogAskOpenThirdAppBinding extends ViewDataBinding {
  /**
   * The getter returns this field as is; it is null until something assigns it.
   */
  @Bindable
  protected com.elririx.view.component.webwidget.AskOpenThirdAppViewModel mAskOpenThirdAppViewModel;

  /**
   * No views are passed, because the binding names none of the layout's views as fields.
   */
  protected DialogAskOpenThirdAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAskOpenThirdAppViewModel(@Nullable com.elririx.view.component.webwidget.AskOpenThirdAppViewModel askOpenThirdAppViewModel);

  @Nullable
  public com.elririx.view.component.webwidget.AskOpenThirdAppViewModel getAskOpenThirdAppViewModel() {
    return mAskOpenThirdAppViewModel;
  }

  @NonNull
  public static DialogAskOpenThirdAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAskOpenThirdAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding made
    // for this layout.
    return ViewDataBinding.<DialogAskOpenThirdAppBinding>inflateInternal(inflater, R.layout.dialog_ask_open_third_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAskOpenThirdAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAskOpenThirdAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<DialogAskOpenThirdAppBinding>inflateInternal(inflater, R.layout.dialog_ask_open_third_app, null, false, component);
  }

  public static DialogAskOpenThirdAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAskOpenThirdAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (DialogAskOpenThirdAppBinding)bind(component, view, R.layout.dialog_ask_open_third_app);
  }
}
