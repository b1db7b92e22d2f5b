/*
 * Typed handle for the activity_debug layout: it holds non-null references to seven of the
 * layout's views and offers static factories that either inflate the layout or bind an already
 * inflated view. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_debug. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass constructor hands in the view references once,
 * and they stay final afterwards.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.elririx.view.R;

public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final EditText edSettings;

  @NonNull
  public final LinearLayout llItemGroup;

  @NonNull
  public final ScrollView tab1Sc;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabOtherLl;

  @NonNull
  public final TextView tvSettings;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityDebugBindingImpl passes 0.
   */
  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSearch, EditText edSettings, LinearLayout llItemGroup, ScrollView tab1Sc,
      TabLayout tabLayout, LinearLayout tabOtherLl, TextView tvSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.edSettings = edSettings;
    this.llItemGroup = llItemGroup;
    this.tab1Sc = tab1Sc;
    this.tabLayout = tabLayout;
    this.tabOtherLl = tabOtherLl;
    this.tvSettings = tvSettings;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root may be null, in which case
    // nothing is attached.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the layout stand-alone, without the parent's layout
    // parameters, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }
}
