/*
 * Exposes the three-image item layout customized_dopam_item_image_three through its image
 * container, three image views and title, the bound model, and factory methods. The inflate
 * overloads end in inflateInternal with that layout id. The bind overloads cast the base class
 * lookup. The views are public final fields set once in the constructor, and setModel is left to
 * the concrete subclass, which also schedules rebinding.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.webbrowser.R;
import com.elririx.webbrowser.ui.view.DopamListTitleTextView;

public abstract class CustomizedDopamItemImageThreeBinding extends ViewDataBinding {
  /**
   * The implementation finds this container by id and binds no values to it.
   */
  @NonNull
  public final ConstraintLayout clImageListLayout;

  /**
   * The three image views are filled from the model's image URLs at indexes 0, 1 and 2 in order.
   */
  @NonNull
  public final AppCompatImageView ivImage1;

  @NonNull
  public final AppCompatImageView ivImage2;

  @NonNull
  public final AppCompatImageView ivImage3;

  @NonNull
  public final DopamListTitleTextView tvTitle;

  /**
   * Returned by getModel and written only through the subclass's setModel.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The local field count tells the base class how many observables the subclass may register.
   */
  protected CustomizedDopamItemImageThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clImageListLayout, AppCompatImageView ivImage1,
      AppCompatImageView ivImage2, AppCompatImageView ivImage3, DopamListTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageListLayout = clImageListLayout;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable DopamItemModel Model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static CustomizedDopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent.
    return ViewDataBinding.<CustomizedDopamItemImageThreeBinding>inflateInternal(inflater, R.layout.customized_dopam_item_image_three, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizedDopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached.
    return ViewDataBinding.<CustomizedDopamItemImageThreeBinding>inflateInternal(inflater, R.layout.customized_dopam_item_image_three, null, false, component);
  }

  public static CustomizedDopamItemImageThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizedDopamItemImageThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from this layout.
    return (CustomizedDopamItemImageThreeBinding)bind(component, view, R.layout.customized_dopam_item_image_three);
  }
}
