/*
 * Declares the download screen binding. Subclasses receive the recycler view and toolbar through
 * the constructor. The static inflate and bind methods create an instance for layout
 * activity_download, and the overloads without a component pass the default component from
 * DataBindingUtil. The two variables live in protected fields that the getters read and the
 * subclass's abstract setters fill.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.DownloadListViewModel;

/**
 * Binding for the download list layout, holding the recycler view, the toolbar and two bindable
 * variables.
 */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  // bindable
  @Bindable protected DownloadListViewModel mDownloadListViewModel;
  /**
   * Written only through the abstract setView and read by getView.
   */
  @Bindable protected View mView;

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final Toolbar toolbar;


  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observed slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  
 /**
  * Get view
  */
  @Nullable
  public View getView() {
    return mView;
  }
  public abstract void setView(@Nullable android.view.View view);

 /**
  * Get downloadListViewModel
  */
  @Nullable
  public DownloadListViewModel getDownloadListViewModel() {
    return mDownloadListViewModel;
  }
  public abstract void setDownloadListViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.DownloadListViewModel downloadListViewModel);
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component; the inflated layout
    // is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the layout inflated is activity_download; a mismatched layout
    // fails here.
    return (ActivityDownloadBinding)inflateInternal(inflater, R.layout.activity_download, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityDownloadBinding)inflateInternal(inflater, R.layout.activity_download, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View view) {
    // Uses the default component; the same layout requirement as the two-argument form applies.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDownloadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_download; a view from any other layout fails
    // the cast.
    return (ActivityDownloadBinding)bind(bindingComponent, view, R.layout.activity_download);
  }
}
