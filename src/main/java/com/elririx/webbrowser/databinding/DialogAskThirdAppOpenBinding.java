/*
 * Declares the abstract binding for the dialog_ask_third_app_open layout. It holds the bindable
 * view model and offers static inflate and bind factories. Each factory resolves to
 * ViewDataBinding with that layout id, and the plain overloads pass DataBindingUtil's default
 * component to the deprecated ones that take a component. The concrete subclass supplies
 * setAskThirdAppOpenViewModel.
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
import com.elririx.webbrowser.model.viewmodel.AskThirdAppOpenViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the dialog that asks before another app opens the url.
 */
public abstract class DialogAskThirdAppOpenBinding extends ViewDataBinding {
  /**
   * In the shown code only the subclass's setter assigns this, so the getter returns null until a
   * model is set.
   */
  @Bindable
  protected AskThirdAppOpenViewModel mAskThirdAppOpenViewModel;

  protected DialogAskThirdAppOpenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass to store the model, observe it and schedule a rebind.
   */
  public abstract void setAskThirdAppOpenViewModel(@Nullable AskThirdAppOpenViewModel askThirdAppOpenViewModel);

  @Nullable
  public AskThirdAppOpenViewModel getAskThirdAppOpenViewModel() {
    return mAskThirdAppOpenViewModel;
  }

  @NonNull
  public static DialogAskThirdAppOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAskThirdAppOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root as well as returned.
    return ViewDataBinding.<DialogAskThirdAppOpenBinding>inflateInternal(inflater, R.layout.dialog_ask_third_app_open, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAskThirdAppOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAskThirdAppOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return ViewDataBinding.<DialogAskThirdAppOpenBinding>inflateInternal(inflater, R.layout.dialog_ask_third_app_open, null, false, component);
  }

  public static DialogAskThirdAppOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAskThirdAppOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_ask_third_app_open.
    return (DialogAskThirdAppOpenBinding)bind(component, view, R.layout.dialog_ask_third_app_open);
  }
}
