/*
 * Declares the binding type for the three-image item layout dopam_item_image_three. It exposes the
 * image-list container, three image views and the title view, and holds the current model. The
 * static inflate and bind methods create or attach a binding for that layout. Overloads without a
 * component use DataBindingUtil's default and forward it to the deprecated ones that take one.
 * setModel is abstract and is left to a concrete subclass.
 */
package com.elririx.view.databinding;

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

import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.ui.views.ItemTitleTextView;

public abstract class DopamItemImageThreeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImageListLayout;
  @NonNull
  public final AppCompatImageView ivImage1;
  @NonNull
  public final AppCompatImageView ivImage2;
  @NonNull
  public final AppCompatImageView ivImage3;
  @NonNull
  public final ItemTitleTextView tvTitle;

  /**
   * The last model given to setModel and returned by getModel; it is null until a model is set.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The views must be passed in this order: the container, the three images, then the title.
   */
  protected DopamItemImageThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageListLayout, AppCompatImageView ivImage1, AppCompatImageView ivImage2,
      AppCompatImageView ivImage3, ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageListLayout = clImageListLayout;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable DopamItemModel model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static DopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; when attachToRoot is true the inflated view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DopamItemImageThreeBinding>inflateInternal(inflater, R.layout.dopam_item_image_three, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<DopamItemImageThreeBinding>inflateInternal(inflater, R.layout.dopam_item_image_three, null, false, component);
  }

  @NonNull
  public static DopamItemImageThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemImageThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from dopam_item_image_three; the cast
    // expects that layout.
    return (DopamItemImageThreeBinding)bind(component, view, R.layout.dopam_item_image_three);
  }
}
