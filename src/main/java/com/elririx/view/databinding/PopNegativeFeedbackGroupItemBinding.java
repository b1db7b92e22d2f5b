/*
 * Gives typed access to one row of the negative-feedback list, which holds a single title
 * TextView. The static inflate and bind overloads either create the row from its layout or adopt a
 * view already built from it. The overloads without a component use the default binding component,
 * and all of them delegate to the data binding library, which constructs the implementation and
 * assigns the field.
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
 * Binding for pop_negative_feedback_group_item: one reason.
 */
public abstract class PopNegativeFeedbackGroupItemBinding extends ViewDataBinding {
  /**
   * Nothing in this binding writes the row's text; it has to be set through this field.
   */
  @NonNull
  public final android.widget.TextView tvNegativeFeedItemTitle;

  /**
   * The local field count passed up is 0 because the row has no observable variables.
   */
  protected PopNegativeFeedbackGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNegativeFeedItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNegativeFeedItemTitle = tvNegativeFeedItemTitle;
  }

  @NonNull
  public static PopNegativeFeedbackGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the row takes its layout parameters from root but is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null component here makes it take the place of the default one for this
    // binding.
    return ViewDataBinding.<PopNegativeFeedbackGroupItemBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopNegativeFeedbackGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row has no parent, so its root's layout_* attributes are ignored until it is added to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopNegativeFeedbackGroupItemBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_group_item, null, false, component);
  }

  public static PopNegativeFeedbackGroupItemBinding bind(@NonNull View view) {
    // Adopts an existing row view without re-inflating it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopNegativeFeedbackGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the row layout's resource ID and casts it to this type.
    return (PopNegativeFeedbackGroupItemBinding)bind(component, view, R.layout.pop_negative_feedback_group_item);
  }
}
