/*
 * Declares the binding surface for a single-image ad list item layout. It exposes the image view,
 * the main linear layout and the title text view, plus a bindable item model. The static inflate
 * and bind overloads all resolve to the same layout resource and use the default binding component
 * when none is given. Concrete subclasses implement setModel to push title, image and read-state
 * colouring into the views.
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

public abstract class DopamItemAdImageOneBinding extends ViewDataBinding {
  /**
   * Exposed so callers can reach the image view directly; the concrete binding loads the model's
   * first image URL into it.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Exposed for direct access; it carries a view id in the layout rather than a binding tag.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Receives the model title, and its text colour reflects the model's clicked state.
   */
  @NonNull
  public final ItemTitleTextView tvTitle;

  /**
   * Backing field for getModel; setModel writes it before marking the binding dirty.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The three views are assigned once and stay final for the binding's lifetime.
   */
  protected DopamItemAdImageOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImage, LinearLayout layoutMain, ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.layoutMain = layoutMain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false produces a detached hierarchy without parent layout
    // params.
    return ViewDataBinding.<DopamItemAdImageOneBinding>inflateInternal(inflater, R.layout.dopam_item_ad_image_one, null, false, component);
  }

  @NonNull
  public static DopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemAdImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DopamItemAdImageOneBinding>inflateInternal(inflater, R.layout.dopam_item_ad_image_one, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemAdImageOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DopamItemAdImageOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from this layout.
    return (DopamItemAdImageOneBinding)bind(component, view, R.layout.dopam_item_ad_image_one);
  }

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable DopamItemModel model);
}
