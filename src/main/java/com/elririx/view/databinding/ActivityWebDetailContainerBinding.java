/*
 * Abstract binding for activity_web_detail_container that exposes rootLayout and toolbar and holds
 * two bindable variables, the page title and a WebDetailViewModel. The setters are left to
 * ActivityWebDetailContainerBindingImpl, which stores the value, sets a dirty bit and requests a
 * rebind, while the getters here read the protected fields directly. The inflate and bind methods
 * forward to ViewDataBinding with this layout id and use DataBindingUtil's default component when
 * none is given.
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
 * Binding for activity_web_detail_container: the toolbar with title, text-size and close buttons over the web container.
 */
public abstract class ActivityWebDetailContainerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected java.lang.String mPageTitle;

  /**
   * The view model supplies the observable booleans that show or hide the two toolbar icons.
   */
  @Bindable
  protected com.elririx.view.ui.activity.model.WebDetailViewModel mWebDetailViewModel;

  protected ActivityWebDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout rootLayout, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  /**
   * Kept abstract so that the implementation can mark its own dirty bit when storing the value.
   */
  public abstract void setPageTitle(@Nullable java.lang.String pageTitle);

  @Nullable
  public java.lang.String getPageTitle() {
    // Returns the last value set, or null before any set.
    return mPageTitle;
  }

  public abstract void setWebDetailViewModel(@Nullable com.elririx.view.ui.activity.model.WebDetailViewModel webDetailViewModel);

  @Nullable
  public com.elririx.view.ui.activity.model.WebDetailViewModel getWebDetailViewModel() {
    // Returns the last view model set, or null before any set.
    return mWebDetailViewModel;
  }

  @NonNull
  public static ActivityWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root may be null; with attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id, not the type argument, decides what gets inflated.
    return ViewDataBinding.<ActivityWebDetailContainerBinding>inflateInternal(inflater, R.layout.activity_web_detail_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the inflated view has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<ActivityWebDetailContainerBinding>inflateInternal(inflater, R.layout.activity_web_detail_container, null, false, component);
  }

  public static ActivityWebDetailContainerBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebDetailContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view.
    return (ActivityWebDetailContainerBinding)bind(component, view, R.layout.activity_web_detail_container);
  }
}
