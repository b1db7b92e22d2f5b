/*
 * Gives typed access to the negative-feedback group layout, exposing its list container, title and
 * back button as final fields. The static overloads either inflate that layout or adopt a view
 * already inflated from it. Each overload without a component argument passes the default binding
 * component. Every path ends in the data binding library's inflateInternal or bind, which creates
 * the concrete binding for the layout and fills these fields through the protected constructor.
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
 * Binding for pop_negative_feedback_group: a back button, a title and the list of reasons.
 */
public abstract class PopNegativeFeedbackGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linNegativeFeedGroup;

  /**
   * The title view; nothing in this binding sets its text, so it has to be written through this
   * field.
   */
  @NonNull
  public final android.widget.TextView tvNegativeFeedTitle;

  /**
   * The back control; no listener is bound to it here, so click handling has to be attached
   * through this field.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView viNegativeFeedBack;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * slots the base class reserves, and the implementation passes 0 because this layout binds no
   * variables.
   */
  protected PopNegativeFeedbackGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linNegativeFeedGroup, android.widget.TextView tvNegativeFeedTitle, androidx.appcompat.widget.AppCompatImageView viNegativeFeedBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linNegativeFeedGroup = linNegativeFeedGroup;
    this.tvNegativeFeedTitle = tvNegativeFeedTitle;
    this.viNegativeFeedBack = viNegativeFeedBack;
  }

  @NonNull
  public static PopNegativeFeedbackGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout resource to its binding instance, whose fields already point at the
    // inflated views.
    return ViewDataBinding.<PopNegativeFeedbackGroupBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopNegativeFeedbackGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, so the layout_* attributes on the layout's root are
    // ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopNegativeFeedbackGroupBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_group, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without inflating it again.
   */
  public static PopNegativeFeedbackGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopNegativeFeedbackGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the layout resource, so the cast matches only views built from
    // pop_negative_feedback_group.
    return (PopNegativeFeedbackGroupBinding)bind(component, view, R.layout.pop_negative_feedback_group);
  }
}
