/*
 * Abstract binding for the pop_text_size_changed layout, holding one bindable variable of type
 * TextSizePopWindow.TextSizeChangeModel and no view fields. The setter is left to the concrete
 * binding class, while the getter here just returns the stored field. The inflate and bind
 * overloads work as in the other bindings, keyed to this layout's id, and fall back to
 * DataBindingUtil's default component when none is given.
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
import com.elririx.view.ui.pop.TextSizePopWindow;

public abstract class PopTextSizeChangedBinding extends ViewDataBinding {
  /**
   * Protected so the concrete setter can assign it; it stays null until a model is set.
   */
  @Bindable
  protected TextSizePopWindow.TextSizeChangeModel mTextSizeChangeModel;

  /**
   * No view parameters, because the layout exposes no id'd views to callers.
   */
  protected PopTextSizeChangedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding; the getter below reads only mTextSizeChangeModel, so what
   * it returns depends on that setter assigning the field.
   */
  public abstract void setTextSizeChangeModel(@Nullable TextSizePopWindow.TextSizeChangeModel textSizeChangeModel);

  @Nullable
  public TextSizePopWindow.TextSizeChangeModel getTextSizeChangeModel() {
    // Returns null before any model has been set, or after null was passed to the setter.
    return mTextSizeChangeModel;
  }

  @NonNull
  public static PopTextSizeChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTextSizeChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<PopTextSizeChangedBinding>inflateInternal(inflater, R.layout.pop_text_size_changed, root, attachToRoot, component);
  }

  @NonNull
  public static PopTextSizeChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTextSizeChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<PopTextSizeChangedBinding>inflateInternal(inflater, R.layout.pop_text_size_changed, null, false, component);
  }

  public static PopTextSizeChangedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTextSizeChangedBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for an existing view to this type, using the pop_text_size_changed
    // layout id.
    return (PopTextSizeChangedBinding)bind(component, view, R.layout.pop_text_size_changed);
  }
}
