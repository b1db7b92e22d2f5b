/*
 * Declares the main screen's binding, which exposes public handles to the app bar, two tab bars,
 * the feed pager, the web container, two edit backgrounds and three included sub-layout bindings.
 * Its bindable variables are five view models and a View, each with a getter and an abstract
 * setter. The constructor stores views already found by the concrete binding and registers each
 * included binding as contained by this one. Static inflate and bind methods build it from the
 * activity_main layout. The methods without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.FeedViewModel;
import com.elririx.webbrowser.model.viewmodel.MainViewModel;
import com.elririx.webbrowser.model.viewmodel.OperateViewModel;
import com.elririx.webbrowser.model.viewmodel.SearchViewModel;
import com.elririx.webbrowser.model.viewmodel.WebViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  // bindable
  @Bindable protected FeedViewModel mFeedViewModel;
  @Bindable protected MainViewModel mMainViewModel;
  @Bindable protected OperateViewModel mOperateViewModel;
  @Bindable protected SearchViewModel mSearchViewModel;
  @Bindable protected View mView;
  @Bindable protected WebViewModel mWebViewModel;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  @NonNull
  public final View backgroundEdit;
  @NonNull
  public final View backgroundTopEdit;
  @NonNull
  public final com.google.android.material.tabs.TabLayout extraTabBar;
  @NonNull
  public final androidx.viewpager.widget.ViewPager feedGroupLayout;
  /**
   * These are the bindings of the included layouts rather than plain views. Each one keeps its own
   * variables and dirty state.
   */
  @NonNull
  public final ActivityMainBrowserTopBinding includeBrowserTop;
  @NonNull
  public final ActivityMainFooterBinding includeFooter;
  @NonNull
  public final ActivityMainSearchBinding includeSearch;
  @NonNull
  public final com.google.android.material.tabs.TabLayout topTabBar;
  @NonNull
  public final FrameLayout webGroupLayout;


  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout, View backgroundEdit,
      View backgroundTopEdit,
      com.google.android.material.tabs.TabLayout extraTabBar,
      androidx.viewpager.widget.ViewPager feedGroupLayout,
      ActivityMainBrowserTopBinding includeBrowserTop, ActivityMainFooterBinding includeFooter,
      ActivityMainSearchBinding includeSearch,
      com.google.android.material.tabs.TabLayout topTabBar, FrameLayout webGroupLayout) {
    // _localFieldCount fixes how many observable objects the concrete binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backgroundEdit = backgroundEdit;
    this.backgroundTopEdit = backgroundTopEdit;
    this.extraTabBar = extraTabBar;
    this.feedGroupLayout = feedGroupLayout;
    this.includeBrowserTop = includeBrowserTop;
    // Making this binding the container means rebind requests from the included binding are routed
    // through this one.
    setContainedBinding(this.includeBrowserTop);
    this.includeFooter = includeFooter;
    setContainedBinding(this.includeFooter);
    this.includeSearch = includeSearch;
    setContainedBinding(this.includeSearch);
    this.topTabBar = topTabBar;
    this.webGroupLayout = webGroupLayout;
  }

  
 /**
  * Get view
  */
  @Nullable
  public View getView() {
    return mView;
  }
  /**
   * All six setters here are abstract. The concrete binding decides which new values mark its
   * bindings dirty and which are only stored.
   */
  public abstract void setView(@Nullable android.view.View view);

 /**
  * Get mainViewModel
  */
  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }
  public abstract void setMainViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.MainViewModel mainViewModel);

 /**
  * Get webViewModel
  */
  @Nullable
  public WebViewModel getWebViewModel() {
    return mWebViewModel;
  }
  public abstract void setWebViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.WebViewModel webViewModel);

 /**
  * Get operateViewModel
  */
  @Nullable
  public OperateViewModel getOperateViewModel() {
    return mOperateViewModel;
  }
  public abstract void setOperateViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.OperateViewModel operateViewModel);

 /**
  * Get searchViewModel
  */
  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }
  public abstract void setSearchViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.SearchViewModel searchViewModel);

 /**
  * Get feedViewModel
  */
  @Nullable
  public FeedViewModel getFeedViewModel() {
    return mFeedViewModel;
  }
  public abstract void setFeedViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.FeedViewModel feedViewModel);
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, in which case none is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on activity_main mapping to this binding type.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so the root view comes back detached and the caller must attach it.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds views of activity_main that are already inflated instead of creating new ones.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
