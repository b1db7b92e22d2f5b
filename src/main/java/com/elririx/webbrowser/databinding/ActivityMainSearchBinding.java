/*
 * Declares the binding type for the search layout. It exposes the EditText edSearch and three
 * bindable variables whose setters a concrete subclass supplies, while the getters read the shared
 * protected fields. Every inflate and bind helper ends in inflateInternal or bind with
 * R.layout.activity_main_search. When no component is passed, they use the default binding
 * component.
 */
package com.elririx.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.webbrowser.R;
import com.elririx.webbrowser.model.viewmodel.SearchViewModel;
import com.elririx.webbrowser.model.viewmodel.WebViewModel;

public abstract class ActivityMainSearchBinding extends ViewDataBinding {

    @Bindable
    protected View mView;
    @Bindable
    protected WebViewModel mWebViewModel;
    @Bindable
    protected SearchViewModel mSearchViewModel;
    
    @NonNull
    public final EditText edSearch;
    

    /**
     * _localFieldCount goes to the base class, which uses it to size the observable slots the
     * subclass registers.
     */
    protected ActivityMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
    }

    public abstract void setView(@Nullable View View);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setWebViewModel(@Nullable WebViewModel WebViewModel);

    @Nullable
    public WebViewModel getWebViewModel() {
        return mWebViewModel;
    }

    public abstract void setSearchViewModel(@Nullable SearchViewModel SearchViewModel);

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    @NonNull
    public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated view is added to root. Otherwise root only
     * supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainSearchBinding>inflateInternal(inflater, R.layout.activity_main_search, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is not attached and receives no layout parameters from
        // a container.
        return ViewDataBinding.<ActivityMainSearchBinding>inflateInternal(inflater, R.layout.activity_main_search, null, false, component);
    }
    @NonNull
    public static ActivityMainSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (ActivityMainSearchBinding)bind(component, view, R.layout.activity_main_search);
    }
}
