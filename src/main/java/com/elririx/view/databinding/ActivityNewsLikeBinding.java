/*
 * Typed handle for the activity_news_like layout, exposing its RecyclerView and Toolbar as final,
 * non-null fields that a subclass constructor sets once. The static inflate and bind overloads all
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_news_like.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.view.R;

public abstract class ActivityNewsLikeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityNewsLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView newsList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsLikeBinding>inflateInternal(inflater, R.layout.activity_news_like, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout on its own, so the caller must
    // place the returned root view in a hierarchy.
    return ViewDataBinding.<ActivityNewsLikeBinding>inflateInternal(inflater, R.layout.activity_news_like, null, false, component);
  }

  @NonNull
  public static ActivityNewsLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the protected ViewDataBinding.bind is cast down to this type, since bind
    // returns a ViewDataBinding for the given layout id.
    return (ActivityNewsLikeBinding)bind(component, view, R.layout.activity_news_like);
  }
}
