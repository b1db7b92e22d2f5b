/*
 * Abstract binding for the pop_negative_feedback_no_arrow layout, which nests the main and group
 * feedback layouts as included bindings and exposes two plain views. The constructor registers
 * each nested binding with setContainedBinding, which makes this binding their container, so their
 * rebinds are driven from this one. The inflate and bind overloads work as in the other bindings,
 * keyed to this layout's id and falling back to DataBindingUtil's default component.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;

/**
 * Callers reach the nested layouts' own views through includeNegativeFeedbackGroup and
 * includeNegativeFeedbackMain rather than through fields here.
 */
public abstract class PopNegativeFeedbackNoArrowBinding extends ViewDataBinding {
  @NonNull
  public final PopNegativeFeedbackGroupBinding includeNegativeFeedbackGroup;

  @NonNull
  public final PopNegativeFeedbackMainBinding includeNegativeFeedbackMain;

  @NonNull
  public final View viTabHeightBottom;

  @NonNull
  public final View viTabHeightTop;

  /**
   * _localFieldCount covers the nested bindings as observed fields; the concrete class passes 2.
   */
  protected PopNegativeFeedbackNoArrowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PopNegativeFeedbackGroupBinding includeNegativeFeedbackGroup,
      PopNegativeFeedbackMainBinding includeNegativeFeedbackMain, View viTabHeightBottom,
      View viTabHeightTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNegativeFeedbackGroup = includeNegativeFeedbackGroup;
    // Each setContainedBinding call has to come after its field is assigned, since it reads the
    // field.
    setContainedBinding(this.includeNegativeFeedbackGroup);
    this.includeNegativeFeedbackMain = includeNegativeFeedbackMain;
    setContainedBinding(this.includeNegativeFeedbackMain);
    this.viTabHeightBottom = viTabHeightBottom;
    this.viTabHeightTop = viTabHeightTop;
  }

  @NonNull
  public static PopNegativeFeedbackNoArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackNoArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the outer layout; the nested layouts are inflated with it and bound through
    // mapBindings in the concrete class.
    return ViewDataBinding.<PopNegativeFeedbackNoArrowBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_no_arrow, root, attachToRoot, component);
  }

  @NonNull
  public static PopNegativeFeedbackNoArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackNoArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the top view gets no parent layout parameters.
    return ViewDataBinding.<PopNegativeFeedbackNoArrowBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_no_arrow, null, false, component);
  }

  public static PopNegativeFeedbackNoArrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopNegativeFeedbackNoArrowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the looked-up binding to this type; a view from another layout would not yield this
    // class.
    return (PopNegativeFeedbackNoArrowBinding)bind(component, view, R.layout.pop_negative_feedback_no_arrow);
  }
}
