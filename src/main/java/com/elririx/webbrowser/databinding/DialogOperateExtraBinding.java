/*
 * Abstract binding for the dialog_operate_extra layout. It holds the bindable
 * DialogOperateViewModel and gives static factories that inflate the layout or bind a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which give the layout id to ViewDataBinding. DialogOperateExtraBindingImpl
 * supplies the setter and the click wiring.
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
import com.elririx.webbrowser.model.viewmodel.DialogOperateViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the operate menu popup opened from the footer.
 */
public abstract class DialogOperateExtraBinding extends ViewDataBinding {
  /**
   * Returned by getDialogOperateViewModel. In the shown code only the subclass setter assigns it,
   * so it is null until a model is set.
   */
  @Bindable
  protected DialogOperateViewModel mDialogOperateViewModel;

  protected DialogOperateExtraBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores and observes the model and schedules a rebind that points all nine
   * menu entries at it. Null clears their click listeners.
   */
  public abstract void setDialogOperateViewModel(@Nullable DialogOperateViewModel dialogOperateViewModel);

  @Nullable
  public DialogOperateViewModel getDialogOperateViewModel() {
    return mDialogOperateViewModel;
  }

  @NonNull
  public static DialogOperateExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root. Otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOperateExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_operate_extra and returns the binding made for that
    // layout id.
    return ViewDataBinding.<DialogOperateExtraBinding>inflateInternal(inflater, R.layout.dialog_operate_extra, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOperateExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOperateExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached, as a popup's content view needs.
    return ViewDataBinding.<DialogOperateExtraBinding>inflateInternal(inflater, R.layout.dialog_operate_extra, null, false, component);
  }

  public static DialogOperateExtraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOperateExtraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for a view already inflated from
    // dialog_operate_extra, and the cast narrows the result.
    return (DialogOperateExtraBinding)bind(component, view, R.layout.dialog_operate_extra);
  }
}
