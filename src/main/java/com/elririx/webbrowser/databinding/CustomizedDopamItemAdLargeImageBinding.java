/*
 * Exposes the large-image ad item layout through its title view, the bound model, and factory
 * methods that inflate or bind customized_dopam_item_ad_large_image. Each inflate overload ends in
 * inflateInternal with that layout id. Each bind overload casts the result of the base class
 * lookup, so the concrete binding type is chosen by the data binding runtime.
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

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

public abstract class CustomizedDopamItemAdLargeImageBinding extends ViewDataBinding {
  /**
   * Only the title is public; the image and the include stay private in the implementation.
   */
  @NonNull
  public final DopamListTitleTextView tvTitle;

  @Bindable
  protected DopamItemModel mModel;

  protected CustomizedDopamItemAdLargeImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DopamListTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable DopamItemModel Model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static CustomizedDopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent.
    return ViewDataBinding.<CustomizedDopamItemAdLargeImageBinding>inflateInternal(inflater, R.layout.customized_dopam_item_ad_large_image, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizedDopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the root anywhere.
    return ViewDataBinding.<CustomizedDopamItemAdLargeImageBinding>inflateInternal(inflater, R.layout.customized_dopam_item_ad_large_image, null, false, component);
  }

  public static CustomizedDopamItemAdLargeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizedDopamItemAdLargeImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from this layout.
    return (CustomizedDopamItemAdLargeImageBinding)bind(component, view, R.layout.customized_dopam_item_ad_large_image);
  }
}
