/*
 * Gives typed access to four TextViews of the dialog_splash_policy_reminder layout, and builds
 * that binding either by inflating the layout or by wrapping a view that is already inflated. All
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_splash_policy_reminder. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;

/**
 * Binding for the reminder shown after the first disagree: title, text and the exit / agree buttons.
 */
public abstract class DialogSplashPolicyReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete subclass supplies the four views in parameter order: content, exit, sure, title.
   * Each field is final and is set only here.
   */
  protected DialogSplashPolicyReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvExit,
      TextView tvSure,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSplashPolicyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The public entry point. It delegates to the deprecated overload, which takes the component
    // as a plain Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSplashPolicyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the returned binding's
    // root is not yet added to it.
    return ViewDataBinding.<DialogSplashPolicyReminderBinding>inflateInternal(inflater, R.layout.dialog_splash_policy_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSplashPolicyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSplashPolicyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the root view.
    return ViewDataBinding.<DialogSplashPolicyReminderBinding>inflateInternal(inflater, R.layout.dialog_splash_policy_reminder, null, false, component);
  }

  public static DialogSplashPolicyReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSplashPolicyReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_splash_policy_reminder layout.
    return (DialogSplashPolicyReminderBinding)bind(component, view, R.layout.dialog_splash_policy_reminder);
  }
}
