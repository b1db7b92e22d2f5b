/*
 * Declares the typed handle for the customized_dopam_item_video layout. Static inflate and bind
 * methods turn a LayoutInflater or an existing view into a binding, and the concrete subclass
 * fills the three view fields and reacts to setModel. Callers keep the binding, pass a
 * DopamItemModel to setModel, and reach views through ivImage, layoutMain and tvTitle instead of
 * looking them up by id.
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

/**
 * Base type for the video news item layout; the title, cover image and main layout are exposed as
 * fields.
 */
public abstract class CustomizedDopamItemVideoBinding extends ViewDataBinding {
  /**
   * The Impl loads model.getImageUrl(0) into this view through BindingAdapters.bindImageView.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Both the text and the colour come from the model, and the colour is recomputed whenever
   * model.isClicked() changes.
   */
  @NonNull
  public final DopamListTitleTextView tvTitle;

  /**
   * Holds the last model passed to setModel and is null until one is set; getModel returns it
   * unchanged.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass can listen on; the Impl passes
   * 1, for model.isClicked().
   */
  protected CustomizedDopamItemVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivImage, LinearLayout layoutMain,
      DopamListTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.layoutMain = layoutMain;
    this.tvTitle = tvTitle;
  }

  /**
   * The Impl also passes this model to the included video info group.
   */
  public abstract void setModel(@Nullable DopamItemModel Model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the caller
    // must add the view itself.
    return ViewDataBinding.<CustomizedDopamItemVideoBinding>inflateInternal(inflater, R.layout.customized_dopam_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout params from a container until it
    // is added to one.
    return ViewDataBinding.<CustomizedDopamItemVideoBinding>inflateInternal(inflater, R.layout.customized_dopam_item_video, null, false, component);
  }

  public static CustomizedDopamItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizedDopamItemVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from customized_dopam_item_video or the bind lookup fails.
    return (CustomizedDopamItemVideoBinding)bind(component, view, R.layout.customized_dopam_item_video);
  }
}
