/*
 * Binding base for the bookmark list layout activity_book_mark_list. Each static inflate or bind
 * overload without a component passes DataBindingUtil.getDefaultComponent() on to the deprecated
 * overload that takes one. That overload builds the instance through ViewDataBinding's
 * inflateInternal or bind. The recycler view and toolbar are fixed when the binding is
 * constructed. The view model and view variables are read through the getters and set through
 * abstract setters that subclasses implement.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel;

/**
 * Binding for the bookmark list layout, holding the recycler view, the toolbar and two bindable
 * variables.
 */
public abstract class ActivityBookMarkListBinding extends ViewDataBinding {
  // bindable
  @Bindable protected BookMarkListViewModel mBookMarkListViewModel;
  /**
   * A bindable variable separate from the binding's root view; getView returns this field, not the
   * root.
   */
  @Bindable protected View mView;

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final Toolbar toolbar;


  /**
   * The two views are stored in final fields, so a binding keeps the same recycler view and
   * toolbar for its whole life.
   */
  protected ActivityBookMarkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  
 /**
  * Get view
  */
  @Nullable
  public View getView() {
    return mView;
  }
  public abstract void setView(@Nullable android.view.View view);

 /**
  * Get bookMarkListViewModel
  */
  @Nullable
  public BookMarkListViewModel getBookMarkListViewModel() {
    return mBookMarkListViewModel;
  }
  public abstract void setBookMarkListViewModel(@Nullable com.elririx.webbrowser.model.viewmodel.BookMarkListViewModel bookMarkListViewModel);
  @NonNull
  public static ActivityBookMarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so whatever DataBindingUtil holds then is used
    // for this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBookMarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the layout inflated is activity_book_mark_list; a mismatched layout
    // fails here.
    return (ActivityBookMarkListBinding)inflateInternal(inflater, R.layout.activity_book_mark_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBookMarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBookMarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityBookMarkListBinding)inflateInternal(inflater, R.layout.activity_book_mark_list, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityBookMarkListBinding bind(@NonNull View view) {
    // Same default-component handoff as inflate; the view must already come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBookMarkListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_book_mark_list; a view from any other layout fails
    // the cast.
    return (ActivityBookMarkListBinding)bind(bindingComponent, view, R.layout.activity_book_mark_list);
  }
}
