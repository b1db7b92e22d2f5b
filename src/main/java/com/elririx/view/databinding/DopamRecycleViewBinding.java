/*
 * Gives typed access to the refresh layout and recycler view of the dopam_recycle_view layout,
 * along with static factories that inflate the layout or attach to a view already inflated from
 * it. The layout declares no variables, so this binding holds only view references. The overloads
 * without a component pass the default DataBindingComponent to their deprecated counterparts,
 * which work through ViewDataBinding.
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
 * Binding for dopam_recycle_view: pull-to-refresh around the list.
 */
public abstract class DopamRecycleViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The refresh container; the recycler view sits in the same layout.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Both views are stored as plain fields; no child binding is registered as contained.
   */
  protected DopamRecycleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static DopamRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. A null root means the root element's XML layout params
    // are dropped.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects dopam_recycle_view, and the result is cast to this type.
    return ViewDataBinding.<DopamRecycleViewBinding>inflateInternal(inflater, R.layout.dopam_recycle_view, root, attachToRoot, component);
  }

  @NonNull
  public static DopamRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DopamRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<DopamRecycleViewBinding>inflateInternal(inflater, R.layout.dopam_recycle_view, null, false, component);
  }

  public static DopamRecycleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DopamRecycleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id; the view should be the root of an inflated
    // dopam_recycle_view.
    return (DopamRecycleViewBinding)bind(component, view, R.layout.dopam_recycle_view);
  }
}
