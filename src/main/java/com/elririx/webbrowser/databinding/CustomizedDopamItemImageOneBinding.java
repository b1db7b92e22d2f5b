/*
 * Exposes the single-image item layout customized_dopam_item_image_one through its image, main
 * container and title views, the bound model, and ways to inflate or bind the layout. Every path
 * ends in inflateInternal or the base bind lookup with that layout id. setModel is left to the
 * concrete subclass, which also schedules the rebind.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

public abstract class CustomizedDopamItemImageOneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * The implementation finds this container by its id, not by a binding tag.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final DopamListTitleTextView tvTitle;

  @Bindable
  protected DopamItemModel mModel;

  protected CustomizedDopamItemImageOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivImage, LinearLayout layoutMain,
      DopamListTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.layoutMain = layoutMain;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable DopamItemModel Model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static CustomizedDopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component instead of the default one.
    return ViewDataBinding.<CustomizedDopamItemImageOneBinding>inflateInternal(inflater, R.layout.customized_dopam_item_image_one, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizedDopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached.
    return ViewDataBinding.<CustomizedDopamItemImageOneBinding>inflateInternal(inflater, R.layout.customized_dopam_item_image_one, null, false, component);
  }

  public static CustomizedDopamItemImageOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizedDopamItemImageOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from this layout.
    return (CustomizedDopamItemImageOneBinding)bind(component, view, R.layout.customized_dopam_item_image_one);
  }
}
