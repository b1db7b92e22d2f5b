/*
 * Declares the binding type for the large-image ad item layout. It exposes the title view and the
 * current model, and offers static inflate and bind methods that resolve to
 * dopam_item_ad_large_image. Overloads without a component pass DataBindingUtil's default
 * component, and setModel is left to the concrete subclass.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.ui.views.ItemTitleTextView;

public abstract class DopamItemAdLargeImageBinding extends ViewDataBinding {
  @NonNull
  public final ItemTitleTextView tvTitle;

  /**
   * Holds the last model given to setModel and is read back by getModel; it is null until a model
   * is set.
   */
  @Bindable
  protected DopamItemModel mModel;

  protected DopamItemAdLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTitleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * DopamItemAdLargeImageBindingImpl implements this by storing the model, marking it dirty and
   * scheduling a rebind.
   */
  public abstract void setModel(@Nullable DopamItemModel model);

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static DopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; when attachToRoot is false the caller must add the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DopamItemAdLargeImageBinding>inflateInternal(inflater, R.layout.dopam_item_ad_large_image, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemAdLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<DopamItemAdLargeImageBinding>inflateInternal(inflater, R.layout.dopam_item_ad_large_image, null, false, component);
  }

  @NonNull
  public static DopamItemAdLargeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static DopamItemAdLargeImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from dopam_item_ad_large_image; the cast
    // expects that layout.
    return (DopamItemAdLargeImageBinding)bind(component, view, R.layout.dopam_item_ad_large_image);
  }
}
