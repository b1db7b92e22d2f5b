/*
 * Declares the abstract binding for dialog_book_mark: it exposes the title and url edit fields and
 * the dialog heading, and keeps the bindable view model. It also offers inflate and bind factories
 * that resolve to ViewDataBinding with that layout id. The plain overloads pass DataBindingUtil's
 * default component on to the deprecated ones. The subclass fills the view fields from the mapped
 * views and implements setDialogBookMarkViewModel.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elririx.webbrowser.model.viewmodel.DialogBookMarkViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the add / edit bookmark dialog; title and url are two-way bound to the view model.
 */
public abstract class DialogBookMarkBinding extends ViewDataBinding {
  /**
   * Shows the model's title, and the subclass writes each edit back through setTitle.
   */
  @NonNull
  public final EditText edTitle;

  /**
   * Shows the model's url, and the subclass writes each edit back through setUrl.
   */
  @NonNull
  public final EditText edUrl;

  /**
   * Shows the model's getDialoTitle value.
   */
  @NonNull
  public final TextView tvDialogTitle;

  @Bindable
  protected DialogBookMarkViewModel mDialogBookMarkViewModel;

  /**
   * The subclass passes the views it found at slots 2, 3 and 1; these final fields are set only
   * here.
   */
  protected DialogBookMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edTitle,
      EditText edUrl,
      TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edTitle = edTitle;
    this.edUrl = edUrl;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Implemented by the subclass to store the model, observe it and schedule a rebind.
   */
  public abstract void setDialogBookMarkViewModel(@Nullable DialogBookMarkViewModel dialogBookMarkViewModel);

  @Nullable
  public DialogBookMarkViewModel getDialogBookMarkViewModel() {
    return mDialogBookMarkViewModel;
  }

  @NonNull
  public static DialogBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root as well as returned.
    return ViewDataBinding.<DialogBookMarkBinding>inflateInternal(inflater, R.layout.dialog_book_mark, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return ViewDataBinding.<DialogBookMarkBinding>inflateInternal(inflater, R.layout.dialog_book_mark, null, false, component);
  }

  public static DialogBookMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_book_mark.
    return (DialogBookMarkBinding)bind(component, view, R.layout.dialog_book_mark);
  }
}
