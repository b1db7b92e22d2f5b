/*
 * Declares the text-only news item binding. The subclass fills the main layout and title fields
 * through the constructor and implements setModel. The static inflate and bind methods create an
 * instance for customized_dopam_item_text, and the overloads without a component pass the default
 * one from DataBindingUtil.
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

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

/**
 * Base type for the text-only news item layout; the title and main layout are exposed as fields.
 */
public abstract class CustomizedDopamItemTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final DopamListTitleTextView tvTitle;

  /**
   * Read by getModel and written only by the subclass's setModel.
   */
  @Bindable
  protected DopamItemModel mModel;

  protected CustomizedDopamItemTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutMain,
      DopamListTitleTextView tvTitle) {
    // _localFieldCount tells the base class how many observed slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable DopamItemModel Model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static CustomizedDopamItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return the binding typed, without a cast.
    return ViewDataBinding.<CustomizedDopamItemTextBinding>inflateInternal(inflater, R.layout.customized_dopam_item_text, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizedDopamItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return ViewDataBinding.<CustomizedDopamItemTextBinding>inflateInternal(inflater, R.layout.customized_dopam_item_text, null, false, component);
  }

  public static CustomizedDopamItemTextBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from customized_dopam_item_text.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizedDopamItemTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from customized_dopam_item_text or the bind lookup fails.
    return (CustomizedDopamItemTextBinding)bind(component, view, R.layout.customized_dopam_item_text);
  }
}
