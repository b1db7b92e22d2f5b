/*
 * Typed handle for the activity_upgrade layout: eight final, non-null view references plus a
 * bindable UpgradeActivity.ViewModel held in mViewModel. A subclass supplies the views through the
 * constructor and must implement setViewModel, while getViewModel only reads back whatever was
 * last stored. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_upgrade. Where no component is given, they fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.ui.activity.UpgradeActivity;

public abstract class ActivityUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView backgroundBottom;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView infoFeature;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionTitle;

  @Bindable
  protected UpgradeActivity.ViewModel mViewModel;

  protected ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView background, AppCompatImageView backgroundBottom,
      AppCompatImageView closeButton, TextView confirmButton, RelativeLayout contentLayout,
      TextView infoFeature, TextView title, TextView versionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.backgroundBottom = backgroundBottom;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.infoFeature = infoFeature;
    this.title = title;
    this.versionTitle = versionTitle;
  }

  public abstract void setViewModel(@Nullable UpgradeActivity.ViewModel viewModel);

  @Nullable
  public UpgradeActivity.ViewModel getViewModel() {
    // Returns null before any model has been assigned, so callers must check before use.
    return mViewModel;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands inflation of R.layout.activity_upgrade to inflateInternal, which returns the binding
    // already tied to the new view tree; root may be null.
    return ViewDataBinding.<ActivityUpgradeBinding>inflateInternal(inflater, R.layout.activity_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpgradeBinding>inflateInternal(inflater, R.layout.activity_upgrade, null, false, component);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpgradeBinding)bind(component, view, R.layout.activity_upgrade);
  }
}
