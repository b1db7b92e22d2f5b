/*
 * Declares the binding type for the single-image item layout dopam_item_image_one. It exposes the
 * image view, the main container and the title view, along with the current model. Static inflate
 * and bind methods create or attach a binding. Those without a component argument forward
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.elririx.view.databinding;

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

import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.ui.views.ItemTitleTextView;

public abstract class DopamItemImageOneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivImage;
  /**
   * The main container, which the subclass fills from a view found by its layout_main id rather
   * than by a binding tag.
   */
  @NonNull
  public final LinearLayout layoutMain;
  @NonNull
  public final ItemTitleTextView tvTitle;

  /**
   * The last model handed to setModel and read back by getModel; it is null until a model is set.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The views arrive already located, in the order image, main layout, title.
   */
  protected DopamItemImageOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImage, LinearLayout layoutMain, ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.layoutMain = layoutMain;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable DopamItemModel model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static DopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DopamItemImageOneBinding>inflateInternal(inflater, R.layout.dopam_item_image_one, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned detached and without parent layout
    // params.
    return ViewDataBinding.<DopamItemImageOneBinding>inflateInternal(inflater, R.layout.dopam_item_image_one, null, false, component);
  }

  @NonNull
  public static DopamItemImageOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemImageOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from dopam_item_image_one; the cast expects a binding of
    // this layout.
    return (DopamItemImageOneBinding)bind(component, view, R.layout.dopam_item_image_one);
  }
}
