/*
 * Exposes the delete-download dialog layout, with its checkbox as a public final field and the
 * dialog's view model behind a getter and an abstract setter. Every inflate and bind factory
 * resolves through ViewDataBinding with R.layout.dialog_download_dele, so callers receive the
 * concrete binding for that layout.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elririx.webbrowser.model.viewmodel.DialogDownloadDeleViewModel;

import com.elririx.webbrowser.R;

/**
 * Binding for the delete-download dialog; the checkbox follows sureDelFile.
 */
public abstract class DialogDownloadDeleBinding extends ViewDataBinding {
  /**
   * The checkbox whose checked state the concrete binding keeps in line with the view model. It is
   * assigned once, in the constructor.
   */
  @NonNull
  public final CheckBox cbDeleFile;

  /**
   * The last view model given to the setter. It is null until one is set, and the getter returns
   * it unchanged.
   */
  @Bindable
  protected DialogDownloadDeleViewModel mDialogDownloadDeleViewModel;

  protected DialogDownloadDeleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbDeleFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDeleFile = cbDeleFile;
  }

  public abstract void setDialogDownloadDeleViewModel(@Nullable DialogDownloadDeleViewModel dialogDownloadDeleViewModel);

  @Nullable
  public DialogDownloadDeleViewModel getDialogDownloadDeleViewModel() {
    return mDialogDownloadDeleViewModel;
  }

  @NonNull
  public static DialogDownloadDeleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether root becomes the inflated
    // view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadDeleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadDeleBinding>inflateInternal(inflater, R.layout.dialog_download_dele, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadDeleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadDeleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadDeleBinding>inflateInternal(inflater, R.layout.dialog_download_dele, null, false, component);
  }

  public static DialogDownloadDeleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadDeleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated dialog_download_dele layout.
    return (DialogDownloadDeleBinding)bind(component, view, R.layout.dialog_download_dele);
  }
}
