/*
 * Declares the typed binding for layout_tag_item. It exposes the imgDele, imgTagIcon and
 * tvTagTitle views, plus a bindable View and TagViewModel whose setters a concrete subclass must
 * implement. Instances come from the static inflate or bind factories, and the dialog_tags binding
 * holds one of these for its included layout.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.TagViewModel;

public abstract class LayoutTagItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgDele;

  @NonNull
  public final AppCompatImageView imgTagIcon;

  @NonNull
  public final TextView tvTagTitle;

  @Bindable
  protected View mView;

  @Bindable
  protected TagViewModel mTagViewModel;

  /**
   * The three views arrive already resolved from the inflated hierarchy; _localFieldCount sizes
   * the base class's table of observable slots.
   */
  protected LayoutTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgDele, AppCompatImageView imgTagIcon, TextView tvTagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDele = imgDele;
    this.imgTagIcon = imgTagIcon;
    this.tvTagTitle = tvTagTitle;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setTagViewModel(@Nullable TagViewModel tagViewModel);

  @Nullable
  public TagViewModel getTagViewModel() {
    return mTagViewModel;
  }

  /**
   * Inflates layout_tag_item with the default binding component; attachToRoot decides whether the
   * result is added to root.
   */
  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTagItemBinding>inflateInternal(inflater, R.layout.layout_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root view is inflated without layout parameters taken from a
    // container.
    return ViewDataBinding.<LayoutTagItemBinding>inflateInternal(inflater, R.layout.layout_tag_item, null, false, component);
  }

  public static LayoutTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from layout_tag_item rather than inflating a new one; the
    // cast assumes the view came from that layout.
    return (LayoutTagItemBinding)bind(component, view, R.layout.layout_tag_item);
  }
}
