/*
 * Gives typed access to the views of the pop_negative_feedback_main layout on top of the data
 * binding library's ViewDataBinding. The inflate overloads build a new view tree from that layout,
 * and the bind overloads wrap a view tree already inflated from it. Both hand the layout id to
 * ViewDataBinding, which returns the binding instance for that layout; that instance fills the
 * final view fields once, through the protected constructor. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.elririx.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.R;
import com.elririx.view.ui.views.NormalTextView;

/**
 * Holds no bindable variables, only view references, so its inflate and bind methods are its whole
 * public surface besides the fields.
 */
public abstract class PopNegativeFeedbackMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linDissBlack;

  @NonNull
  public final LinearLayout linDissLike;

  @NonNull
  public final LinearLayout linDissReport;

  @NonNull
  public final LinearLayout linDissShield;

  @NonNull
  public final LinearLayout llNegativeFeedbackMain;

  @NonNull
  public final NormalTextView tvDissBlack;

  @NonNull
  public final TextView tvDissReport;

  @NonNull
  public final TextView tvDissShield;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete binding
   * passes 0 because this layout observes nothing.
   */
  protected PopNegativeFeedbackMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linDissBlack, LinearLayout linDissLike, LinearLayout linDissReport,
      LinearLayout linDissShield, LinearLayout llNegativeFeedbackMain, NormalTextView tvDissBlack,
      TextView tvDissReport, TextView tvDissShield) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linDissBlack = linDissBlack;
    this.linDissLike = linDissLike;
    this.linDissReport = linDissReport;
    this.linDissShield = linDissShield;
    this.llNegativeFeedbackMain = llNegativeFeedbackMain;
    this.tvDissBlack = tvDissBlack;
    this.tvDissReport = tvDissReport;
    this.tvDissShield = tvDissShield;
  }

  @NonNull
  public static PopNegativeFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never configured one get the same
    // result as passing it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<PopNegativeFeedbackMainBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_main, root, attachToRoot, component);
  }

  @NonNull
  public static PopNegativeFeedbackMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation as above, for callers with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopNegativeFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the top view gets no layout parameters from a parent
    // until the caller adds it somewhere.
    return ViewDataBinding.<PopNegativeFeedbackMainBinding>inflateInternal(inflater, R.layout.pop_negative_feedback_main, null, false, component);
  }

  public static PopNegativeFeedbackMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopNegativeFeedbackMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view using this layout's id and narrows it to this
    // type; the non-deprecated overload above supplies the default component.
    return (PopNegativeFeedbackMainBinding)bind(component, view, R.layout.pop_negative_feedback_main);
  }
}
