/*
 * Declares the binding for the activity_main_browser_top layout. It exposes the edSearch field and
 * three bindable variables whose setters are left to a concrete subclass. Every static inflate and
 * bind entry point resolves to ViewDataBinding with this layout's resource id, and the overloads
 * without a component use DataBindingUtil's default.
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

public abstract class ActivityMainBrowserTopBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the mapped view.
     */
    public final EditText edSearch;

    @Bindable
    protected View mView;

    @Bindable
    protected WebViewModel mWebViewModel;

    @Bindable
    protected SearchViewModel mSearchViewModel;

    /**
     * _localFieldCount sizes the superclass's table of observed fields.
     */
    protected ActivityMainBrowserTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
    }

    /**
     * The getters only return what the concrete setters store in these fields.
     */
    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);

    @Nullable
    public WebViewModel getWebViewModel() {
        return mWebViewModel;
    }

    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    @NonNull
    public static ActivityMainBrowserTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBrowserTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBrowserTopBinding>inflateInternal(inflater, R.layout.activity_main_browser_top, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBrowserTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBrowserTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the root view.
        return ViewDataBinding.<ActivityMainBrowserTopBinding>inflateInternal(inflater, R.layout.activity_main_browser_top, null, false, component);
    }

    public static ActivityMainBrowserTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBrowserTopBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library resolves for this view and layout.
        return (ActivityMainBrowserTopBinding)bind(component, view, R.layout.activity_main_browser_top);
    }
}
