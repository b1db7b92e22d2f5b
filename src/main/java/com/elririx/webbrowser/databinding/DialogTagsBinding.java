/*
 * Declares the typed binding for the dialog_tags layout. It exposes the llTagRoot container and
 * four bindable variables: a View, a WebViewModel, an OperateViewModel and a DialogTagsViewModel.
 * Their setters are abstract, so a concrete subclass must push the values into the views. Callers
 * get an instance from the static inflate or bind factories, set the variables, and let the data
 * binding framework apply them; the getters only return the last stored reference.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.DialogTagsViewModel;
import com.elririx.webbrowser.model.viewmodel.OperateViewModel;
import com.elririx.webbrowser.model.viewmodel.WebViewModel;

public abstract class DialogTagsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTagRoot;

  @Bindable
  protected View mView;

  @Bindable
  protected WebViewModel mWebViewModel;

  @Bindable
  protected OperateViewModel mOperateViewModel;

  @Bindable
  protected DialogTagsViewModel mDialogTagsViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will track;
   * llTagRoot arrives already resolved from the inflated hierarchy.
   */
  protected DialogTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTagRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTagRoot = llTagRoot;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);

  @Nullable
  public WebViewModel getWebViewModel() {
    return mWebViewModel;
  }

  public abstract void setOperateViewModel(@Nullable OperateViewModel operateViewModel);

  @Nullable
  public OperateViewModel getOperateViewModel() {
    return mOperateViewModel;
  }

  public abstract void setDialogTagsViewModel(@Nullable DialogTagsViewModel dialogTagsViewModel);

  @Nullable
  public DialogTagsViewModel getDialogTagsViewModel() {
    return mDialogTagsViewModel;
  }

  /**
   * Inflates R.layout.dialog_tags with the default binding component; with attachToRoot true the
   * new hierarchy is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTagsBinding>inflateInternal(inflater, R.layout.dialog_tags, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTagsBinding>inflateInternal(inflater, R.layout.dialog_tags, null, false, component);
  }

  /**
   * Wraps an existing dialog_tags view instead of inflating a new one; the cast assumes the view
   * really came from that layout.
   */
  public static DialogTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTagsBinding)bind(component, view, R.layout.dialog_tags);
  }
}
