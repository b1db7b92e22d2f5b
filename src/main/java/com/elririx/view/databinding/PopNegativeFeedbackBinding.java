/*
 * Declares typed fields for the pop_negative_feedback layout: two arrow images, two plain View
 * fields and two included sub-layout bindings. It adds static factories that inflate that layout
 * or bind an existing view of it. The constructor registers both includes as contained bindings,
 * so their rebind requests are routed through this binding. Factories without a component use the
 * default DataBindingComponent and defer to the deprecated overloads.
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
 * Binding for pop_negative_feedback: the dislike popup with arrows above and below.
 */
public abstract class PopNegativeFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgArrowBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgArrowTop;

  /**
   * Binding of the included pop_negative_feedback_group layout, not a plain view.
   */
  @NonNull
  public final com.elririx.view.databinding.PopNegativeFeedbackGroupBinding includeNegativeFeedbackGroup;

  /**
   * Binding of the included pop_negative_feedback_main layout.
   */
  @NonNull
  public final com.elririx.view.databinding.PopNegativeFeedbackMainBinding includeNegativeFeedbackMain;

  /**
   * Plain View fields with no data of their own in this binding.
   */
  @NonNull
  public final android.view.View viTabHeightBottom;

  @NonNull
  public final android.view.View viTabHeightTop;

  /**
   * The parameter order differs from the field assignment order below; the subclass passes views
   * in exactly this order, so the two must stay in step.
   */
  protected PopNegativeFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imgArrowBottom, androidx.appcompat.widget.AppCompatImageView imgArrowTop, com.elririx.view.databinding.PopNegativeFeedbackGroupBinding includeNegativeFeedbackGroup, com.elririx.view.databinding.PopNegativeFeedbackMainBinding includeNegativeFeedbackMain, android.view.View viTabHeightBottom, android.view.View viTabHeightTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrowBottom = imgArrowBottom;
    this.imgArrowTop = imgArrowTop;
    this.includeNegativeFeedbackGroup = includeNegativeFeedbackGroup;
    // Contained registration makes the group's rebind requests go through this popup's binding.
    setContainedBinding(this.includeNegativeFeedbackGroup);
    this.includeNegativeFeedbackMain = includeNegativeFeedbackMain;
    // The main include is registered the same way, so both run inside this binding's passes.
    setContainedBinding(this.includeNegativeFeedbackMain);
    this.viTabHeightBottom = viTabHeightBottom;
    this.viTabHeightTop = viTabHeightTop;
  }

  @NonNull
  public static PopNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; a null root drops the XML root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates pop_negative_feedback and casts the result to this binding type.
    return ViewDataBinding.<PopNegativeFeedbackBinding>inflateInternal(inflater, R.layout.pop_negative_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static PopNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<PopNegativeFeedbackBinding>inflateInternal(inflater, R.layout.pop_negative_feedback, null, false, component);
  }

  public static PopNegativeFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopNegativeFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id; the view should be the root of an inflated
    // pop_negative_feedback.
    return (PopNegativeFeedbackBinding)bind(component, view, R.layout.pop_negative_feedback);
  }
}
