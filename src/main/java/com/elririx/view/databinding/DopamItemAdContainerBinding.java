/*
 * Declares the binding surface for an ad container list item layout. It exposes the container view
 * and a bindable item model. The static inflate and bind overloads all route to the same layout
 * resource, and the overloads without a component use the default binding component. Concrete
 * subclasses implement setModel to push the model into the container.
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
import com.elririx.view.component.dopamList.DopamAdContainerLayout;
import com.elririx.view.component.dopamList.DopamItemModel;

public abstract class DopamItemAdContainerBinding extends ViewDataBinding {
  /**
   * Held as a final field so callers can reach the container view directly without a lookup.
   */
  @NonNull
  public final DopamAdContainerLayout adContainer;

  /**
   * Read by getModel; the concrete setModel stores the new value here before requesting a rebind.
   */
  @Bindable
  protected DopamItemModel mModel;

  /**
   * The local field count tells the base class how many observable slots to allocate; the concrete
   * subclass passes the number it uses.
   */
  protected DopamItemAdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DopamAdContainerLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }

  @NonNull
  public static DopamItemAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result matches the four-argument overload with
    // a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false yields a detached hierarchy; layout params
    // from a parent are not applied.
    return ViewDataBinding.<DopamItemAdContainerBinding>inflateInternal(inflater, R.layout.dopam_item_ad_container, null, false, component);
  }

  @NonNull
  public static DopamItemAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamItemAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DopamItemAdContainerBinding>inflateInternal(inflater, R.layout.dopam_item_ad_container, root, attachToRoot, component);
  }

  @NonNull
  public static DopamItemAdContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DopamItemAdContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a cast error if the view was inflated from a different layout than this one.
    return (DopamItemAdContainerBinding)bind(component, view, R.layout.dopam_item_ad_container);
  }

  @Nullable
  public DopamItemModel getModel() {
    return mModel;
  }

  /**
   * Subclasses store the model and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable DopamItemModel model);
}
