/*
 * Provides typed fields for the fragment_dopam_list layout: a DopamRecycleViewLayout holding the
 * list and an image button. It also provides static factories that inflate the layout or wrap an
 * existing view of it. There are no layout variables, so only view references are stored.
 * Overloads without a component pass the default DataBindingComponent to the deprecated ones,
 * which call ViewDataBinding with the layout id.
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
 * Binding for fragment_dopam_list: the news list of a channel and its floating button.
 */
public abstract class FragmentDopamListBinding extends ViewDataBinding {
  /**
   * Custom list container view found by id in the layout.
   */
  @NonNull
  public final com.elririx.view.component.dopamList.DopamRecycleViewLayout dopamRecycleViewLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView floatingBtn;

  /**
   * Plain view fields only; neither view is registered as a contained binding.
   */
  protected FragmentDopamListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.view.component.dopamList.DopamRecycleViewLayout dopamRecycleViewLayout, androidx.appcompat.widget.AppCompatImageView floatingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dopamRecycleViewLayout = dopamRecycleViewLayout;
    this.floatingBtn = floatingBtn;
  }

  @NonNull
  public static FragmentDopamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; a null root means the XML root's layout params are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDopamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dopam_list and casts the result to this binding type.
    return ViewDataBinding.<FragmentDopamListBinding>inflateInternal(inflater, R.layout.fragment_dopam_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDopamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDopamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentDopamListBinding>inflateInternal(inflater, R.layout.fragment_dopam_list, null, false, component);
  }

  public static FragmentDopamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDopamListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding lookup by layout id; the view should be the root of an inflated fragment_dopam_list.
    return (FragmentDopamListBinding)bind(component, view, R.layout.fragment_dopam_list);
  }
}
