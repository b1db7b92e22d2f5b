/*
 * Abstract binding for activity_video_web_detail_container that exposes its one view with an id,
 * rootLayout. The static inflate and bind methods forward to ViewDataBinding with this layout id,
 * and the overloads without a component pass DataBindingUtil's default component.
 * ActivityVideoWebDetailContainerBindingImpl extends it and supplies the constructor arguments.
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

/**
 * Binding for activity_video_web_detail_container: a black full-screen container for the web view.
 */
public abstract class ActivityVideoWebDetailContainerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * The local field count is how many observables the subclass tracks;
   * ActivityVideoWebDetailContainerBindingImpl passes 0.
   */
  protected ActivityVideoWebDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityVideoWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root may be null; with attachToRoot true the inflated view is added to root as well as being
    // returned in the binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the layout id chooses what gets inflated.
    return ViewDataBinding.<ActivityVideoWebDetailContainerBinding>inflateInternal(inflater, R.layout.activity_video_web_detail_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the new view has no parent and gets no layout params from
    // one.
    return ViewDataBinding.<ActivityVideoWebDetailContainerBinding>inflateInternal(inflater, R.layout.activity_video_web_detail_container, null, false, component);
  }

  public static ActivityVideoWebDetailContainerBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoWebDetailContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the given view.
    return (ActivityVideoWebDetailContainerBinding)bind(component, view, R.layout.activity_video_web_detail_container);
  }
}
