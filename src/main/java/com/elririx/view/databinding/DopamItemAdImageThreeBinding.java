/*
 * Declares the binding surface for a three-image ad list item layout. It exposes a constraint
 * layout holding the image list, three image views, the title text view and a bindable item model.
 * The static inflate overloads and bind overloads all resolve to the same layout resource. The
 * overloads without a component fall back to the default binding component. Subclasses implement
 * setModel to push model data into these views.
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

public abstract class DopamItemAdImageThreeBinding extends ViewDataBinding {
  /**
   * Exposed for direct access to the container that holds the three image views.
   */
  @NonNull
  public final ConstraintLayout clImageListLayout;

  /**
   * The three image views are exposed as separate final fields rather than a collection, so
   * callers address each one by name.
   */
  @NonNull
  public final AppCompatImageView ivImage1;

  @NonNull
  public final AppCompatImageView ivImage2;

  @NonNull
  public final AppCompatImageView ivImage3;

  /**
   * Title view for the item; exposed so callers can adjust it without a lookup.
   */
  @NonNull
  public final ItemTitleTextView tvTitle;

  /**
   * Backing field returned by getModel; the concrete setModel writes it before requesting a
   * rebind.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The local field count sets how many observable slots the base class allocates; the five views
   * are fixed for the binding's lifetime.
   */
  protected DopamItemAdImageThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageListLayout, AppCompatImageView ivImage1, AppCompatImageView ivImage2,
      AppCompatImageView ivImage3, ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageListLayout = clImageListLayout;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, equivalent to inflating with a null parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy; no parent layout params
    // are applied.
    return ViewDataBinding.<DopamItemAdImageThreeBinding>inflateInternal(inflater, R.layout.dopam_item_ad_image_three, null, false, component);
  }

  @NonNull
  public static DopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemAdImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DopamItemAdImageThreeBinding>inflateInternal(inflater, R.layout.dopam_item_ad_image_three, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemAdImageThreeBinding bind(@NonNull View view) {
    // Binds an existing view hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DopamItemAdImageThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view was not inflated from this layout.
    return (DopamItemAdImageThreeBinding)bind(component, view, R.layout.dopam_item_ad_image_three);
  }

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable DopamItemModel model);
}
